package mobile.indiatvshowz.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import f.d0_2;

import mobile.indiatvshowz.R;

/**
 * Common base activity that gives every screen's action bar a solid black background.
 */
public class BaseActivity extends f.h_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The decoded bitmap drawable is never applied; only the color is set.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ab_transparent_blue);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(this.getResources(), bitmap);
        f.a_2 actionBar = this.U();
        // -16777216 is 0xFF000000, opaque black.
        ColorDrawable background = new ColorDrawable(-16777216);
        ((d0_2) actionBar).d.setPrimaryBackground(background);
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
