/*
 * Main menu screen that animates six image buttons into view one after another and opens a
 * different activity from each, using a shared-element transition on API 21 and above. On creation
 * it makes sure the local noti table exists and checks Google Play services; when they are
 * available, it starts the GCM registration service. Registration results arrive as local
 * broadcasts, which the receiver hears only between onResume and onPause. One second after
 * creation it calls finish on Splash.fa if that is set. The options menu opens Notification or the
 * Video page of WebviewScreen.
 */
package mibedor.com.mibedor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class WelcomeMenu extends AppCompatActivity{
    ImageView home,about,activitys,gallery,contact,packagez;
    Animation homeAnimation,aboutAnimation,activitysAnimation,galleryAnimation,contactAnimation,packagezAnimation;
    /**
     * Opened only long enough in onCreate to create the table, then closed.
     */
    SQLiteDatabase mydatabase1 ;
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so broadcasts are
     * handled only while this screen is in the foreground.
     */
    BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter uses loadimgtrans while exit uses btnch, so arriving here animates differently
        // from leaving.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition enterTransition = TransitionInflater.from(this).
                    inflateTransition(R.transition.loadimgtrans);
            Transition exitTransition = TransitionInflater.from(this).
                    inflateTransition(R.transition.btnch);

            getWindow().setSharedElementEnterTransition(enterTransition);
            getWindow().setSharedElementExitTransition(exitTransition);
        }
        setContentView(R.layout.activity_welcome_menu);

        home=(ImageView)findViewById(R.id.btn_home);
        about=(ImageView)findViewById(R.id.btn_about);
        activitys=(ImageView)findViewById(R.id.btn_acitivity);
        gallery=(ImageView)findViewById(R.id.btn_gallery);
        packagez=(ImageView)findViewById(R.id.btn_packagez);
        contact=(ImageView)findViewById(R.id.btn_contact);
        // Each button gets its own Animation instance because start offsets are set per instance;
        // one shared instance would give every button the same delay.
        homeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.load1);
        aboutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.load1);
        activitysAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.load1);
        galleryAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.load1);
        packagezAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.load1);
        contactAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.load1);
        // Offsets rise by 200 ms from 800 to 1800, so the buttons appear in the order home, about,
        // activitys, gallery, packagez, contact.
        homeAnimation.setStartOffset(800);
        home.setAnimation(homeAnimation);
        aboutAnimation.setStartOffset(1000);
        about.setAnimation(aboutAnimation);
        activitysAnimation.setStartOffset(1200);
        activitys.setAnimation(activitysAnimation);
        galleryAnimation.setStartOffset(1400);
        gallery.setAnimation(galleryAnimation);
        packagezAnimation.setStartOffset(1600);
        packagez.setAnimation(packagezAnimation);
        contactAnimation.setStartOffset(1800);
        contact.setAnimation(contactAnimation);
        // The noti table is created if absent and the handle is closed right away, so any other
        // code that reads or writes noti has to open the database itself.
        mydatabase1 = openOrCreateDatabase("noti",MODE_PRIVATE,null);

        mydatabase1.execSQL("CREATE TABLE IF NOT EXISTS noti(id VARCHAR,img VARCHAR,title VARCHAR,data VARCHAR,seen VARCHAR);");
        mydatabase1.close();
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeMenu.this, Home.class);
                // makeSceneTransitionAnimation pairs the tapped view with its transition name, and
                // the target activity needs a view with the same name for the shared element to
                // animate. Below API 21 the intent starts plainly. The other five buttons repeat
                // this pattern with their own target class and view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(WelcomeMenu.this, home,
                                    home.getTransitionName());
                    startActivity(intent, options.toBundle());
                } else {
                    startActivity(intent);
                }

            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeMenu.this, About.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(WelcomeMenu.this,about,about.getTransitionName());
                    startActivity(intent,options.toBundle());
                } else{
                    startActivity(intent);
                }

            }
        });
        activitys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeMenu.this, JalActivity.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(WelcomeMenu.this,activitys,activitys.getTransitionName());
                    startActivity(intent,options.toBundle());
                } else{
                    startActivity(intent);
                }

            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeMenu.this, Gallery.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(WelcomeMenu.this,gallery,gallery.getTransitionName());
                    startActivity(intent,options.toBundle());
                } else{
                    startActivity(intent);
                }

            }
        });contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeMenu.this, Contact.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(WelcomeMenu.this,contact,contact.getTransitionName());
                    startActivity(intent,options.toBundle());
                } else{
                    startActivity(intent);
                }

            }
        });packagez.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeMenu.this, Packages.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(WelcomeMenu.this,packagez,packagez.getTransitionName());
                    startActivity(intent,options.toBundle());
                } else{
                    startActivity(intent);
                }

            }
        });mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            // onResume registers this receiver only for RegistrationSuccess and RegistrationError,
            // so the final else runs only if an intent with some other action reaches it.
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("RegistrationSuccess")) {
                    // gcm successfully registered
                    String token = intent.getStringExtra("token");

                } else if (intent.getAction().equals("RegistrationError")) {
                    // gcm registration error
                    Toast.makeText(getApplicationContext(), "GCM registration error!", Toast.LENGTH_LONG).show();


                } else {
                    Toast.makeText(getApplicationContext(), "Error occurred", Toast.LENGTH_LONG).show();
                }
            }
        };

        // The availability code decides the path. SUCCESS starts registration. A user-recoverable
        // code shows a toast and posts the library's error notification. Any other code only shows
        // a toast, and no registration is attempted.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());

        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                Toast.makeText(getApplicationContext(),
                        "Google Play Service is not install/enabled in this device!", Toast.LENGTH_LONG).show();
                GooglePlayServicesUtil.showErrorNotification(resultCode, getApplicationContext());
            } else {
                Toast.makeText(getApplicationContext(),
                        "This device does not support for Google Play Service!", Toast.LENGTH_LONG).show();
            }
        } else {
            // Registration runs in GCMRegistrationIntentService, while
            // mRegistrationBroadcastReceiver handles RegistrationSuccess and RegistrationError
            // broadcasts.
            Intent intent = new Intent(this, GCMRegistrationIntentService.class);
            startService(intent);
        }

        Handler handler = new Handler();
        // After 1000 ms, finish() is called on Splash.fa, but only when that field is non-null.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Splash.fa != null)
                Splash.fa.finish();
            }
        }, 1000);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // There are two registrations of the same receiver, one action each;
        // LocalBroadcastManager.unregisterReceiver removes every filter for that receiver, so the
        // single call in onPause undoes both.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("RegistrationSuccess"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("RegistrationError"));
    }
    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }

    /**
     * Inflates main_menu, whose two items are handled in onOptionsItemSelected.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            case R.id.menu_item: {
                        // menu_item opens Notification. menu_item2 opens WebviewScreen with titles
                        // set to "Video", which that screen uses as its action bar title and to
                        // load video_url.
                        Intent intent=new Intent(WelcomeMenu.this,Notification.class);
                        startActivity(intent);
            }
                        break;
            case R.id.menu_item2:{
                Intent intent= new Intent(WelcomeMenu.this, WebviewScreen.class);
                intent.putExtra("titles","Video");
                startActivity(intent);
            }
            break;
            default:
                // Items other than the two handled here go to the superclass; handled items fall
                // through to return true, marking the selection as consumed.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }
}
