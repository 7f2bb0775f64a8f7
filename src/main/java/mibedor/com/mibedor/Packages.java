/*
 * Tour package menu: each of three image tiles opens Tent1 with a display title and a code "1",
 * "2" or "3" that Tent1 uses to pick its layout. On Lollipop and later the tapped tile is passed
 * as a shared element so it animates into the next screen, using the btnch transition set on this
 * window. Older versions start the activity without the animation. The up arrow in the action bar
 * returns to the previous screen.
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

public class Packages extends AppCompatActivity {
ImageView t1,t2,t3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window transition calls exist only from Lollipop on, so they sit behind the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(R.transition.btnch));
            getWindow().setSharedElementExitTransition(TransitionInflater.from(this).inflateTransition(R.transition.btnch));
        }

        setContentView(R.layout.activity_packages);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);   //to display back arrow in title bar
        getSupportActionBar().setTitle("Tour Package");


t1=(ImageView)findViewById(R.id.t1);
        t2=(ImageView)findViewById(R.id.t2);
        t3=(ImageView)findViewById(R.id.t3);

t1.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        Intent intent=new Intent(Packages.this,Tent1.class);
        intent.putExtra("title","1 Night / 2 Days Package");
        // The t code picks the layout in Tent1, and Tent1 passes it on to Itinerary, so it must
        // match what both screens expect.
        intent.putExtra("t","1");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The tile's transition name pairs it with the view of the same name in the opened
            // screen.
            ActivityOptionsCompat opC = ActivityOptionsCompat.makeSceneTransitionAnimation(Packages.this, t1, t1.getTransitionName());
            startActivity(intent, opC.toBundle());
        }else{
            startActivity(intent);
        }
    }
});
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Packages.this,Tent1.class);
                intent.putExtra("title","2 Night / 3 Days Package");
                intent.putExtra("t","2");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat opC = ActivityOptionsCompat.makeSceneTransitionAnimation(Packages.this, t2, t2.getTransitionName());
                    startActivity(intent, opC.toBundle());
                }else {
                    startActivity(intent);
                }
            }
        });
        t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Packages.this,Tent1.class);
                intent.putExtra("title","Island 1 Night / 2 Days Package");
                // Code 3 selects the island package layout in Tent1.
                intent.putExtra("t","3");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat opC = ActivityOptionsCompat.makeSceneTransitionAnimation(Packages.this, t3, t3.getTransitionName());
                    startActivity(intent, opC.toBundle());
                }else {
                    startActivity(intent);
                }
            }
        });
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            // The home id is the up arrow enabled in onCreate.
            case android.R.id.home:       //here home is back button on action bar
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
