/*
 * Turns each incoming push message into a system notification that opens the Notification activity
 * when tapped. The message, title and image URL are read from the data bundle, and the image is
 * downloaded and decoded. The download runs inside the receive callback, so the notification is
 * posted only after the fetch ends or fails.
 */
package mibedor.com.mibedor;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.google.android.gms.gcm.GcmListenerService;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class GCMPushReceiverService extends GcmListenerService {
	Bitmap remote_picture;

	@Override
	public void onMessageReceived(String from, Bundle data) {
		String message = data.getString("message");
		String title = data.getString("title");
		String imgurl = data.getString("imgurl");
		sendNotification(message,title,imgurl);
	}
	private void sendNotification(String message, String title,String imgurl) {
		Intent intent = new Intent(this,Notification.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The image is fetched first so it can serve as both large icon and big picture. If the
		// fetch fails, remote_picture is null and the notification shows no picture.
		remote_picture = null;
		try {
			// A missing or malformed imgurl raises MalformedURLException, which is an IOException,
			// so it falls into the handler below.
			URL url = new URL(imgurl);
			InputStream in = (InputStream)url.getContent();
			remote_picture = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		int requestCode = 0;
		// Every notification uses request code 0 and an equal intent, so they all share one
		// PendingIntent. FLAG_UPDATE_CURRENT keeps that one and refreshes its extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent,PendingIntent.FLAG_UPDATE_CURRENT);
		Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationCompat.Builder noBuilder =new NotificationCompat.Builder(getApplicationContext())
				.setSmallIcon(R.mipmap.ic_launcher)
				.setContentTitle(Html.fromHtml(title).toString())
				.setContentText(Html.fromHtml(message).toString())
				.setLargeIcon(remote_picture)
				.setAutoCancel(true)
				.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(remote_picture))
				.setSound(sound)
				.setContentIntent(pendingIntent);
		// A new id for each message makes each post add a notification instead of replacing the
		// last one. The cast keeps only the low 32 bits of the time, so an id may be negative.
		int id = (int) System.currentTimeMillis();
		NotificationManager notificationManager =(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(id, noBuilder.build());
	}
}
