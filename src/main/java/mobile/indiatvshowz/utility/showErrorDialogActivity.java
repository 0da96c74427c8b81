package mobile.indiatvshowz.utility;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import mobile.indiatvshowz.R;

/**
 * Shows the crash report that CrashReportHandler hands over in the extra "Error"; closing it
 * closes the screen.
 */
public class showErrorDialogActivity extends AppCompatActivity implements DialogInterface.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set, so the dialog is the whole screen. It cannot be cancelled, so back or
        // an outside tap cannot close it and leave an empty activity behind.
        new AlertDialog.Builder(this).setTitle(R.string.error_report)
                .setMessage(getIntent().getStringExtra("Error"))
                .setPositiveButton(R.string.error_close, this)
                .setCancelable(false).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The close button is the only way out, and it ends the activity along with the dialog.
        finish();
    }
}
