/*
 * Downloads an update package into a fixed directory and shows its progress in a dialog, or in an
 * ongoing notification once downloadInBackground is set. showDownloadDialog builds the dialog,
 * deletes any old file and queues the URL with DownloadManager. It passes an
 * UpdateDownloadCallback, which calls back into updateProgress and onDownloadFinished. That
 * callback and the button listeners read and write the package-visible fields animationIndex,
 * downloadInBackground, listener and downloadUrl. ApkUpdater.forceUpgrade removes the dismiss
 * buttons and makes a finished or failed download close the host Activity.
 */
package com.caldario.libs.download;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.caldario.libs.LibsDrawable;
import com.caldario.libs.LibsId;
import com.caldario.libs.LibsLayout;
import com.caldario.libs.LibsString;
import com.caldario.libs.http.DownloadManager;
import com.caldario.libs.ui.InstallActivity;
import com.caldario.libs.widget.CWDialog;

import java.io.File;
import java.text.DecimalFormat;

public class AppUpdater {
    /**
     * Each constructor overwrites this static field, so getNotificationManager returns the
     * notifier of the most recently built instance.
     */
    private static NotificationManager notificationManager;
    private final Context context;
    final String downloadUrl;
    private final String fileName;
    /**
     * Download icon frames. Each progress report moves animationIndex to the next frame, which
     * animates both the dialog icon and the notification icon.
     */
    final int[] animationIds = {
            LibsDrawable.libs_stat_sys_download_anim1,
            LibsDrawable.libs_stat_sys_download_anim2,
            LibsDrawable.libs_stat_sys_download_anim3,
            LibsDrawable.libs_stat_sys_download_anim4,
            LibsDrawable.libs_stat_sys_download_anim5
    };
    final int animationCount = animationIds.length;
    private final Resources resources;
    /**
     * Formats percentages with two decimals; for example, 50 out of 200 gives 25.00.
     */
    DecimalFormat percentFormat = new DecimalFormat("0.00");
    /**
     * UpdateDownloadCallback also advances this index while the dialog is showing, and both places
     * wrap it back to 0 when it reaches animationCount.
     */
    int animationIndex = 0;
    UpdateCallback listener;
    private final NotificationManager notifier;
    private final Notification notification;
    public static final String downloadDir
            = AppUtils.getCaldarioDirPath() + "/download/";

    /**
     * When true, progress is drawn in the notification rather than the dialog, and a finished
     * download posts an install notification instead of opening the installer.
     */
    boolean downloadInBackground;

    public AppUpdater(final Context context, final String versionName,
                      final String fileName, final String downloadUrl, UpdateCallback listener) {
        this.context = context;
        this.fileName = fileName;
        this.downloadUrl = downloadUrl;
        this.listener = listener;
        File dir = new File(downloadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        notifier = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager = notifier;
        resources = context.getResources();
        String appName = resources.getString(LibsString.app_name);
        // The notification starts with frame 0 as its icon. The custom RemoteViews set below
        // supply its content layout.
        notification = new Notification(animationIds[animationIndex], resources.getString(
                LibsString.libs_downing_update, appName),
                System.currentTimeMillis());

        RemoteViews contentView = new RemoteViews(context.getPackageName(), LibsLayout.libs_download_notice_view);

        contentView.setTextViewText(LibsId.app_version_info,
                appName + "    " + resources.getString(LibsString.libs_version_code, versionName));

        notification.contentView = contentView;
    }

    public static NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public void showDownloadDialog() {
        final DownloadManager downloadManager = DownloadManager.getInstance();
        CWDialog dialog = new CWDialog(context);
        View view = LayoutInflater.from(context).inflate(LibsLayout.libs_update_download, null);
        final ProgressBar progressBar = (ProgressBar) view
                .findViewById(LibsId.downloadProgress);
        final TextView percent = (TextView) view
                .findViewById(LibsId.downloadPercent);
        final TextView appSize = (TextView) view
                .findViewById(LibsId.downloadAppSize);
        dialog.setContentView(view);
        dialog.setIconRes(LibsDrawable.libs_stat_sys_download_anim1);
        // The dialog icon already shows frame 0, so the first progress update continues from frame
        // 1.
        animationIndex++;
        dialog.setTitle(LibsString.libs_downloading);
        dialog.setCancelable(false);
        // A forced upgrade adds no buttons, and setCancelable(false) keeps the dialog on screen,
        // so the user cannot leave the download.
        if (!ApkUpdater.forceUpgrade) {
            // The positive button carries the cancel label and stops the transfer. The negative
            // button switches the download to the background.
            dialog.setOkButton(LibsString.libs_button_cancel, new CancelClickListener(this, downloadManager));
            dialog.setCancelButton(LibsString.libs_update_background,
                    new BackgroundDownloadClickListener(this));
        }
        // A dialog is never shown on an Activity that is finishing. Any other Context shows it
        // without that check.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        } else {
            dialog.show();
        }
        File file = new File(downloadDir + fileName);
        // Any earlier file with the same name is removed, so the download always writes to an
        // empty target.
        file.delete();
        downloadManager.enqueue(downloadUrl, null,
                file.getAbsolutePath(), new UpdateDownloadCallback(this, dialog,
                        progressBar, percent, appSize), downloadUrl);
    }

    /**
     * Finishes the host Activity unless the context is not an Activity or the listener's
     * keepActivity returns true.
     */
    final void finishHost() {
        boolean keepActivity = false;
        if (listener != null) {
            keepActivity = listener.keepActivity();
        }
        if (context instanceof Activity && !keepActivity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    void onDownloadFinished(CWDialog dialog) {
        // Foreground path: dismiss the dialog and launch the installer. Then either notify the
        // listener or, for a forced upgrade, close the host.
        if (!downloadInBackground) {
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }
            openInstaller();
            if (!ApkUpdater.forceUpgrade) {
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                finishHost();
            }
        } else {
            // Downloaded in the background: offer the install through the notification
            Intent intent = new Intent(context, InstallActivity.class);
            // The extra's key is the download directory string and its value is the full file
            // path, the same pair that openInstaller sends.
            intent.putExtra(downloadDir, downloadDir + fileName);
            notification.flags = Notification.FLAG_SHOW_LIGHTS;
            notification.icon = LibsDrawable.ic_update;
            PendingIntent contentIntent = PendingIntent.getActivity(
                    context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.setLatestEventInfo(context,
                    context.getString(LibsString.app_name),
                    context.getString(LibsString.libs_update_download_complete),
                    contentIntent);
            // Uses the same id as the progress notification, so the install prompt replaces that
            // entry instead of adding a second one.
            notifier.notify(90465501, notification);
        }
    }

    void updateProgress(int progress, int max) {
        // Clamps overshoot; for example, progress 300 with max 200 becomes 200 and shows 100.00%.
        if (progress > max) {
            progress = max;
        }
        RemoteViews contentView = notification.contentView;
        contentView
                .setImageViewResource(LibsId.download_indicate,
                        animationIds[animationIndex]);
        contentView.setTextViewText(LibsId.download_percent,
                percentFormat.format(progress * 100f / max) + "%");
        contentView.setProgressBar(LibsId.download_progress,
                max, progress, false);
        notification.icon = animationIds[animationIndex];
        notification.tickerText = context.getString(LibsString.app_name);

        contentView.setTextViewText(LibsId.download_app_size, max +"kb");

        notification.flags = Notification.FLAG_SHOW_LIGHTS|Notification.FLAG_ONGOING_EVENT;

        PendingIntent contentIntent = null;
        // A content intent is attached only on API level 13 and below. It opens InstallActivity
        // without a file extra.
        if(Integer.parseInt(Build.VERSION.SDK)<=Build.VERSION_CODES.HONEYCOMB_MR2){
            contentIntent = PendingIntent.getActivity(context, 0,
                    new Intent(context, InstallActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = contentIntent;
        }
        notifier.notify(90465501, notification);
        // Advances and wraps the frame index; with five frames, index 4 becomes 5 and is then
        // reset to 0.
        animationIndex++;
        if (animationIndex >= animationCount) {
            animationIndex = 0;
        }
    }

    private void openInstaller() {
        Intent intent = new Intent(context, InstallActivity.class);
        intent.putExtra(downloadDir, downloadDir + fileName);
        context.startActivity(intent);
    }
}
