/*
 * Builds a scrolling list of five rows with three thumbnails each, taken in order from the "gals"
 * array resource, and opens ImageZoom when a thumbnail is tapped. Each image's pixel size is read
 * without decoding the bitmap, then Picasso loads it scaled to a third of that size. Rows animate
 * in with staggered start times, and the list is hidden before the screen closes.
 */
package mibedor.com.mibedor;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.transition.TransitionInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

public class Gallery extends AppCompatActivity {


    LinearLayout galll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(R.transition.btnch));
            getWindow().setSharedElementExitTransition(TransitionInflater.from(this).inflateTransition(R.transition.btnch));
        }
        setContentView(R.layout.activity_gallery);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Gallery");
        Resources res = getResources();
        galll = (LinearLayout) findViewById(R.id.galll);

        // getIdentifier returns 0 when no array named "gals" exists, and obtainTypedArray then
        // throws, so that array must be present.
        int resourceId = getResources().getIdentifier("gals", "array", getPackageName());
        TypedArray icons =res.obtainTypedArray(resourceId);

        View.OnClickListener mGlobalListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent o = new Intent(Gallery.this ,ImageZoom.class);
                    // The tag is the image's index in the array, not a drawable id, so ImageZoom
                    // receives a position.
                    o.putExtra("img",(Integer)view.getTag());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        ActivityOptionsCompat opC = ActivityOptionsCompat.makeSceneTransitionAnimation(Gallery.this, view, view.getTransitionName());
                        startActivity(o, opC.toBundle());
                    }
                    else{
                        startActivity(o);
                    }

            }
        };

    // index into the image array, three images per row
    int ii=0;
    BitmapFactory.Options dimensions = new BitmapFactory.Options();
    // With inJustDecodeBounds set, decodeResource allocates no bitmap and only fills outWidth and
    // outHeight. The one Options object is reused and overwritten for every image.
    dimensions.inJustDecodeBounds = true;
    for(int i = 0; i < 5; i++)
    {
        View to_add = getLayoutInflater().inflate(R.layout.galview,galll, false);
        ImageView imgst = (ImageView) to_add.findViewById(R.id.imageView55);



        // aboutpic is used only when the entry at ii holds no resource reference.
        BitmapFactory.decodeResource(getResources(), icons.getResourceId(ii,R.drawable.aboutpic),dimensions);
        int height = dimensions.outHeight;
        int width = dimensions.outWidth;
        // A 900 by 600 drawable is loaded as 300 by 200, so the thumbnail takes less memory.
        Picasso.with(Gallery.this).load(icons.getResourceId(ii,R.drawable.aboutpic)).resize(width/3, height/3).into(imgst);
        imgst.setTag(ii);
        imgst.setOnClickListener(mGlobalListener);
            ii++;
            imgst = (ImageView) to_add.findViewById(R.id.imageView66);
            BitmapFactory.decodeResource(getResources(), icons.getResourceId(ii,R.drawable.aboutpic),dimensions);
            height = dimensions.outHeight;
            width = dimensions.outWidth;
            Picasso.with(Gallery.this).load(icons.getResourceId(ii,R.drawable.aboutpic)).resize(width/3, height/3).into(imgst);
            imgst.setTag(ii);
            imgst.setOnClickListener(mGlobalListener);

                  ii++;
                imgst = (ImageView) to_add.findViewById(R.id.imageView77);
                BitmapFactory.decodeResource(getResources(), icons.getResourceId(ii,R.drawable.aboutpic),dimensions);
                height = dimensions.outHeight;
                width = dimensions.outWidth;
                Picasso.with(Gallery.this).load(icons.getResourceId(ii,R.drawable.aboutpic)).resize(width/3, height/3).into(imgst);
                imgst.setTag(ii);
                imgst.setOnClickListener(mGlobalListener);
        // Each row moves ii on by three, so row i covers indices 3i to 3i+2, and the five rows
        // need at least 15 entries.
        ii++;



        Animation a1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.load3);
        // Row i starts after (i-1)*100+800 ms, so rows 0 to 4 start at 700, 800, 900, 1000 and
        // 1100 ms.
        a1.setStartOffset((i - 1) * 100 + 800);
        galll.addView(to_add);
        to_add.setAnimation(a1);
    }
    // Every resource id has been read by now, and the TypedArray must not be used after recycle.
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

    @Override
    public void onBackPressed() {
        // The up arrow also reaches this method through onOptionsItemSelected, so both ways out
        // hide the thumbnails before the return transition runs.
        galll.setVisibility(View.INVISIBLE);
        super.onBackPressed();
    }
}
