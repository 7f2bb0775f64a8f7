/*
 * Shows one of several screens chosen by the "titles" intent extra. For Live Chat, Book Now and
 * Video it loads a page from CommonUrls into a hidden WebView, then reveals the WebView and hides
 * the loading overlay once the matching page finishes. For Send Query it reveals a contact form
 * after a fixed delay. The form is checked field by field, and only when all four fields pass is
 * it posted through AsyncHttpClient to the contact URL, with a progress dialog covering the
 * request. Back navigation hides the WebView and shows the overlay again before the activity
 * closes.
 */
package mibedor.com.mibedor;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class WebviewScreen extends AppCompatActivity {
    WebView wv;
    LinearLayout qryll;
    /**
     * Loading overlay, visible while content is pending and hidden once the requested page
     * finishes or the query form appears.
     */
    RelativeLayout rrv;
    CommonUrls cu;
    EditText name,email,sub,msg;
    Button qrybtn;
    /**
     * One client shared by every form submission from this screen.
     */
    AsyncHttpClient client;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared-element transitions exist only from API 21, so older devices open this screen
        // without the animated hand-off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition enterTransition = TransitionInflater.from(this).inflateTransition(R.transition.btnch);
            Transition exitTransition = TransitionInflater.from(this).inflateTransition(R.transition.btnch);
            getWindow().setSharedElementEnterTransition(enterTransition);
            getWindow().setSharedElementExitTransition(exitTransition);
        }
        setContentView(R.layout.activity_webview_screen);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The same "titles" extra labels the action bar and also selects which content is loaded
        // and revealed, both below and in the page callbacks.
        getSupportActionBar().setTitle(getIntent().getStringExtra("titles"));
        cu=new CommonUrls();
        wv=(WebView)findViewById(R.id.webView);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        // The WebView stays hidden until onPageFinished sees a page it accepts for this title, so
        // the user sees the loading overlay meanwhile.
        wv.setVisibility(View.INVISIBLE);
        qryll=(LinearLayout)findViewById(R.id.sndquryll);

        rrv=(RelativeLayout)findViewById(R.id.loading);
        // Send Query loads no page; the delayed runnable at the end of onCreate reveals its form.
        if(getIntent().getStringExtra("titles").equals("Send Query")) {
            wv.setVisibility(View.INVISIBLE);

        }
        if(getIntent().getStringExtra("titles").equals("Live Chat")) {
            wv.loadUrl(cu.chat_url);
        }
        if(getIntent().getStringExtra("titles").equals("Book Now")) {
            wv.loadUrl(cu.booknow_url);

        }
        if(getIntent().getStringExtra("titles").equals("Video")) {
            wv.loadUrl(cu.video_url);
            Log.w("video form webview",cu.video_url);

        }
        wv.setWebViewClient(new WebViewClient() {
            // Any resource error reported while loading shows a toast and closes the activity,
            // returning the user to the previous screen.
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Toast.makeText(getApplicationContext(), "Error : Connection Problem", Toast.LENGTH_SHORT).show();
                finish();
            }

            public void onPageFinished(WebView view, String url) {
                Log.w("from webviewscreen", "url=" + url);

                // The WebView is revealed only when the finished URL fits the current title. For
                // example, with title Live Chat a finish on chat_url shows the page. A finish on
                // any other URL falls to the last branch, which reveals only for Video.
                if(url.equals(cu.chat_url)) {

                    if(getIntent().getStringExtra("titles").equals("Live Chat")) {
                        wv.setVisibility(View.VISIBLE);
                        rrv.setVisibility(View.INVISIBLE);
                    }
                }
                else if(url.equals(cu.booknow_url)) {
                    if(getIntent().getStringExtra("titles").equals("Book Now")) {
                        wv.setVisibility(View.VISIBLE);
                        rrv.setVisibility(View.INVISIBLE);

                    }
                }else{
                    // Video is matched by title alone, so any finished URL that is neither
                    // chat_url nor booknow_url reveals the WebView here.
                    if (getIntent().getStringExtra("titles").equals("Video")) {
                        wv.setVisibility(View.VISIBLE);
                        rrv.setVisibility(View.INVISIBLE);
                    }

                }
            }
        });
        name=(EditText)findViewById(R.id.qryname);
        email=(EditText)findViewById(R.id.qryemail);
        sub=(EditText)findViewById(R.id.qrysubject);
        msg=(EditText)findViewById(R.id.qryquery);
        qrybtn=(Button)findViewById(R.id.sndqry);
         client = new AsyncHttpClient();
        // The dialog is created once and dismissed at once, so the click handler can show and
        // dismiss this same instance around each submission.
        final ProgressDialog dialog= ProgressDialog.show(WebviewScreen.this, "","Loading..",true);
        dialog.dismiss();
        qrybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
                // l holds one pass flag per field in the order name, email, subject, query,
                // matching msgs so that a failing index picks its toast text.
                int[] l = {0, 0, 0, 0};
                int c = 0;
                String[] msgs={"Enter Proper Name","Enter Proper Email","Enter Proper Subject","Enter Proper Query"};
                if (isValidEmail(email.getText())) {
                    l[1] = 1;
                } else {
                    email.setError("Enter Valid Email");
                }
                if (isValidEmail(email.getText()))
                    l[1] = 1;
                // Spaces are stripped before measuring, so a field needs at least two non-space
                // characters: " A " becomes "A" of length 1 and fails, while "Al" passes.
                if ((name.getText() + "").replace(" ", "").length() > 1)
                    l[0] = 1;
                else
                    name.setError("Enter Valid Name");
                if ((sub.getText() + "").replace(" ", "").length() > 1)
                    l[2] = 1;
                else
                    sub.setError("Enter Valid Subject");
                if ((msg.getText() + "").replace(" ", "").length() > 1)
                    l[3] = 1;
                else
                    msg.setError("Enter Valid Query");
                // c counts passing fields, and each failing field raises its own toast; with two
                // empty fields, two toasts appear and c ends at 2.
                for (int i = 0; i < l.length; i++) {
                    if (l[i] == 0)
                        Toast.makeText(getApplicationContext(), msgs[i], Toast.LENGTH_SHORT).show();
                    else
                        c++;
                }
                Log.w("from webviewscreen", "l=" + c);
                // Only a full count of 4 sends the request; any lower count dismisses the dialog
                // in the else branch.
                if (c == 4) {

                    RequestParams params = new RequestParams();
                    params.put("name", name.getText());
                    params.put("email", email.getText());
                    params.put("sub", sub.getText());
                    params.put("msg", msg.getText());
                    // The four fields go as form parameters. AsyncHttpResponseHandler delivers its
                    // callbacks on the looper of the thread that created it, here the UI thread,
                    // so the callbacks can touch views.
                    client.post(cu.contactus_url, params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            // The plain-text reply decides the outcome: exactly "done" clears the
                            // form, and any other body is reported as a details error.
                            String res = new String(responseBody);
                            Log.w("from webviewscreen", "res=" + res);
                            if (res.equals("done")) {
                                name.setText("");
                                email.setText("");
                                sub.setText("");
                                msg.setText("");
                                Toast.makeText(getApplicationContext(), "Your Query has been sent successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Error! please fill proper Details", Toast.LENGTH_SHORT).show();
                            }
                            // Reached after both branches of the reply check, so the dialog is
                            // dismissed whichever message is shown.
                            dialog.dismiss();
                        }

                        // Runs for HTTP error codes as well as connection failures; both show the
                        // same connection toast and log the URL with whatever body arrived.
                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                            // no body arrives when the connection itself fails
                            String res = responseBody == null ? "" : new String(responseBody);
                            {
                                dialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Error : Connection Problem", Toast.LENGTH_SHORT).show();
                                Log.w("from webviewscreen", "url=" + cu.contactus_url + "res=" + res);
                            }
                        }
                    });
                }
                else{
                    dialog.dismiss();
                }

            }
        });
        Handler handler = new Handler();
        // After 2000 ms, the Send Query title swaps the overlay for the form; other titles are
        // left to onPageFinished.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              if(getIntent().getStringExtra("titles").equals("Send Query")) {
                rrv.setVisibility(View.INVISIBLE);
                qryll.setVisibility(View.VISIBLE);
               }
            }
        }, 2000);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                rrv.setVisibility(View.VISIBLE);
                onBackPressed();
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
        }
        return retValue;
    }
    @Override
    public void onBackPressed(){
        // The page is covered by the overlay before the default back handling closes the activity.
        wv.setVisibility(View.INVISIBLE);
        rrv.setVisibility(View.VISIBLE);
        super.onBackPressed();
    }
    public static final boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
}
