package app.network.loaders;

import s2.t_2;

/**
 * Error listener that drops every error, so failures give no callback.
 */
public final class NoOpErrorListener implements s2.p_2.a_2 {
        @Override
        public final void a(t_2 error) {
                // do nothing
        }
}
