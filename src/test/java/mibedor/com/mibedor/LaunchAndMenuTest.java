/*
 * Robolectric tests of start-up and the main menu. The launcher intent must resolve to Splash,
 * Splash must start WelcomeMenu after its delay and then be finishing, and backing out of Splash
 * early must start nothing. Each WelcomeMenu button and overflow item must start its screen.
 * Delays run by advancing the main looper with idleFor, not by waiting in real time.
 */
package mibedor.com.mibedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Splash and WelcomeMenu, started as the launcher starts them. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndMenuTest {

    @Test
    public void launcherStartsSplashWhichOpensTheMenu() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("mibedor.com.mibedor");
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // Four seconds of looper time takes the splash past its delay. Robolectric only records
        // the start, which is read back from the shadow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeMenu.class.getName(), next.getComponent().getClassName());

        // The recorded intent is not run, so the menu is built from it here; the splash is only
        // expected to be finishing once the menu is set up and another second has passed.
        Robolectric.buildActivity(WelcomeMenu.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashBeforeItsDelayOpensNoMenu() {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        splash.get().onBackPressed();
        // The splash is fully torn down before its four seconds run out, so any start still
        // pending would show up as the next started activity.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void menuButtonsAndItemsOpenTheirScreens() {
        // started without Splash, as when the menu is restored: its timer must not fail
        Splash.fa = null;
        WelcomeMenu menu = Robolectric.buildActivity(WelcomeMenu.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] buttons = {R.id.btn_home, R.id.btn_about, R.id.btn_acitivity, R.id.btn_gallery,
                R.id.btn_packagez, R.id.btn_contact};
        Class<?>[] screens = {Home.class, About.class, JalActivity.class, Gallery.class,
                Packages.class, Contact.class};
        // buttons and screens are parallel arrays. getNextStartedActivity removes the intent it
        // returns, so each click's start is consumed before the next click.
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }

        shadowOf(menu).clickMenuItem(R.id.menu_item);
        assertEquals(Notification.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        shadowOf(menu).clickMenuItem(R.id.menu_item2);
        Intent video = shadowOf(menu).getNextStartedActivity();
        assertEquals(WebviewScreen.class.getName(), video.getComponent().getClassName());
        assertEquals("Video", video.getStringExtra("titles"));
    }
}
