/*
 * Shows one activity in detail: the picture passed as "img" fills the header, and a list below is
 * built from an array resource named by the "titles" extra with its spaces removed. Entries in
 * that array alternate picture and caption. Each pair becomes one row, and each row animates in
 * after the one before.
 */
package mibedor.com.mibedor;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.transition.TransitionInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class JalActivityView extends AppCompatActivity {
    LinearLayout lsimg;
    int i=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(R.transition.btnch));
            getWindow().setSharedElementExitTransition(TransitionInflater.from(this).inflateTransition(R.transition.btnch));
        }
        setContentView(R.layout.activity_jal_activity_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("titles"));
        ImageView bgsimg=(ImageView)findViewById(R.id.bgsimg);
        // Without an "img" extra, the a1 drawable is shown.
        bgsimg.setImageResource(getIntent().getIntExtra("img", R.drawable.a1));
        lsimg=(LinearLayout)findViewById(R.id.lsimg);
        Resources res = getResources();
        String rs = getIntent().getStringExtra("titles");
        rs=rs.replace(" ","");
        // getIdentifier returns 0 if no array has that name, and obtainTypedArray then throws.
        // "titles" must also be set, since replace is called on it.
        int resourceId = getResources().getIdentifier(rs, "array", getPackageName());
        TypedArray icons =res.obtainTypedArray(resourceId);
        int j=0;
        // the array holds pairs of image and caption
        for(int i = 0; i < icons.length(); i++)
        {
            // j counts rows while the loop's i moves two entries per pass, so an array of 6
            // entries gives 3 rows with start offsets of 800, 900 and 1000 ms.
            j++;
            View to_add = getLayoutInflater().inflate(R.layout.actview,lsimg, false);
            TextView text = (TextView) to_add.findViewById(R.id.textView5);
            ImageView imgst = (ImageView) to_add.findViewById(R.id.imageView5);
            Picasso.with(JalActivityView.this).load(icons.getResourceId(i,R.drawable.aboutpic)).into(imgst);
            // This second step moves i to the caption, so each picture sits at an even index with
            // its caption just after it, and the array needs an even length.
            i++;
            text.setText(icons.getString(i)+"");
            Animation a1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.load2);
            a1.setStartOffset((j - 1) * 100 + 800);
            lsimg.addView(to_add);
            to_add.setAnimation(a1);
        }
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
