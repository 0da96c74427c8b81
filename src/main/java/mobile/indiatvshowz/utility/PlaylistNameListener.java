/*
 * Handles the Ok button of the new-playlist name dialog. A blank or whitespace-only name is
 * rejected. A name that matches a stored one, ignoring case and surrounding spaces, brings up an
 * info MessageDialog. Otherwise the name is appended to the stored names, a (name, [current
 * video]) pair is appended to the stored entries, both are saved in that order, and a toast
 * reports the outcome.
 */
package mobile.indiatvshowz.utility;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import playback.PlaybackQueue;

import app.support.MessageDialog;

public final class PlaylistNameListener implements DialogInterface.OnClickListener {
    public final EditText playlistNameInput;
    public final Context context;
    public final Globals globals;

    public PlaylistNameListener(EditText playlistNameInput, Globals globals, Context context) {
        this.playlistNameInput = playlistNameInput;
        this.globals = globals;
        this.context = context;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean nameGiven;
        // The text is trimmed first, so "   " counts as empty. AlertDialog buttons close the
        // dialog after the listener returns, so the field error is followed by the toast at the
        // end.
        if (this.playlistNameInput.getText().toString().trim().length() == 0) {
            this.playlistNameInput.setError("Please enter Playlist Name.");
            nameGiven = false;
        } else {
            this.playlistNameInput.setError(null);
            nameGiven = true;
        }
        if (nameGiven) {
            Globals globals = this.globals;
            Context context = this.context;
            // The stored context must be an Activity; this cast, and the later ones for the
            // toasts, fail otherwise.
            Activity activity = (Activity) context;
            Globals.hideKeyboard(activity);
            dialog.dismiss();
            boolean isExist = false;
            ArrayList names = Globals.loadPlaylistNames(context);
            ArrayList entries = Globals.loadPlaylistEntries(context);
            String playlistName = this.playlistNameInput.getText().toString().trim();
            int nameCount = names.size();
            for (int ctr = 0; ctr < nameCount; ctr++) {
                // Stored names are trimmed and compared ignoring case, so " Hits " and "hits"
                // count as the same playlist.
                if (((String) names.get(ctr)).trim().equalsIgnoreCase(playlistName)) {
                    isExist = true;
                    break;
                }
            }
            if (isExist) {
                final HashMap<MessageDialog.DialogKey, String> infoBundle = new HashMap<MessageDialog.DialogKey, String>();
                // Every MessageDialog setting is passed as a string, including "true" for
                // isCancelable.
                infoBundle.put(MessageDialog.DialogKey.btnPositive, "ok");
                infoBundle.put(MessageDialog.DialogKey.sTitle, "Ooops");
                infoBundle.put(MessageDialog.DialogKey.sMessage, "Playlist already exist.");
                infoBundle.put(MessageDialog.DialogKey.isCancelable, "true");

                MessageDialog messageDialog = new MessageDialog(context, infoBundle, MessageDialog.DIALOG_TYPE_INFO);
            } else {
                // The trimmed name goes to the end of the names list, and its pair to the end of
                // the entries list.
                names.add(this.playlistNameInput.getText().toString().trim());
                ArrayList videos = new ArrayList();
                // The new playlist starts with one video: the PlaybackQueue's current data map.
                videos.add(PlaybackQueue.getInstance().current.data);
                entries.add(new Pair(this.playlistNameInput.getText().toString().trim(), videos));
                // Entries are saved only after names succeed. A failed entry save shows the failure
                // and leaves the name without an entry.
                if (Globals.savePlaylistNames(context, names)) {
                    if (Globals.savePlaylistEntries(context, entries)) {
                        globals.showCustomToast((Activity) context, ("Added video to ".concat(String.valueOf(this.playlistNameInput.getText().toString().trim()))));
                    } else {
                        globals.showCustomToast((Activity) context, ("Failed to save Playlist."));
                    }
                } else {
                    globals.showCustomToast((Activity) context, ("Failed to save Playlist."));
                }
            }
        } else {
            Toast.makeText(context, "Please enter Playlist Name.", Toast.LENGTH_SHORT).show();
        }
    }
}
