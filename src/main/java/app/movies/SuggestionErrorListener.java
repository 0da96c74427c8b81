package app.movies;

import android.widget.Toast;

import s2.p_2;
import s2.t_2;

public final class SuggestionErrorListener implements p_2.a_2 {

	public final MovieSuggestionLoader owner;

	public SuggestionErrorListener(MovieSuggestionLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void a(t_2 e) {
		// Any request error shows the same toast; the error itself is not looked at.
		Toast.makeText(this.owner.context, "Check your internet connection. May be its not responding..!", 
                        Toast.LENGTH_LONG).show();
    }
}
