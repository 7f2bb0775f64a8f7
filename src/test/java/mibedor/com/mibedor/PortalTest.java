/*
 * Robolectric tests of the screens that read from the server, each run against a PortalStandIn
 * that is started before every test and torn down by the rule. Test data is written as files into
 * portal.data. Results are awaited with PortalStandIn.waitFor, because replies come back on
 * background threads and are posted to the main looper.
 */
package mibedor.com.mibedor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

/** The screens that read the portal: the home slider and notifications. */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {
    @Rule public PortalStandIn portal = new PortalStandIn();

    @Before
    public void startPortal() throws Exception {
        portal.start();
    }

    /**
     * Passes only when the view holds a bitmap of exactly the expected width. This is how the test
     * tells the 90 px file from the 120 px one, and it keeps failing while anything of another
     * width is shown.
     */
    static boolean loaded(ImageView image, int width) {
        return image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == width;
    }

    @Test
    public void homeShowsTheSliderImagesInOrder() throws Exception {
        // two images told apart by their widths: g1 is 90 px wide, a1 120 px
        Path slider = Files.createDirectories(portal.data.resolve("slider"));
        // The strip is expected to follow the server's list: 1-boats.png (90 px) first, then
        // 2-tents.png (120 px).
        Files.copy(Path.of("src/main/res/drawable/g1.png"), slider.resolve("1-boats.png"));
        Files.copy(Path.of("src/main/res/drawable/a1.png"), slider.resolve("2-tents.png"));

        WelcomeMenu menu = Robolectric.buildActivity(WelcomeMenu.class).setup().get();
        Home home = Robolectric.buildActivity(Home.class, ScreensTest.click(menu, R.id.btn_home)).setup().get();
        LinearLayout strip = home.findViewById(R.id.homeslider);
        PortalStandIn.waitFor(() -> strip.getChildCount() == 2
                && loaded((ImageView) strip.getChildAt(0), 90) && loaded((ImageView) strip.getChildAt(1), 120));
    }

    /**
     * Collects the textView5 caption of each row, top to bottom, so the order can be compared as
     * one array.
     */
    static String[] titles(LinearLayout list) {
        String[] titles = new String[list.getChildCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((TextView) list.getChildAt(i).findViewById(R.id.textView5)).getText().toString();
        }
        return titles;
    }

    @Test
    public void notificationsAreStoredAndShownOnce() throws Exception {
        Path list = portal.data.resolve("notifications.tsv");
        // Tab-separated rows of id, title, body and image path; the screen is expected to list
        // them with the highest id first.
        Files.writeString(list, "1\tBoat's ready\tBoats leave at 9:30 a.m.\tuploads/noti/1.png\n"
                + "2\tCamp Fire\tTonight at 9:00 p.m.\tuploads/noti/2.png\n");

        Notification first = Robolectric.buildActivity(Notification.class).setup().get();
        // The test treats txt turning INVISIBLE as the sign that the download has been handled and
        // the list is built.
        PortalStandIn.waitFor(() -> first.txt.getVisibility() == View.INVISIBLE);
        assertEquals(2, first.ll.getChildCount());
        assertArrayEquals(new String[] {"Camp Fire", "Boat's ready"}, titles(first.ll));
        // Each notification is also expected as one row of the noti table in the activity's
        // database.
        try (Cursor rows = first.mydatabase1.rawQuery("Select id from noti", null)) {
            assertEquals(2, rows.getCount());
        }

        // Appending id 3 and opening a new screen checks that the new row goes on top and that the
        // two stored rows are not listed twice.
        Files.writeString(list, "3\tCraft bazar\tOpen till 6:00 p.m.\tuploads/noti/3.png\n", StandardOpenOption.APPEND);
        Notification second = Robolectric.buildActivity(Notification.class).setup().get();
        PortalStandIn.waitFor(() -> second.txt.getVisibility() == View.INVISIBLE);
        assertArrayEquals(new String[] {"Craft bazar", "Camp Fire", "Boat's ready"}, titles(second.ll));
        assertEquals("Open till 6:00 p.m.",
                ((TextView) second.ll.getChildAt(0).findViewById(R.id.textView69)).getText().toString());
    }
}
