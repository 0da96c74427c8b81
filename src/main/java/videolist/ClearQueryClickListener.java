package videolist;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import android.util.Log;

import app.support.ProgressHud;

/**
 * Clears the query, hides the keyboard, then returns to the unfiltered list after 1700 ms.
 */
public final class ClearQueryClickListener implements View.OnClickListener {

    public final VideoListFragment fragment;

    public ClearQueryClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Log.d("AAA","aaa");
        fragment.searchView.setQuery("", false);
        fragment.searchView.clearFocus();
        Activity activity = fragment.getActivity();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        //Find the currently focused view, so we can grab the correct window token from it.
        View clearView = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (clearView == null) {
            // hideSoftInputFromWindow needs a window token, so a plain view stands in when nothing
            // has focus.
            clearView = new View(activity);
        }
        imm.hideSoftInputFromWindow(clearView.getWindowToken(), 0);
        fragment.listState.query = "";
        fragment.loadingDialog = ProgressHud.showLoading(fragment.getActivity());

        new Handler().postDelayed(new ResetListRunnable(fragment), 1700);
    }
}
