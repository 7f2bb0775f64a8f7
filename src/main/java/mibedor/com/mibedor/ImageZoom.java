/*
 * Shows one gallery picture at full width. onCreate reads the int extra "img", which is 0 when
 * absent, and uses it as an index into the gals typed array. It sets the drawable found there on
 * the zoomimg view and then recycles the array. Shared-element transitions are set on Lollipop and
 * later, and the up arrow acts as Back.
 */
package mibedor.com.mibedor;

import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.transition.TransitionInflater;
import android.view.MenuItem;
import android.widget.ImageView;

/**
 * Shows one gallery image at full width. The "img" extra is its index in the "gals" array.
 */
public class ImageZoom extends AppCompatActivity {
    ImageView zoom;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(R.transition.btnch));
            getWindow().setSharedElementExitTransition(TransitionInflater.from(this).inflateTransition(R.transition.btnch));
        }
        setContentView(R.layout.activity_image_zoom);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Gallery");
        zoom = (ImageView) findViewById(R.id.zoomimg);
        TypedArray icons = getResources().obtainTypedArray(R.array.gals);
        // As in Gallery, an entry that isn't a resource falls back to aboutpic.
        zoom.setImageResource(icons.getResourceId(getIntent().getIntExtra("img", 0), R.drawable.aboutpic));
        // A TypedArray must be recycled once its values have been read and must not be used
        // afterwards. The resource id has already been handed to the view, so nothing here needs
        // the array again.
        icons.recycle();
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
