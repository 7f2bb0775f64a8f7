/*
 * Starts GCMRegistrationIntentService whenever this receiver gets a broadcast, whatever the
 * intent's action.
 */
package mibedor.com.mibedor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ServiceStarter extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent("mibedor.com.mibedor.android.GCMRegistrationIntentService");
        // setClass names the service directly, so the action string is not used to find it.
        i.setClass(context, GCMRegistrationIntentService.class);
        context.startService(i);
    }
}
