/*
 * Shows festival notifications. On open it lists up to ten stored rows from a local SQLite table.
 * It then fetches a JSON array from the server, and stores and adds each entry whose id is not
 * stored yet. Both paths inflate the same row layout and insert it at position 0 of the list
 * layout. Apostrophes in titles and bodies are swapped for the marker "-_UPCO_-" before storing
 * and swapped back for display, so both paths must use the same marker.
 */
package mibedor.com.mibedor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Notification extends AppCompatActivity {
    /**
     * Holds the raw body of the last successful server response; it is written inside the network
     * callback.
     */
    String res;  //for result from server
    TextView txt;  // for loading text for notification
    LinearLayout ll;  //layout for adding notification
    /**
     * Local "noti" database; it is opened in onCreate and used again by the server callback to
     * look up and insert ids.
     */
    SQLiteDatabase mydatabase1;


    @Override
    protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification);
    ll=(LinearLayout)findViewById(R.id.llnoti);
    txt=(TextView)findViewById(R.id.loadnoti);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);   //to display back arrow in title bar
    getSupportActionBar().setTitle("Notification");     //to set the title in the title bar to Notification

    mydatabase1 = openOrCreateDatabase("noti", MODE_PRIVATE, null);   //database for storing notifications
    // Every column is text, including id and seen, so ordering by id compares strings: "10" sorts
    // before "9".
    mydatabase1.execSQL("CREATE TABLE IF NOT EXISTS noti(id VARCHAR,img VARCHAR,title VARCHAR,data VARCHAR,seen VARCHAR);");

    //for up to 10 stored notifications always at starting
    Cursor resultSet = mydatabase1.rawQuery("Select * from noti order by id ASC LIMIT 10",null);
    // On an empty table getCount is 0 and the loop below adds nothing.
    resultSet.moveToFirst();
    for(int i=0;i<resultSet.getCount();i++){
    Log.w("noti",""+resultSet.getCount());
    Log.w("noti",""+resultSet.getString(1));
    Log.w("noti",""+resultSet.getString(2));
    Log.w("noti",""+resultSet.getString(3));
    // Moves to row i before reading it for display; column 1 is img, 2 is title and 3 is data.
    resultSet.moveToPosition(i);

    View to_add = getLayoutInflater().inflate(R.layout.actview1, ll, false);
    TextView text = (TextView) to_add.findViewById(R.id.textView5);
    TextView text1 = (TextView) to_add.findViewById(R.id.textView69);
    ImageView imgst=(ImageView)to_add.findViewById(R.id.imageView5);
    Picasso.with(this)
    .load(resultSet.getString(1) + "")
            .placeholder(R.drawable.logoshadow).into(imgst);
    text.setText(resultSet.getString(2).replace("-_UPCO_-", "'"));
    text1.setVisibility(View.VISIBLE);
    text1.setText(resultSet.getString(3).replace("-_UPCO_-", "'"));
    // Index 0 puts each row above the ones added before it, so the last of the ten ids ends up
    // first on screen.
    ll.addView(to_add, 0);
    }
    resultSet.close();


    AsyncHttpClient client = new AsyncHttpClient();  //client for making server request
    CommonUrls cu = new CommonUrls();
    client.get(cu.noti_url, new AsyncHttpResponseHandler() {
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        res = new String(responseBody);    // for converting byte from server to String
        // On an empty body the loading text stays visible and nothing is added.
        if (!res.equals("")) {
            txt.setVisibility(View.INVISIBLE);
            try {
                // If parsing fails here or on any entry, the catch shows the exception text as a
                // toast; entries handled before the failure stay stored and displayed.
                JSONArray ja = new JSONArray(res);
                // array to store json data
                String[] ida = new String[ja.length()];
                String[] heada = new String[ja.length()];
                String[] bodya = new String[ja.length()];
                String[] imga = new String[ja.length()];
                String[] seena = new String[ja.length()];

                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.getJSONObject(i);     //for getting row from json with the help of number
                    ida[i] = jo.getString("id");      // to add to the array in object
                    heada[i] = jo.getString("title");
                    heada[i] = heada[i].replace("'","-_UPCO_-");
                    bodya[i] = jo.getString("data");
                    bodya[i] = bodya[i].replace("'","-_UPCO_-");

                    // The img field is a path under the admin folder; the full URL is stored so
                    // the startup loop can load it directly.
                    imga[i] = "https://festival.example/admin/" + jo.getString("img");
                    // New rows start with seen "0"; nothing on this screen changes it.
                    seena[i] = "0";
                    Cursor resultSet = mydatabase1.rawQuery("Select * from noti where id=?", new String[]{ida[i]});

                    // Only ids not yet in the table are inserted and shown, so reopening the
                    // screen does not duplicate stored entries.
                    if (resultSet.getCount() != 1) {
                        mydatabase1.execSQL("INSERT INTO noti VALUES(?,?,?,?,?);",
                                new Object[]{ida[i], imga[i], heada[i], bodya[i], seena[i]});

                        Log.w("noti img", "" + imga[i]);
                        View to_add = getLayoutInflater().inflate(R.layout.actview1, ll, false);
                        TextView text = (TextView) to_add.findViewById(R.id.textView5);
                        TextView text1 = (TextView) to_add.findViewById(R.id.textView69);
                        ImageView imgst=(ImageView)to_add.findViewById(R.id.imageView5);
                        Picasso.with(Notification.this)
                                .load(imga[i] + "")
                                .placeholder(R.drawable.logoshadow).into(imgst);
                        text.setText(heada[i].replace("-_UPCO_-", "'"));
                        text1.setVisibility(View.VISIBLE);
                        text1.setText(bodya[i].replace("-_UPCO_-", "'"));
                        // Server rows go on top of the stored rows shown at startup.
                        ll.addView(to_add, 0);

                    }
                    resultSet.close();
                }
            } catch (JSONException e) {
                //otherwise this will execute
                Toast.makeText(getApplicationContext(),   //for printing msg
                        e.toString(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    // A failed request leaves the loading text visible and shows only the stored rows.
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
    });


    }

    //for arrow click in action bar
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The home id is the up arrow enabled in onCreate, and it acts as the back button.
        switch(item.getItemId()){
            case android.R.id.home:       //here home is back button on action bar
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



}
