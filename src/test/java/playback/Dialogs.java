package playback;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.utility.Globals;

/** Test support: the dialogs and toasts of the playlist screens, and the playlists stored. */
public final class Dialogs {

    /**
     * Every helper below acts on the newest dialog, so a later dialog hides an earlier one from
     * them.
     */
    public static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a row of the latest dialog's list (the playlist chooser). */
    public static void pick(int row) {
        ((AlertDialog) latest()).getListView().performItemClick(null, row, row);
        // Runs the work the tap posted, so its toast or next dialog exists before the caller
        // asserts.
        shadowOf(getMainLooper()).idle();
    }

    /** The description of a chooser row, e.g. "Videos 2". */
    public static String count(int row) {
        // Builds the row straight from the adapter, so no layout pass is needed.
        View view = ((AlertDialog) latest()).getListView().getAdapter().getView(row, null, null);
        return ((TextView) view.findViewById(R.id.txt_desc)).getText().toString();
    }

    /** Types a name into the latest dialog's input and presses its Ok button. */
    public static void name(String name) {
        ((EditText) latest().findViewById(R.id.input)).setText(name);
        press(android.R.id.button1);
    }

    /** Presses a button (android.R.id.button1 is the positive one) or a view of the latest dialog. */
    public static void press(int id) {
        latest().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static String message() {
        return ((TextView) latest().findViewById(android.R.id.message)).getText().toString();
    }

    public static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        // A toast with no view is read by its text; one with a view is read from its tv_message.
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(R.id.tv_message)).getText().toString();
    }

    /** Each stored playlist as "name: id id", in the stored order of names. */
    public static List<String> stored() {
        Context app = RuntimeEnvironment.getApplication();
        ArrayList<Pair<String, ArrayList<HashMap<String, String>>>> entries = Globals.loadPlaylistEntries(app);
        List<String> out = new ArrayList<>();
        // Names set the order, and entries are matched by exact name; a name with no entry gives a
        // line with no ids, e.g. "Lost:".
        for (Object name : Globals.loadPlaylistNames(app)) {
            StringBuilder line = new StringBuilder(name + ":");
            for (Pair<String, ArrayList<HashMap<String, String>>> entry : entries) {
                for (HashMap<String, String> video : entry.first.equals(name) ? entry.second : new ArrayList<HashMap<String, String>>()) {
                    line.append(' ').append(video.get("youtube_id"));
                }
            }
            out.add(line.toString());
        }
        return out;
    }
}
