/*
 * Test screen with two buttons that set the "isNoAds" flag in the app's "secrets" preferences to
 * true or false, then close the screen.
 */
package mobile.indiatvshowz.utility;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import mobile.indiatvshowz.R;

public class IABTestActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.iab_test_activity);
        ((Button)this.findViewById(R.id.btn_on)).setOnClickListener((v) -> {
            // Casting the application context requires the app to run with Globals as its
            // Application class.
            Globals globals = (Globals)this.getApplicationContext();
            // getEditor returns the same cached editor each time, so the commit on the next line
            // writes this put.
            globals.getEditor().putBoolean("isNoAds", true);
            globals.getEditor().commit();
            this.finish();
        });
        ((Button)this.findViewById(R.id.btn_off)).setOnClickListener((v) -> {
            Globals globals = (Globals)this.getApplicationContext();
            globals.getEditor().putBoolean("isNoAds", false);
            globals.getEditor().commit();
            this.finish();
        });
    }
}
