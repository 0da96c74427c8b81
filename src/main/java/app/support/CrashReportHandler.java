/*
 * uncaughtException drives the work. It writes a timestamp header, lets appendDeviceInfo fill the
 * middle section, then adds the stack trace. It logs the whole text twice and hands it over under
 * the "Error" intent extra. The stored activity is the only context used, both for the package and
 * storage queries and for starting the error screen.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;


import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Locale;

import mobile.indiatvshowz.utility.showErrorDialogActivity;

/**
 * Builds a report with device information and the stack trace of an uncaught
 * exception, shows it in showErrorDialogActivity and exits the process.
 */
public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Context for the package lookup and for starting the error screen; it has to still be usable
     * when a crash happens.
     */
    public final Activity activity;

    /**
     * Appends one "Label: value" line per fact, in this order: locale, version and package, build
     * fields, then internal storage sizes in bytes.
     */
    public final void appendDeviceInfo(StringBuilder stringbuilder) {
        Context context = activity;
        stringbuilder.append("Locale: ");
        stringbuilder.append(Locale.getDefault());
        stringbuilder.append('\n');
        // A failed package lookup does not stop the report. One fallback line naming the package
        // replaces the Version and Package lines.
        try {
            PackageInfo packageinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            stringbuilder.append("Version: ");
            stringbuilder.append(packageinfo.versionName);
            stringbuilder.append('\n');
            stringbuilder.append("Package: ");
            stringbuilder.append(packageinfo.packageName);
            stringbuilder.append('\n');
        } catch (Exception exception) {
            Log.e("CustomExceptionHandler", "Error", exception);
            stringbuilder.append("Could not get Version information for ");
            stringbuilder.append(context.getPackageName());
            stringbuilder.append('\n');
        }
        stringbuilder.append("Phone Model: ");
        stringbuilder.append(Build.MODEL);
        stringbuilder.append('\n');
        stringbuilder.append("Android Version: ");
        stringbuilder.append(Build.VERSION.RELEASE);
        stringbuilder.append('\n');
        stringbuilder.append("Board: ");
        stringbuilder.append(Build.BOARD);
        stringbuilder.append('\n');
        stringbuilder.append("Brand: ");
        stringbuilder.append(Build.BRAND);
        stringbuilder.append('\n');
        stringbuilder.append("Device: ");
        stringbuilder.append(Build.DEVICE);
        stringbuilder.append('\n');
        stringbuilder.append("Host: ");
        stringbuilder.append(Build.HOST);
        stringbuilder.append('\n');
        stringbuilder.append("ID: ");
        stringbuilder.append(Build.ID);
        stringbuilder.append('\n');
        stringbuilder.append("Model: ");
        stringbuilder.append(Build.MODEL);
        stringbuilder.append('\n');
        stringbuilder.append("Product: ");
        stringbuilder.append(Build.PRODUCT);
        stringbuilder.append('\n');
        stringbuilder.append("Type: ");
        stringbuilder.append(Build.TYPE);
        stringbuilder.append('\n');
        // Sizes are block counts times block size for the data partition. For example, 1,000,000
        // blocks of 4096 bytes gives 4096000000. "Available" counts only the blocks open to apps.
        File dataDirectory = Environment.getDataDirectory();
        StatFs statfs = new StatFs(dataDirectory.getPath());
        stringbuilder.append("Total Internal memory: ");
        stringbuilder.append(statfs.getBlockCountLong()
                * statfs.getBlockSizeLong());
        stringbuilder.append('\n');
        stringbuilder.append("Available Internal memory: ");
        stringbuilder.append(statfs.getAvailableBlocksLong()
                * statfs.getBlockSizeLong());
        stringbuilder.append('\n');
    }

    public CrashReportHandler(Activity activity)
    {
        Thread.getDefaultUncaughtExceptionHandler();
        this.activity = activity;
    }
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        final Activity lActivity = activity;
        try {
            final StringBuilder report = new StringBuilder();
            final Date curDate = new Date();
            report.append((new StringBuilder("Error Report collected on : "))
                    .append(curDate.toString()).toString());
            report.append('\n');
            report.append('\n');
            report.append((new StringBuilder(
                    "Informations :"))
                    .append('\n').toString());
            appendDeviceInfo(report);
            report.append((new StringBuilder()).append('\n')
                    .toString());
            report.append((new StringBuilder()).append('\n')
                    .toString());
            report.append((new StringBuilder("Stack:\n"))
                    .toString());
            // printStackTrace writes the trace, including its causes, into the StringWriter, which
            // turns it into the text appended to the report.
            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            throwable.printStackTrace(printWriter);
            report.append(result.toString());
            printWriter.close();
            report.append((new StringBuilder()).append('\n')
                    .toString());
            report.append("****  End of current Report ***");
            Log.e("DUU", "uncaughtException: "+report);
            Log.d(CrashReportHandler.class.getName(),
                    (new StringBuilder())
                    .append("uncaughtException").append(" :: ").toString()
                    + report);
            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK.
            // Together they start the error screen in a fresh task with the old activities
            // cleared.
            Intent intent = new Intent(lActivity,
                    showErrorDialogActivity.class);
            intent.putExtra("Error",
                    report.toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            lActivity.startActivity(intent);
            // Ends the process right after the start request, so control never returns to the
            // failing thread.
            System.exit(0);
        } catch (Throwable ex) {
            Log.e(CrashReportHandler.class.getName(),
                    "Error while sending error e-mail", ex);
        }

    }
}
