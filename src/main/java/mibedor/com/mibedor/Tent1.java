/*
 * Detail screen for one tour package, opened from Packages with a "title" extra for the collapsing
 * toolbar and a "t" code that picks one of three layouts. Each layout must provide the toolbar,
 * the collapsing toolbar and the three buttons looked up below. Book Now opens WebviewScreen, the
 * itinerary button opens Itinerary with the same code, and the bus button opens Itinerary with the
 * code "a". On Lollipop and later the tapped button is used as a shared element for the screen
 * change.
 */
package mibedor.com.mibedor;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.transition.TransitionInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class Tent1 extends AppCompatActivity {
    Button booknow,itre,bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(R.transition.btnch));
            getWindow().setSharedElementExitTransition(TransitionInflater.from(this).inflateTransition(R.transition.btnch));
        }

        // Expects "t" to be "1", "2" or "3" as sent by Packages; each value loads its own layout.
        if(getIntent().getStringExtra("t").equals("1")){
        setContentView(R.layout.activity_tent1);}
        else if(getIntent().getStringExtra("t").equals("2")){
            setContentView(R.layout.activity_tent2);
        }else if(getIntent().getStringExtra("t").equals("3")){
            setContentView(R.layout.activity_tent3);
        }




        //for Toolbar to be added in android app ( it is same java code to be used)
        Toolbar toolbar=(Toolbar)findViewById(R.id.MyToolbar);
        // The toolbar from the layout replaces the default action bar, so getSupportActionBar
        // below refers to it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //to apply all changing code to titile bar and for expansion and collapsing the title bar
        CollapsingToolbarLayout collapsingToolbar =(CollapsingToolbarLayout)findViewById(R.id.collapse_toolbar);
        collapsingToolbar.setTitle(getIntent().getStringExtra("title"));
        // The scrim colour fills the toolbar once it collapses.
        collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.colorPrimaryDark));


        booknow=(Button)findViewById(R.id.booknow);
        itre=(Button)findViewById(R.id.itinerary);
        bus=(Button)findViewById(R.id.bus);

        booknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Tent1.this,WebviewScreen.class);
                // The key here is "titles", not "title".
                intent.putExtra("titles","Book Now");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat opC = ActivityOptionsCompat.makeSceneTransitionAnimation(Tent1.this, booknow, booknow.getTransitionName());
                    startActivity(intent, opC.toBundle());
                }else {
                    startActivity(intent);
                }

            }
        });
        itre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Tent1.this,Itinerary.class);
                // Forwards this screen's own package code, so Itinerary gets the same code that
                // chose this layout.
                intent.putExtra("t",getIntent().getStringExtra("t"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat opC = ActivityOptionsCompat.makeSceneTransitionAnimation(Tent1.this, itre, itre.getTransitionName());
                    startActivity(intent, opC.toBundle());
                }else{
                    startActivity(intent);
                }

            }
        });
        bus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Tent1.this,Itinerary.class);
                // The fixed code "a" is sent whichever package is shown, so every package's bus
                // button opens Itinerary with the same code.
                intent.putExtra("t","a");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat opC = ActivityOptionsCompat.makeSceneTransitionAnimation(Tent1.this, bus, bus.getTransitionName());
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
            // The home id is the up arrow enabled above on the custom toolbar.
            case android.R.id.home:       //here home is back button on action bar
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
