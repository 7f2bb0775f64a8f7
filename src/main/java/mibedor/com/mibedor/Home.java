/*
 * Builds the Home screen's image strip from the server. onCreate inflates the layout, finds the
 * horizontal homeslider LinearLayout and starts an asynchronous GET of home_slider_url. On success
 * the body is parsed as a JSON array, and one ImageView per element is appended to the strip in
 * array order. Picasso loads each image from sliderfolder plus the element's "img" and shows
 * logoshadow until it arrives. A body that fails to parse shows the exception in a long toast, a
 * failed request shows a short connection toast, and the up arrow acts as Back.
 */
package mibedor.com.mibedor;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.transition.TransitionInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Home screen: fetches the slider list from the server and shows each image, in the order given,
 * in a horizontal strip.
 */
public class Home extends AppCompatActivity {
    LinearLayout slider;  //strip for the slider images
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(R.transition.btnch));
            getWindow().setSharedElementExitTransition(TransitionInflater.from(this).inflateTransition(R.transition.btnch));
        }
        setContentView(R.layout.activity_home);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Home");
        slider=(LinearLayout)findViewById(R.id.homeslider);

        // Declared final so the anonymous response handler can read sliderfolder when it builds
        // each image URL.
        final CommonUrls cu = new CommonUrls();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(cu.home_slider_url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Each object's "img" names a file in the slider folder.
                    JSONArray ja = new JSONArray(new String(responseBody));
                    // An empty array adds nothing and leaves the strip empty. If an element lacks
                    // "img", getString throws and the loop stops: images already added stay in the
                    // strip and the rest are skipped.
                    for (int i = 0; i < ja.length(); i++) {
                        ImageView imgst = new ImageView(Home.this);
                        // Lets the view size itself to the bitmap's aspect ratio, so each image,
                        // stretched to the strip's full height, takes the width that ratio gives.
                        imgst.setAdjustViewBounds(true);
                        Picasso.with(Home.this)
                                .load(cu.sliderfolder + ja.getJSONObject(i).getString("img"))
                                .placeholder(R.drawable.logoshadow).into(imgst);
                        slider.addView(imgst, new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(getApplicationContext(), "Error : Connection Problem", Toast.LENGTH_SHORT).show();
            }
        });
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
