/*
 * Robolectric tests of screens that need only bundled resources. Each test builds an activity,
 * clicks a view, and takes the intent Robolectric recorded for that click. It then builds the next
 * screen from that same intent and checks titles, captions, visibility or image resources. click()
 * is shared with the other test classes.
 */
package mibedor.com.mibedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.TypedArray;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens that need no server: About, activities, gallery, packages, itineraries, the venue map. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Clicks view id in a started activity and returns the intent that the click started. */
    static Intent click(android.app.Activity activity, int id) {
        // getNextStartedActivity removes the intent it returns, so each click's intent can be read
        // only once; it is null if the click started nothing.
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aboutShowsTheFestivalText() {
        WelcomeMenu menu = Robolectric.buildActivity(WelcomeMenu.class).setup().get();
        About about = Robolectric.buildActivity(About.class, click(menu, R.id.btn_about)).setup().get();
        assertEquals("About Us", about.getSupportActionBar().getTitle());
        String text = ((TextView) about.findViewById(R.id.abouttext)).getText().toString();
        // Using the text as the assertion message shows the whole about text if the prefix does
        // not match.
        assertTrue(text, text.startsWith("Jal Mahotsav is held at the tent city of the Hanumantiya"));
    }

    @Test
    public void activityTileOpensItsDetailWithTheCaptionRows() {
        JalActivity jal = Robolectric.buildActivity(JalActivity.class).setup().get();
        Intent detail = click(jal, R.id.wateract);
        assertEquals("Water Activity", detail.getStringExtra("titles"));
        // The tile passes a3's drawable id as "img"; the detail screen must then list exactly
        // these three captions, in this order.
        assertEquals(R.drawable.a3, detail.getIntExtra("img", 0));

        JalActivityView view = Robolectric.buildActivity(JalActivityView.class, detail).setup().get();
        assertEquals("Water Activity", view.getSupportActionBar().getTitle());
        LinearLayout rows = view.findViewById(R.id.lsimg);
        String[] captions = {"Water Sports", "Fishing", "Boat transfer to island"};
        assertEquals(captions.length, rows.getChildCount());
        for (int i = 0; i < captions.length; i++) {
            assertEquals(captions[i], ((TextView) rows.getChildAt(i).findViewById(R.id.textView5)).getText());
        }
    }

    @Test
    public void galleryShowsFifteenImagesAndATapZoomsThatImage() {
        Gallery gallery = Robolectric.buildActivity(Gallery.class).setup().get();
        LinearLayout rows = gallery.findViewById(R.id.galll);
        assertEquals(5, rows.getChildCount());
        int[] columns = {R.id.imageView55, R.id.imageView66, R.id.imageView77};
        // Fifteen images lie in five rows of three, and image i sits in row i / 3, column i % 3,
        // tagged i. For example, image 10 is in row 3, middle column (imageView66), which is the
        // one clicked below.
        for (int i = 0; i < 15; i++) {
            assertEquals(i, rows.getChildAt(i / 3).findViewById(columns[i % 3]).getTag());
        }
        View image = rows.getChildAt(3).findViewById(R.id.imageView66);

        image.performClick();
        Intent zoom = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImageZoom.class.getName(), zoom.getComponent().getClassName());
        ImageZoom zoomed = Robolectric.buildActivity(ImageZoom.class, zoom).setup().get();
        TypedArray gals = zoomed.getResources().obtainTypedArray(R.array.gals);
        ImageView shown = zoomed.findViewById(R.id.zoomimg);
        // Robolectric remembers the resource a drawable came from, so this checks that entry 10 of
        // gals is the image shown.
        assertEquals(gals.getResourceId(10, 0), shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void packageTileOpensTent1WithItsTitle() {
        Packages packages = Robolectric.buildActivity(Packages.class).setup().get();
        Intent tent = click(packages, R.id.t2);
        assertEquals(Tent1.class.getName(), tent.getComponent().getClassName());
        Tent1 screen = Robolectric.buildActivity(Tent1.class, tent).setup().get();
        CollapsingToolbarLayout bar = screen.findViewById(R.id.collapse_toolbar);
        assertEquals("2 Night / 3 Days Package", bar.getTitle());
    }

    @Test
    public void itineraryShowsEachScheduleAndTheBusSchedule() {
        // Tent1 is started directly with t "3". Its itinerary button is expected to pass that t
        // on, while the bus button sends "a".
        Intent tent = new Intent().putExtra("t", "3").putExtra("title", "Island 1 Night / 2 Days Package");
        Tent1 screen = Robolectric.buildActivity(Tent1.class, tent).setup().get();
        Intent island = click(screen, R.id.itinerary);
        Intent bus = click(screen, R.id.bus);
        assertEquals("3", island.getStringExtra("t"));
        assertEquals("a", bus.getStringExtra("t"));

        // The t value picks the content. With 1, day 2 shows and day 3 is GONE; with 2, day 3
        // shows; with 3, day 2 is INVISIBLE. With "a" the screen shows the bus schedule, whose
        // first heading is Khandwa.
        Itinerary first = Robolectric.buildActivity(Itinerary.class, new Intent().putExtra("t", "1")).setup().get();
        assertEquals(View.VISIBLE, first.findViewById(R.id.day2).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.day3).getVisibility());

        Itinerary second = Robolectric.buildActivity(Itinerary.class, new Intent().putExtra("t", "2")).setup().get();
        assertEquals(View.VISIBLE, second.findViewById(R.id.day3).getVisibility());
        assertTrue(second.day2Text.getText().toString().contains("Village Tour"));

        Itinerary third = Robolectric.buildActivity(Itinerary.class, island).setup().get();
        assertEquals(View.INVISIBLE, third.findViewById(R.id.day2).getVisibility());
        assertTrue(third.day1Text.getText().toString().startsWith("12:00 p.m. Check-in in Tent City, and boat"));

        Itinerary buses = Robolectric.buildActivity(Itinerary.class, bus).setup().get();
        assertEquals("Bus Schedule", buses.getSupportActionBar().getTitle());
        assertEquals("Khandwa", buses.day1Heading.getText());
        assertEquals(View.VISIBLE, buses.findViewById(R.id.day3).getVisibility());
    }

    @Test
    public void mapButtonSendsTheVenuePin() {
        Contact contact = Robolectric.buildActivity(Contact.class).setup().get();
        Intent map = click(contact, R.id.map);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geo URI must match character for character, including the %2C and %20 escapes in the
        // labelled query.
        assertEquals("geo:22.1455889,76.5857906?q=22.1455889%2C76.5857906(Hanumantiya%20MP%20Tourism%20Resort)&z=16",
                map.getData().toString());
    }
}
