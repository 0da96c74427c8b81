package app.network.loaders;

import android.widget.Toast;

import s2.t_2;

/**
 * Any suggestion request failure just toasts; the callback is never called.
 */
public final class SuggestionErrorListener implements s2.p_2.a_2 {
        public final SuggestionFetcher fetcher;
        public SuggestionErrorListener(SuggestionFetcher fetcher) {
                this.fetcher = fetcher;
        }

        @Override
        public final void a(t_2 error) {
                Toast.makeText(fetcher.context,
                                "Check your internet connection. May be its not responding..!",
                                Toast.LENGTH_LONG).show();
        }
}
