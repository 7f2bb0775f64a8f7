/*
 * Shows a three-day schedule whose content depends on the "t" string extra. "1" keeps the layout's
 * own text, and "2" and "3" replace the day texts and change which day blocks show. "a" turns the
 * screen into a bus timetable with new headings and a new title. Any other value leaves the layout
 * untouched.
 */
package mibedor.com.mibedor;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.transition.TransitionInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Itinerary extends AppCompatActivity {
    TextView day1Text,day2Text,day3Text,day1Heading,day2Heading,day3Heading;
    LinearLayout day3,day2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(R.transition.btnch));
            getWindow().setSharedElementExitTransition(TransitionInflater.from(this).inflateTransition(R.transition.btnch));
        }
        setContentView(R.layout.activity_itinerary);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Itinerary");
        // The day2 and day3 blocks are the ones that the branches below show or hide.
        day2=(LinearLayout)findViewById(R.id.day2);
        day3=(LinearLayout)findViewById(R.id.day3);
        // Only the "a" branch replaces the headings.
        day1Text=(TextView)findViewById(R.id.textView66);
        // The layout pairs each heading with its text: textView65 and 66 for the first day, 67 and
        // 68 for the second, 69 and 70 for the third.
        day1Heading=(TextView)findViewById(R.id.textView65);
        day2Text=(TextView)findViewById(R.id.textView68);
        day2Heading=(TextView)findViewById(R.id.textView67);
        day3Text=(TextView)findViewById(R.id.textView70);
        day3Heading=(TextView)findViewById(R.id.textView69);
        // The extra must be present, because getStringExtra returns null otherwise and each branch
        // calls equals on the result. Matching is exact and case sensitive, so "A" falls through
        // every branch.
        if(getIntent().getStringExtra("t").equals("1"))
        {
            // the first schedule keeps the layout as it is
        }
        else if(getIntent().getStringExtra("t").equals("2"))
        {
            // A newline follows each slot, so the TextView shows one entry per line.
            day1Text.setText("12:00 p.m. Jal Mahotsav (Reception Area)\n" +
                    "12:30 to 2:30 p.m. Lunch & Land Activity Available\n" +
                    "2:30 to 4:00 p.m. Water Sports, Club House & Land Activity Available\n" +
                    "4:00 to 5:00 p.m. High Tea at Dinning Area\n" +
                    "5:00 to 7:00 p.m. Land, Water & Air Activity\n" +
                    "7:00 to 9:00 p.m. Arena with Cultural Dance\n" +
                    "8:00 to 11:00 p.m. Dinner at Dinning Area\n" +
                    "9:00 to 11:00 p.m. Camp Fire with Entertainment");
            day2Text.setText("6:30 to 7:30 a.m. Yoga\n" +
                    "7:30 to 10:00 a.m. Breakfast & Air, Land Activity\n" +
                    "10:00 to 12:00 p.m. Club House & Water Activity\n" +
                    "12:30 to 2:30 p.m. Lunch\n" +
                    "2:30 to 4:00 p.m. Free time to visit Craft bazar\n" +
                    "4:00 to 5:00 p.m. High Tea at Dinning Area\n" +
                    "5:00 to 6:00 p.m. Village Tour\n" +
                    "6:00 to 7:00 p.m. Shopping time in Mela\n" +
                    "7:00 to 9:00 p.m. Arena with Singing Performance\n" +
                    "8:00 to 11:00 p.m. Dinner at Dinning Area\n" +
                    "9:00 to 11:00 p.m. Camp Fire with Entertainment");
            // Schedule "2" fills only day1Text and day2Text but makes the day3 block visible, so
            // day3Text keeps whatever text the layout gives it.
            day3.setVisibility(View.VISIBLE);

        }

        else if(getIntent().getStringExtra("t").equals("3"))
        {
            // Schedule "3" puts both the afternoon and the next morning in day1Text, ending with
            // check-out and a pickup note, so the second block is not needed.
            day1Text.setText("12:00 p.m. Check-in in Tent City, and boat transfer to island\n" +
                    "1:00 p.m. to 3:00 p.m. Lunch at island\n" +
                    "3:30 p.m. Treasure Hunt Game\n" +
                    "4:30 p.m. High Tea\n" +
                    "5:30 p.m. to 6:30 p.m. Fishing\n" +
                    "7:30 p.m. Dinner with game at island\n" +
                    "9:00 p.m. Night Camping\n" +
                    "5:30 a.m. Trekking / Bird Watching\n" +
                    "7:30 a.m. to 8:30 a.m. Breakfast at Island\n" +
                    "9:30 a.m. Boat transfer to Tent city\n" +
                    "10:00 a.m. Check Out from Tent City\n" +
                    "\n" +
                    "Note - Rs. 1400 Pickup charge per tent from Indore railway station, Indore Airport and Rs. 900 Pickup charge per tent from Khandwa Railway Station on special demand or selection in booking preference.");
            // INVISIBLE keeps the hidden block's space in the layout, so a blank gap stays where
            // it was. day3 is left as the layout sets it.
            day2.setVisibility(View.INVISIBLE);
        }
        else if(getIntent().getStringExtra("t").equals("a"))
        {
            // The first two headings become pickup places, and the third labels the sightseeing
            // day.
            day1Heading.setText("Khandwa");
            day2Heading.setText("Indore");
            day3Heading.setText("Next Day");
            day1Text.setText("10:45 a.m. Pick up from Khandwa Railway Station (During the Journey Snacks will be Serve to the Guests)\n" +
                    "12:00 p.m. Check-in in Tent City");
            day2Text.setText("9:30 a.m. Pick up from Indore Railway Station\n" +
                    "10:30 a.m. Pick up from Indore Airport\n" +
                    "11:30 a.m. During the Journey Snacks will be Serve to the Guests \n" +
                    "12:00 p.m. Check-in in Tent City\n");
            // The third block holds the sightseeing run and the drop-off, so it is made visible
            // just below.
            day3Text.setText("1:00 p.m. Bus will go for sight seeing\n" +
                    "1:30 p.m. to 2:00p.m. Indira Sagar Dam\n" +
                    "3:00 p.m. to 4:30p.m. Omkareshwar\n" +
                    "4:30 p.m. Bus will go for dropping the Guest \n" +
                    "6:00 p.m. Drop at Respective places (i.e. Indore / Khandwa)\n");
            day3.setVisibility(View.VISIBLE);
            // This replaces the "Itinerary" title set at the start of onCreate, so the action bar
            // names the bus timetable.
            getSupportActionBar().setTitle("Bus Schedule");
        }



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts as back, so the previous screen shows again rather than a new
                // one being started.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
