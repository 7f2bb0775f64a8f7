/*
 * Shows three contact buttons: one opens a map app at a fixed point through a geo URI, and two
 * open WebviewScreen with the pressed button's text as the "titles" extra. On API 21 and later the
 * web screen opens with a shared-element transition from the pressed button. The up arrow in the
 * action bar is handled like the back key.
 */
package mibedor.com.mibedor;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.transition.TransitionInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class Contact extends AppCompatActivity {
    Button query,livechat,map;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window shared-element transitions exist only from API 21, so older devices get plain
        // activity starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(R.transition.btnch));
            getWindow().setSharedElementExitTransition(TransitionInflater.from(this).inflateTransition(R.transition.btnch));
        }
        setContentView(R.layout.activity_contact);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Contact Us");
        map=(Button)findViewById(R.id.map);
        query=(Button)findViewById(R.id.query);
        livechat=(Button)findViewById(R.id.livechat);
        map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double latitude = 22.1455889;
                double longitude = 76.5857906;
                String label = "Hanumantiya MP Tourism Resort";
                String uriBegin = "geo:" + latitude + "," + longitude;
                // Inside this listener only, the local query hides the Button field of the same
                // name.
                String query = latitude + "," + longitude + "(" + label + ")";
                String encodedQuery = Uri.encode(query);
                // A point 1.5, 2.5 with label "A B" gives geo:1.5,2.5?q=1.5%2C2.5(A%20B)&z=16: q
                // places a labelled marker and z=16 sets the zoom level.
                String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
                Uri uri = Uri.parse(uriString);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent o = new Intent(Contact.this ,WebviewScreen.class);
                // getText returns a CharSequence, so the extra is stored as one. This button and
                // the live chat button each send their own label to the same WebviewScreen.
                o.putExtra("titles",query.getText());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    // The pressed button's transition name is the shared-element key for the
                    // animation.
                    ActivityOptionsCompat opC = ActivityOptionsCompat.makeSceneTransitionAnimation(Contact.this, query, query.getTransitionName());
                    startActivity(o, opC.toBundle());
                }
                else{
                    startActivity(o);
                }
            }
        });
        livechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent o = new Intent(Contact.this ,WebviewScreen.class);
                o.putExtra("titles",livechat.getText());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    ActivityOptionsCompat opC = ActivityOptionsCompat.makeSceneTransitionAnimation(Contact.this, livechat, livechat.getTransitionName());
                    startActivity(o, opC.toBundle());
                }
                else{
                    startActivity(o);
                }
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Treating up as back returns to the previous screen instead of starting a new
                // one.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
