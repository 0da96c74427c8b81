package mobile.indiatvshowz.utility;

/**
 * Passed as the ads initialization callback from Globals.onCreate; it has no effect.
 */
public final class GlobalsInitCallback implements o4.b_2 {
   @Override
   public final void a() {
      String tag = Globals.logTag;
   }
}
