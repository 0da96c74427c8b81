/*
 * Handles the Ok button of the add-playlist dialog by checking the typed name and appending it to
 * the fragment's shared lists. A blank name is rejected with a field error and a toast. A name
 * that matches an existing one, ignoring case and surrounding spaces, shows an info dialog
 * instead. Otherwise the name and an empty entry list are added, names are saved first and entries
 * only when that save succeeds, and the fragment rebuilds its cursor.
 */
package playlist;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.support.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;

public final class AddPlaylistClickListener implements DialogInterface.OnClickListener {

    public final PlaylistFragment fragment;
    public final EditText nameInput;
    public final Context context;

    public AddPlaylistClickListener(PlaylistFragment fragment, EditText nameInput, FragmentActivity context) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Acts as a flag, 1 for a blank name and 0 for a usable one, and is later reused as the
        // loop index.
        int i = 1;

        if (nameInput.getText().toString().trim().length() == 0) {
            nameInput.setError("Please enter Playlist Name.");
        } else {
            i = 0;
            nameInput.setError(null);
        }

        if (i == 0) {
            dialog.dismiss();
            String playlistName = nameInput.getText().toString().trim();
            boolean alreadyExists = false;
            int count = fragment.playlistNames.size();
            // Linear scan over existing names; for example a typed "Songs" matches a stored "
            // songs " and stops the loop.
            for (i = 0; i < count; i++) {
                if (fragment.playlistNames.get(i).toString().trim().equalsIgnoreCase(playlistName)) {
                    alreadyExists = true;
                    break;
                }
            }

            if(alreadyExists) {
                fragment.globals.hideKeyboard(fragment.requireActivity());
                HashMap<MessageDialog.DialogKey, String> dialogParams = new HashMap<MessageDialog.DialogKey, String>();
                dialogParams.put(MessageDialog.DialogKey.btnPositive, "ok");
                dialogParams.put(MessageDialog.DialogKey.sTitle, "Ooops");
                dialogParams.put(MessageDialog.DialogKey.sMessage, "Playlist already exist.");
                dialogParams.put(MessageDialog.DialogKey.isCancelable, "true");
                new MessageDialog(fragment.requireActivity(), dialogParams, MessageDialog.DIALOG_TYPE_INFO);
            }else {
                fragment.playlistNames.add(nameInput.getText().toString().trim());
                fragment.playlistEntries.add(new Pair<String, ArrayList<HashMap<String, String>>>(nameInput.getText().toString().trim(), new ArrayList<HashMap<String, String>>()));

                // Entries are written only after the names list saved, so a failed save leaves the
                // entry list unsaved even though both in-memory lists already hold the new
                // playlist.
                boolean namesSaved = fragment.globals.savePlaylistNames(fragment.requireActivity(), fragment.playlistNames);
                if (namesSaved) {
                    fragment.globals.savePlaylistEntries(fragment.requireActivity(), fragment.playlistEntries);
                    fragment.globals.showCustomToast(fragment.requireActivity(), "Playlist added successfully.");
                } else {
                    fragment.globals.showCustomToast(fragment.requireActivity(), "Failed to save Playlist.");
                }

                fragment.refreshPlaylistCursor();

            }

        } else {
            Toast.makeText(context, "Please enter Playlist Name.", Toast.LENGTH_SHORT).show();
        }
    }
}
