package mobile.indiatvshowz.firebase;

import app.compat.ChannelLightHelper;
import app.compat.ChannelReceiverHelper;

import channels.ChannelConfig;
import channels.ChannelDefaults;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import channelutil.ChannelFeatures;

import com.google.android.gms.internal.ads.ac0;
import com.google.android.gms.internal.ads.q2_2;
import com.google.android.gms.internal.ads.z80;
import com.google.firebase.messaging.FirebaseMessagingService;

import setup.ChannelSetup;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;

import collection.ArrayKeyMap;
import collection.SimpleArrayKeyMap;

import messaging.MessageParams;
import messaging.PushMessage;

import notification.NotificationBuilder;
import notification.PictureStyle;

/**
 * Builds and posts a notification for every incoming push, whether or not it carried a
 * notification payload.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

  /**
   * Resets whenever the service instance is recreated, so the badge number counts only pushes seen
   * by this instance.
   */
  public int notificationCount = 0;

  /**
   * Called when a message is received.
   */
  @Override
  public final void d(PushMessage remoteMessage) {
    PushMessage.NotificationContent notification = remoteMessage.notification;
    Bundle originalExtras = remoteMessage.bundle;
    // Data-only pushes with notification keys in the extras get their notification content rebuilt
    // from those extras.
    if (notification == null
            && MessageParams.isNotification(originalExtras)) {
      notification = new PushMessage.NotificationContent(new MessageParams(originalExtras));
      remoteMessage.notification = notification;
    }

    SimpleArrayKeyMap<String, String> data = remoteMessage.data;
    // Rebuilds the data map from string extras, dropping the transport keys (google., gcm., from,
    // message_type, collapse_key) so only app keys remain.
    if (data == null) {
      data = new ArrayKeyMap<>();
      for (final String key : originalExtras.keySet()) {
        Object value = originalExtras.get(key);
        if (value instanceof String) {
          String valueString = (String) value;
          if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                  && !key.equals("message_type") && !key.equals("collapse_key")) {
            data.put(key, valueString);
          }
        }
      }
      remoteMessage.data = (ArrayKeyMap) data;
    }

    q2_2.c("FCM", originalExtras.getString("from"));
    Intent notificationIntent = null;
    Bundle bundle = new Bundle();
    // The picture URL rides on the launch intent; it is null when the push had none.
    bundle.putString("picture", (String) data.getOrDefault("picture", null));
    notificationIntent = new Intent(this, MainActivity.class);
    notificationIntent.putExtras(bundle);
    PendingIntent pendingIntent = null;
    // From Android S a PendingIntent must declare mutability, so FLAG_MUTABLE is added only there.
    int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, flag);

    NotificationBuilder builder = new NotificationBuilder(this, getString(R.string.notification_channel_id));
    builder.setContentTitle(notification.title);
    // If no notification content was found above, notification is null here and this line throws.
    builder.contentText = NotificationBuilder.limitLength(notification.body);
    builder.setAutoCancel(true);
    builder.contentIntent = pendingIntent;

    builder.subText = NotificationBuilder.limitLength("Hello");

    Bitmap icon = BitmapFactory.decodeResource(getResources(),
            R.mipmap.ic_launcher);
    builder.setLargeIcon(icon);
    builder.color = Color.parseColor("#ADADDA");

    Notification notificationObj = builder.notification;
    notificationObj.ledARGB = Color.RED;
    notificationObj.ledOnMS = 1000;
    notificationObj.ledOffMS = 300;
    // 0x00000001 is Notification.FLAG_SHOW_LIGHTS, needed for the ledARGB/ledOnMS/ledOffMS values
    // above to take effect before Android O.
    notificationObj.flags |= 0x00000001;

    Uri SOUND_NOTIFICATION_URI = RingtoneManager
            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    builder.notification.sound = SOUND_NOTIFICATION_URI;
    builder.notification.audioStreamType = Notification.STREAM_DEFAULT;
    notificationObj.audioAttributes = NotificationBuilder.AudioAttributesApi.build(
            NotificationBuilder.AudioAttributesApi.setUsage(
                    NotificationBuilder.AudioAttributesApi.setContentType(
                            NotificationBuilder.AudioAttributesApi.createBuilder(),
                            AudioAttributes.CONTENT_TYPE_SONIFICATION),
                    AudioAttributes.USAGE_NOTIFICATION));

    notificationObj.defaults = Notification.DEFAULT_VIBRATE;

    builder.number = ++notificationCount;
    builder.notification.icon = R.drawable.small_noti;

    // The image is fetched synchronously on the messaging thread; an IOException only drops the
    // big-picture style, the notification still posts.
    try {
      String mediaUrl = (String) data.getOrDefault("picture", null);
      if (mediaUrl != null && !"".equals(mediaUrl)) {
        URL url = new URL(mediaUrl);
        URLConnection connection = url.openConnection();
        InputStream input = connection.getInputStream();
        Bitmap bitmap = BitmapFactory.decodeStream(input);
        PictureStyle style = new PictureStyle();
        IconCompat picture = null;
        // An undecodable stream gives a null bitmap, leaving the style with no picture but still
        // showing the summary text.
        if (bitmap != null) {
          // bitmap-backed icon
          picture = new IconCompat(1);
          picture.b = bitmap;
        }
        style.picture = picture;
        style.summaryText = NotificationBuilder.limitLength(notification.body);
        style.summaryTextSet = true;
        builder.setStyle(style);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    // From Android O, sound, lights and vibration come from the channel, so it is configured and
    // created here; recreating an existing channel id leaves the user's settings in place.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      ChannelSetup.prepare();
      NotificationChannel mChannel = ac0.f(getString(R.string.notification_channel_id));
      ChannelConfig.apply(mChannel);
      ChannelDefaults.apply(mChannel);
      ChannelFeatures.apply(mChannel);

      ChannelLightHelper.setRedLightColor(mChannel);
      ChannelReceiverHelper.enableLights(mChannel);
      z80.d(mChannel);

      // Alternating off/on durations in milliseconds, starting with a 100 ms delay.
      mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
      mNotifyMgr.createNotificationChannel(mChannel);
    }

    // notificationID allows you to update the notification later on.
    mNotifyMgr.notify(0, builder.build());
  }
}
