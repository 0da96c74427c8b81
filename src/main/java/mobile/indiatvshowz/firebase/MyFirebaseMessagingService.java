/*
 * Turns each incoming push message into one system notification, unless the user has switched
 * notifications off in the app's preferences. The title and text come from the push's notification
 * part, and an optional "picture" data value is used twice: it is handed to MainActivity as an
 * extra, and it is downloaded into an expanded big-picture style. On Android O and later, the
 * notification channel is created before posting, using the same channel id the builder uses.
 * Every post uses notification id 0, so each push replaces the one before it.
 */
package mobile.indiatvshowz.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import android.util.Log;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.utility.Globals;

/**
 * Builds and posts a notification for every incoming push while the drawer's notifications switch
 * is on, whether or not it carried a notification payload.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

  /**
   * Starts at 0 for each service instance and goes up once per posted notification; it is shown as
   * the notification's number.
   */
  public int notificationCount = 0;

  /**
   * Called when a message is received.
   */
  @Override
  public final void onMessageReceived(RemoteMessage remoteMessage) {
    // The drawer's notifications switch (on until turned off) silences pushes.
    if (!((Globals) getApplicationContext()).getPrefs().getBoolean("isNotificationON", true)) {
      return;
    }
    RemoteMessage.Notification notification = remoteMessage.getNotification();
    // A data-only push has no notification part: it posts with no title or text.
    String title = notification == null ? null : notification.getTitle();
    String body = notification == null ? null : notification.getBody();

    Map<String, String> data = remoteMessage.getData();

    Log.d("FCM", remoteMessage.getFrom());
    Intent notificationIntent = null;
    Bundle bundle = new Bundle();
    // Holds null when the push has no "picture" key, so MainActivity must handle a missing value.
    bundle.putString("picture", data.getOrDefault("picture", null));
    notificationIntent = new Intent(this, MainActivity.class);
    notificationIntent.putExtras(bundle);
    PendingIntent pendingIntent = null;
    // Android 12 (S) and later require an explicit mutability flag. FLAG_UPDATE_CURRENT makes the
    // extras of the existing pending intent take the newest picture.
    int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    // Request code 0 is reused on every push, so there is only ever one live PendingIntent for
    // this target, and the flag above refreshes it.
    pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, flag);

    // On O and later this id must match the channel created below, or the notification is not
    // shown.
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id));
    builder.setContentTitle(title);
    builder.setContentText(body);
    builder.setAutoCancel(true);
    builder.setContentIntent(pendingIntent);

    builder.setSubText("Hello");

    Bitmap icon = BitmapFactory.decodeResource(getResources(),
            R.mipmap.ic_launcher);
    builder.setLargeIcon(icon);
    builder.setColor(Color.parseColor("#ADADDA"));

    // Red light, 1000 ms on and 300 ms off; the default sound and vibration.
    builder.setLights(Color.RED, 1000, 300);

    Uri SOUND_NOTIFICATION_URI = RingtoneManager
            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    builder.setSound(SOUND_NOTIFICATION_URI);
    // Only vibration is taken from the defaults, so the sound set just above is not overridden.
    builder.setDefaults(Notification.DEFAULT_VIBRATE);

    // Pre-increment, so the first push shows 1, the second shows 2, and so on.
    builder.setNumber(++notificationCount);
    builder.setSmallIcon(R.drawable.small_noti);

    try {
      // A missing or empty "picture" skips the download, and the notification stays in the plain
      // style.
      String mediaUrl = data.getOrDefault("picture", null);
      if (mediaUrl != null && !"".equals(mediaUrl)) {
        URL url = new URL(mediaUrl);
        // The image is fetched inline, so a slow server delays the notify call below. An
        // IOException is caught and the notification is then posted without the picture.
        URLConnection connection = url.openConnection();
        InputStream input = connection.getInputStream();
        Bitmap bitmap = BitmapFactory.decodeStream(input);
        input.close();
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.bigPicture(bitmap);
        // In the expanded view the body text shows as the summary under the image.
        style.setSummaryText(body);
        builder.setStyle(style);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Creating a channel whose id already exists does not reset the user's settings for it, so
      // this can run on every push.
      NotificationChannel mChannel = new NotificationChannel(getString(R.string.notification_channel_id),
              getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
      mChannel.enableLights(true);
      mChannel.setLightColor(Color.RED);
      mChannel.enableVibration(true);

      // Durations in milliseconds, alternating wait and vibrate: wait 100, vibrate 200, wait 300,
      // vibrate 400, wait 500.
      mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
      mNotifyMgr.createNotificationChannel(mChannel);
    }

    // notificationID allows you to update the notification later on.
    mNotifyMgr.notify(0, builder.build());
  }
}
