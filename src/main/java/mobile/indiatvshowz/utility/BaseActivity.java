/*
 * Base activity for the app's screens. After the normal AppCompat setup in onCreate it gives the
 * support action bar a solid black background, and its resume and pause overrides only call
 * through to AppCompatActivity.
 */
package mobile.indiatvshowz.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import mobile.indiatvshowz.R;

public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ab_transparent_blue);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(this.getResources(), bitmap);
        // getSupportActionBar returns null when the theme has no action bar, so subclasses need a
        // theme that provides one.
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        ColorDrawable background = new ColorDrawable(Color.BLACK);
        actionBar.setBackgroundDrawable(background);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
