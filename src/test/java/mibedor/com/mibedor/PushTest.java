/*
 * Robolectric tests of push handling, run against a PortalStandIn started before each test. The
 * first test feeds GCMPushReceiverService a receive intent and inspects what reached
 * NotificationManager. The others send the boot broadcast and run the GCMRegistrationIntentService
 * it starts synchronously. They collect the local result broadcasts, then check the server's token
 * file or the menu's error toast.
 */
package mibedor.com.mibedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Push messages and push registration. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule public PortalStandIn portal = new PortalStandIn();
    /**
     * The runner builds the test instance inside its sandbox, so the test application already
     * exists when this field is initialised.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startPortal() throws Exception {
        portal.start();
    }

    @Test
    public void aPushMessageBecomesANotificationThatOpensNotification() throws Exception {
        Path slider = Files.createDirectories(portal.data.resolve("slider"));
        Files.copy(Path.of("src/main/res/drawable/a3.png"), slider.resolve("boats.png"));
        // imgurl points into sliderfolder, so the service fetches the copied a3.png from the
        // server for the notification's big picture.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "000000000000")
                .putExtra("title", "Boat ride")
                .putExtra("message", "Boats leave at <b>9:30</b> a.m.")
                .putExtra("imgurl", new CommonUrls().sliderfolder + "boats.png");
        Robolectric.buildService(GCMPushReceiverService.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        PortalStandIn.waitFor(() -> shadowOf(manager).size() == 1);
        android.app.Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Boat ride", shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        // The <b> tags are expected to be rendered as markup, so the notification's plain text no
        // longer contains them.
        assertEquals("Boats leave at 9:30 a.m.", shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        assertNotNull(shown.extras.getParcelable(android.app.Notification.EXTRA_PICTURE));
        assertEquals(Notification.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // a second message: each of the two notifications still opens the screen when tapped
        Robolectric.buildService(GCMPushReceiverService.class, message).create().startCommand(0, 2);
        PortalStandIn.waitFor(() -> shadowOf(manager).size() == 2);
        for (android.app.Notification tapped : shadowOf(manager).getAllNotifications()) {
            tapped.contentIntent.send();
            assertEquals(Notification.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Runs the registration service as the boot broadcast starts it; returns what it broadcast. */
    List<Intent> registerOnBoot() {
        // The receiver is registered before the boot broadcast so no result is missed; both
        // actions land in one list in arrival order.
        List<Intent> results = new ArrayList<>();
        IntentFilter filter = new IntentFilter("RegistrationSuccess");
        filter.addAction("RegistrationError");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add(intent);
            }
        }, filter);
        // setPackage limits the broadcast to this app. Idling the main looper delivers it, and the
        // receiver is expected to start the registration service, which Robolectric only records.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GCMRegistrationIntentService.class.getName(), started.getComponent().getClassName());
        // handleIntent runs onHandleIntent on the test thread, where the sync post completes. The
        // following idle then delivers the local broadcast that LocalBroadcastManager queued on
        // the main looper.
        Robolectric.buildIntentService(GCMRegistrationIntentService.class, started).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    @Test
    public void onBootTheTokenReachesThePortal() throws Exception {
        List<Intent> results = registerOnBoot();
        assertEquals(1, results.size());
        assertEquals("RegistrationSuccess", results.get(0).getAction());
        String token = results.get(0).getStringExtra("token");
        // The server is expected to write each token it receives as one line of tokens.txt, so
        // this token must be the only line.
        assertEquals(List.of(token), Files.readAllLines(portal.data.resolve("tokens.txt")));
    }

    @Test
    public void withThePortalDownTheMenuShowsTheRegistrationError() throws Exception {
        // With the server stopped, the token post cannot connect. The menu is built first because
        // it is the screen that shows the error toast.
        portal.stop();
        Robolectric.buildActivity(WelcomeMenu.class).setup();
        assertEquals("RegistrationError", registerOnBoot().get(0).getAction());
        assertEquals("GCM registration error!", ShadowToast.getTextOfLatestToast());
    }
}
