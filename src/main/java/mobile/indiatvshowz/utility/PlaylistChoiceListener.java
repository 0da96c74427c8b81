/*
 * Handles a row tap in the playlist chooser opened by AppUtils.showAddPlaylistDialog. Row 0 opens
 * a name dialog whose Ok goes to PlaylistNameListener and whose Cancel goes to
 * DismissActivityListener. Any other row maps to a stored playlist name, finds the (name, videos)
 * pair with that exact name among the stored entries, and adds the PlaybackQueue's current video
 * unless a video with the same youtube_id is already there. Names and entries are loaded from
 * Globals as two separate lists, and only the entries are saved back here.
 */
package mobile.indiatvshowz.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;

import mobile.indiatvshowz.R;

import playback.PlaybackQueue;

public final class PlaylistChoiceListener implements DialogInterface.OnClickListener {
    public final Globals globals;
    public final Context context;

    public PlaylistChoiceListener(Context context, Globals globals) {
        this.context = context;
        this.globals = globals;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The chooser is closed before either branch, so the name dialog or the toast appears on
        // its own.
        dialog.dismiss();
        if (which == 0) {
            Context context=this.context;
            final Globals app = (Globals) context.getApplicationContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Unlike the chooser, the name dialog closes on back or an outside touch.
            builder.setCancelable(true);
            String chooserTitle = "Add Playlist";
            SpannableString spannableString = new SpannableString(chooserTitle);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
            spannableString.setSpan(foregroundColorSpan, 0, chooserTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setTitle(spannableString);
            // The layout is inflated without a parent and must contain the R.id.input field used
            // below.
            View customLayout = LayoutInflater.from(context).inflate(R.layout.custom_alert_layout, null);
            builder.setView(customLayout);
            final EditText nameInput = customLayout.findViewById(R.id.input);
            nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
            nameInput.setHint("Enter playlist name");
            DialogInterface.OnClickListener cancelListener = new DismissActivityListener(context, app);
            builder.setNegativeButton("Cancel", cancelListener);


            DialogInterface.OnClickListener okListener = new PlaylistNameListener(nameInput, app, context);
            builder.setPositiveButton("Ok", okListener);
            final Dialog nameDialog = builder.create();
            nameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
            nameDialog.getWindow().setBackgroundDrawable(colorDrawable);
            nameDialog.show();

        } else {
            Context context=this.context;
            String playlistName = "";
            ArrayList names = Globals.loadPlaylistNames(context);
            final ArrayList entries = Globals.loadPlaylistEntries(context);
            // position 0 is the "new playlist" entry, so names start at 1
            int index = which - 1;

            // For example, which 2 gives index 1, the second stored name.
            playlistName = (String) names.get(index);

            // -99 means "no entry found"; a found position is always 0 or more.
            int selectedPlaylistPosition = -99;
            int playlistCount = entries.size();

            int stillExist;
            // Matching is exact and case-sensitive, and the first matching entry wins.
            for (stillExist = 0; stillExist < playlistCount; ++stillExist) {
                if (((String) ((Pair) entries.get(stillExist)).first).equals(playlistName)) {
                    selectedPlaylistPosition = stillExist;
                    break;
                }
            }

            int alreadyExists = 0;
            if (selectedPlaylistPosition == -99) {
                // A stored name without its entries gets them now, so the video has a place to go.
                entries.add(new Pair(playlistName, new ArrayList()));
                // The new pair is appended, so its position is the old size: with 3 entries, it
                // lands at 3.
                selectedPlaylistPosition = playlistCount;
            } else {
                ArrayList selectedVideos = (ArrayList) ((Pair) entries.get(selectedPlaylistPosition)).second;
                int videoCount = selectedVideos.size();
                // Duplicates are detected by youtube_id only, not by comparing the whole data map.
                String selectedVideoId = (String) PlaybackQueue.getInstance().current.data.get("youtube_id");

                for (int videoIndex = 0; videoIndex < videoCount; ++videoIndex) {
                    HashMap video = (HashMap) selectedVideos.get(videoIndex);
                    if (((String) video.get("youtube_id")).equals(selectedVideoId)) {
                        alreadyExists = 1;
                        break;
                    }
                }
            }

            stillExist = 0;
            if (alreadyExists == 0) {
                ((ArrayList) ((Pair) entries.get(selectedPlaylistPosition)).second).add(PlaybackQueue.getInstance().current.data);
                if (Globals.savePlaylistEntries(context, entries)) {
                    globals.showCustomToast((Activity) context, "Added video to ".concat(String.valueOf(((String) names.get(index)))));
                } else {
                    globals.showCustomToast((Activity) context, "Failed to save Playlist.");
                }

                // In playlist mode 1, the entries are reloaded from storage and the playlist at
                // the queue's playlistIndex is searched for the current youtube_id, with
                // stillExist set to 1 on a match.
                if (PlaybackQueue.getInstance().playlistMode == 1) {
                    ArrayList playlist = Globals.loadPlaylistEntries(context);
                    int playlistId = PlaybackQueue.getInstance().playlistIndex;
                    ArrayList tempPlaylist = (ArrayList) ((Pair) playlist.get(playlistId)).second;
                    int playlistSize = tempPlaylist.size();
                    String currentVideoId = (String) PlaybackQueue.getInstance().current.data.get("youtube_id");

                    for (int videoIdInPlaylist = 0; videoIdInPlaylist < playlistSize; ++videoIdInPlaylist) {
                        HashMap entry = (HashMap) tempPlaylist.get(videoIdInPlaylist);
                        if (((String) entry.get("youtube_id")).equals(currentVideoId)) {
                            stillExist = 1;
                            break;
                        }
                    }

                }
            } else {
                // Nothing is added or saved in this case.
                globals.showCustomToast((Activity) context, "Video is already exist in this playlist.");
            }


        }
    }
}
