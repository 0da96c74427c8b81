package mobile.indiatvshowz.desivideos;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.LocalServer;

/**
 * Starts the app as its users do here (README, "Start the app"): the local server, then the
 * launcher screen under Robolectric, twice (a first launch and the next one). It follows each
 * screen the app opens, saves a picture of it as target/screens/NAME.png and prints its texts.
 * Not part of the default test run (the name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        LocalServer.startOnce();
        for (String launch : new String[] {"first launch", "next launch"}) {
            System.out.println("== " + launch);
            Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            while (screen != null) {
                Intent next = null;
                // Answers arrive on the main looper; a screen is done when it has opened the next
                // one or has been quiet for five seconds.
                for (int i = 0; i < 50 && next == null; i++) {
                    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                    // Also waits in real time, because answers from other threads arrive outside
                    // the looper clock.
                    sleep();
                    next = shadowOf(screen).getNextStartedActivity();
                }
                show(screen);
                // An intent with no component ends the chain. Otherwise the named screen is built
                // with that same intent, so its extras arrive.
                screen = next == null || next.getComponent() == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
    }

    static void show(Activity screen) throws IOException {
        View root = screen.getWindow().getDecorView();
        // Measured and laid out by hand at 480 x 800 before drawing, so every picture has that
        // size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screens", screen.getClass().getSimpleName() + ".png");
        // Creates target/screens on the first save; a later picture of the same screen overwrites
        // the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        System.out.println(screen.getClass().getSimpleName() + " (" + file + "): " + String.join(" | ", texts));
    }

    static void texts(View view, List<String> out) {
        // A hidden view is skipped along with all its children, so only visible texts are listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the interrupt is not lost.
            Thread.currentThread().interrupt();
        }
    }
}
