/*
 * Completion listener passed to MobileAds.initialize in Globals.onCreate; it ignores the status
 * and does nothing.
 */
package mobile.indiatvshowz.utility;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class GlobalsInitCallback implements OnInitializationCompleteListener {
   @Override
   public final void onInitializationComplete(InitializationStatus status) {
   }
}
