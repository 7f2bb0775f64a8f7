/*
 * Registers this install for push messages in the background. onHandleIntent fetches a GCM token
 * for the app's sender id, posts it as the "token" form field to gcm_url, and always ends by
 * broadcasting exactly one local result. That result starts as a "RegistrationError" intent. It is
 * swapped for "RegistrationSuccess", carrying the token, only when the post's success callback has
 * set sent. So a post that reaches onFailure, or an exception while getting the token, ends in the
 * error broadcast.
 */
package mibedor.com.mibedor;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Header;

/**
 * Gets this install's GCM token, sends it to the server, and broadcasts "RegistrationSuccess"
 * (with the extra "token") or "RegistrationError" through LocalBroadcastManager.
 */
public class GCMRegistrationIntentService extends IntentService {
    /**
     * Carries the post's outcome from the handler callbacks back to onHandleIntent, because an
     * anonymous class cannot assign a local variable of the enclosing method.
     */
    boolean sent;

    public GCMRegistrationIntentService() {
        super("GCMRegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Intent registrationComplete = new Intent("RegistrationError");
        try {
            String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_sender_id),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            // The sync client answers on this thread, before post returns.
            RequestParams params = new RequestParams();
            params.put("token", token);
            new SyncHttpClient().post(new CommonUrls().gcm_url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    sent = true;
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    sent = false;
                }
            });
            if (sent) {
                registrationComplete = new Intent("RegistrationSuccess");
                registrationComplete.putExtra("token", token);
            }
        } catch (Exception e) {
            Log.w("GCMRegIntentService", "Registration error", e);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
