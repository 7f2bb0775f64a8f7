/*
 * Shows the About screen, whose picture and text come from the layout. On Lollipop and later it
 * sets the btnch shared-element transition for entering and leaving. The action bar gets an up
 * arrow and the title "About Us", and onOptionsItemSelected sends that arrow to onBackPressed.
 */
package mibedor.com.mibedor;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.transition.TransitionInflater;
import android.view.MenuItem;

/**
 * About screen: the festival's picture and a short text about it, both from the layout.
 */
public class About extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Window shared-element transition methods exist only from API 21, so older devices
        // skip this block and open the screen with no shared-element animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(R.transition.btnch));
            getWindow().setSharedElementExitTransition(TransitionInflater.from(this).inflateTransition(R.transition.btnch));
        }
        setContentView(R.layout.activity_about);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("About Us");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
