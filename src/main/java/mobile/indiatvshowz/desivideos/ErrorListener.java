package mobile.indiatvshowz.desivideos;

import s2.p_2;
import s2.t_2;

/**
 * Errors are ignored, so a network failure leaves the loading dialog showing with no retry
 * offered.
 */
public final class ErrorListener implements p_2.a_2 {
	@Override
	public final void a(t_2 error) {

	}
}
