/*
 * Tests the push-message service: a message with a notification part and picture data posts a
 * notification whose title, text and big picture match and whose tap opens the main screen with
 * the picture URL. Turning notifications off in Globals posts nothing, and a data-only message
 * still posts, with no title and no picture.
 */
package mobile.indiatvshowz.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.utility.Globals;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Reads the notification posted under id 0; the tests treat null as nothing posted.
     */
    static Notification posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(0);
    }

    @Test
    public void aPushPostsItsTitleAndTextAndOpensTheMainScreenWithThePicture() {
        LocalServer.startOnce();
        // Points at localhost:8765, which the test expects the local server to answer, so the
        // picture can be fetched and the picture extra set.
        String picture = "http://localhost:8765/img/push.png";
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("sender").setNotification("New episode", "Tonight at 9")
                .addData("picture", picture).build());
        Notification notification = posted();
        assertEquals("New episode", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tonight at 9", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        // getSavedIntent returns the intent wrapped in the PendingIntent, the one a tap would
        // start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(picture, tap.getStringExtra("picture"));
    }

    @Test
    public void aDataOnlyPushPostsWithoutATitleAndNothingPostsWithNotificationsOff() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Globals globals = (Globals) RuntimeEnvironment.getApplication();
        // Globals holds the switch, and it is turned back on before the second message so that
        // message can post.
        globals.setNotificationEnabled(false);
        service.onMessageReceived(new RemoteMessage.Builder("sender").setNotification("Muted", "Muted").build());
        assertNull(posted());
        globals.setNotificationEnabled(true);
        service.onMessageReceived(new RemoteMessage.Builder("sender").addData("key", "value").build());
        // Without a notification part the title extra is null, and with no picture data the tap
        // intent carries no picture.
        assertNull(posted().extras.getString(Notification.EXTRA_TITLE));
        assertNull(shadowOf(posted().contentIntent).getSavedIntent().getStringExtra("picture"));
    }
}
