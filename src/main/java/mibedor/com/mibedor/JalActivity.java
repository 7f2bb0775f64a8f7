/*
 * Shows six activity pictures and opens JalActivityView for the one tapped. Each picture carries
 * its drawable id as a tag and its label as content description. One shared listener passes both
 * as the "img" and "titles" extras, using a shared-element transition from the tapped picture on
 * API 21 and later.
 */
package mibedor.com.mibedor;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.transition.TransitionInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

public class JalActivity extends AppCompatActivity {
    ImageView landact,airact,wateract,nightact,foodact,craftact;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(R.transition.btnch));
            getWindow().setSharedElementExitTransition(TransitionInflater.from(this).inflateTransition(R.transition.btnch));
        }
        setContentView(R.layout.activity_jal);
        landact=(ImageView)findViewById(R.id.landact);
        airact=(ImageView)findViewById(R.id.airact);
        wateract=(ImageView)findViewById(R.id.wateract);
        nightact=(ImageView)findViewById(R.id.nightact);
        foodact=(ImageView)findViewById(R.id.foodact);
        craftact=(ImageView)findViewById(R.id.craftact);



        // The tags are boxed Integer drawable ids, which the listener casts back with (Integer)
        // before sending them.
        landact.setTag(R.drawable.a1);
        airact.setTag(R.drawable.a2);
        wateract.setTag(R.drawable.a3);
        nightact.setTag(R.drawable.a4);
        foodact.setTag(R.drawable.a5);
        craftact.setTag(R.drawable.a6);
        View.OnClickListener myOnlyhandler= new View.OnClickListener() {
            public void onClick(View v) {

                    // Only the six picture ids start the detail screen, and any other view given
                    // this listener does nothing.
                    switch (v.getId()) {
                        case R.id.landact:
                        case R.id.airact:
                        case R.id.wateract:
                        case R.id.nightact:
                        case R.id.foodact:
                        case R.id.craftact:
                            Intent o = new Intent(JalActivity.this ,JalActivityView.class);
                            // JalActivityView removes the spaces from this label to find the array
                            // of images and captions, so a label "Land Act" needs an array named
                            // LandAct.
                            o.putExtra("titles",v.getContentDescription());
                            o.putExtra("img",(Integer)v.getTag());
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                // The tapped view's transition name is the shared-element key for
                                // the animation.
                                ActivityOptionsCompat opC = ActivityOptionsCompat.makeSceneTransitionAnimation(JalActivity.this, v, v.getTransitionName());
                                startActivity(o, opC.toBundle());
                            }
                            else{
                                startActivity(o);
                            }
                            break;


                    }

            }
        };
        landact.setOnClickListener(myOnlyhandler);
        airact.setOnClickListener(myOnlyhandler);
        wateract.setOnClickListener(myOnlyhandler);
        nightact.setOnClickListener(myOnlyhandler);
        foodact.setOnClickListener(myOnlyhandler);
        craftact.setOnClickListener(myOnlyhandler);
        // The up arrow enabled here is handled in onOptionsItemSelected as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Activity");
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
