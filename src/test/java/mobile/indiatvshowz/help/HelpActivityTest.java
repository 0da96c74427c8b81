/*
 * Tests the three-page help tour: Next and Previous move between pages, each button hides at the
 * end it cannot pass, and key1 decides where the tour goes. tour builds the screen with that
 * extra, and page reads the "current/total" counter from two text views.
 */
package mobile.indiatvshowz.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    static HelpActivity tour(int key1) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class).putExtra("key1", key1);
        return Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
    }

    static String page(HelpActivity help) {
        return ((TextView) help.findViewById(R.id.tv_current)).getText() + "/"
                + ((TextView) help.findViewById(R.id.tv_total)).getText();
    }

    @Test
    public void theTourPagesForwardAndBackAndGotItOpensTheMainScreen() {
        HelpActivity help = tour(0);
        // On page 1 Previous is hidden; it shows from page 2 on.
        assertEquals("1/3", page(help));
        assertEquals(View.GONE, help.prevButton.getVisibility());
        help.nextButton.performClick();
        assertEquals("2/3", page(help));
        assertEquals(View.VISIBLE, help.prevButton.getVisibility());
        help.nextButton.performClick();
        assertEquals("3/3", page(help));
        // On the last page Next gives way to Got it.
        assertEquals(View.GONE, help.nextButton.getVisibility());
        assertEquals(View.VISIBLE, help.gotItButton.getVisibility());
        help.prevButton.performClick();
        assertEquals("2/3", page(help));
        help.gotItButton.performClick();
        // Got it with key1 0 opens the main screen and closes the tour.
        assertEquals(MainActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        assertTrue(help.isFinishing());
    }

    @Test
    public void skipFromTheMainScreenOnlyCloses() {
        HelpActivity help = tour(1);
        help.skipButton.performClick();
        assertNull(shadowOf(help).getNextStartedActivity());
        assertTrue(help.isFinishing());
    }
}
