package mibedor.com.mibedor;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.transition.TransitionInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class Splash extends AppCompatActivity {
    ImageView l1,l2,l3,logoload;  // the three loading dots and the logo
    Animation a1,a2,a3;  // for animation of all three l1,l2 and l3

    /**
     * Static handle to this splash screen. It is set in onCreate and never cleared in this class.
     */
    public static Activity fa = null;
    Handler handler = new Handler();  // runs the splash delay; cleared when Splash is destroyed

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fa = this;

        //to get the changing image effect using view template in splash page
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The logo's shared element exit into WelcomeMenu. API 21 and later only.
            getWindow().setSharedElementExitTransition(TransitionInflater.from(this).inflateTransition(R.transition.loadimgtrans));
        }

        setContentView(R.layout.activity_splash);

        l1=(ImageView)findViewById(R.id.load1);
        l2=(ImageView)findViewById(R.id.load2);
        l3=(ImageView)findViewById(R.id.load3);
        logoload=(ImageView)findViewById(R.id.logoload);


        //three lines of code taken line by line for animation of image
        a1=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.load);
        l1.setAnimation(a1);

        a2=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.load);
        // Offsets of 0, 500 and 1000 ms make the three dots pulse one after another.
        a2.setStartOffset(500);
        l2.setAnimation(a2);

        a3=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.load);
        a3.setStartOffset(1000);
        l3.setAnimation(a3);

        /*****************************************************************************
         * splash time for 4 seconds and this is done by the help of a handler*
         */
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                /* Create an Intent that will start the Menu-Activity. */
                Intent mainIntent = new Intent(Splash.this,WelcomeMenu.class);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // logoload's transition name must match a view in WelcomeMenu's layout.
                    ActivityOptionsCompat opC = ActivityOptionsCompat.makeSceneTransitionAnimation(Splash.this, logoload, logoload.getTransitionName());
                    startActivity(mainIntent,opC.toBundle());
                }
                else{
                    startActivity(mainIntent);}
            }
        }, 4000);     //passing time duration

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
