/*
 * Static pixel height and width of the display, both 0 until cacheScreenSize fills them from the
 * display metrics.
 */
package mobile.indiatvshowz.utility;

import android.content.Context;

public final class ScreenSize {

    public static int height;
    public static int width;

    public static void cacheScreenSize(Context context) {
         height = context.getResources().getDisplayMetrics().heightPixels;
         width = context.getResources().getDisplayMetrics().widthPixels;
    }
}
