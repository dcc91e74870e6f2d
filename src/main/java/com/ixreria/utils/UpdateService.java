/*
 * Downloads an update package in the background and reports it through a single notification.
 * onStartCommand reads the URL extra from the start intent and hands it to an UpdateAsyncTasker,
 * whose listener callbacks redraw the notification built in onCreate as progress arrives. When the
 * task finishes with a non-empty result, that value is put into an intent for InstallActivity as
 * "file_path" and attached to the notification, so tapping it opens that activity. The builder,
 * manager and random generator are created once in onCreate and shared by every task the service
 * starts.
 */
package com.ixreria.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.ixreria.activity.InstallActivity;
import com.ixreria.client.R;

import java.util.Random;

public class UpdateService extends Service {

    private static final String TAG = "UpdateService";

    /**
     * Intent extra key under which callers pass the download URL; onStartCommand stops the service
     * when it is missing or empty.
     */
    public static final String URL = "url";
    private NotificationCompat.Builder mNotificationBuilder;
    private NotificationManager mNotificationManager;
    private Random mRandom;


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service works only through
        // startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The fixed seed gives the same sequence of random draws each time the service is created;
        // those draws add occasional extra refreshes in onProgressUpdate.
        mRandom = new Random(47);
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationBuilder = new NotificationCompat.Builder(this);
        mNotificationBuilder.setContentTitle("Amiee下载")
                .setContentText("正在下载更新包")
                .setSmallIcon(R.drawable.ic_ixreria_launcher);
    }


    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A null intent, as when the system restarts the service, is treated like a missing URL.
        final String urlString = intent == null ? null : intent.getStringExtra(URL);
        if (TextUtils.isEmpty(urlString)) {
            stopSelf();
        } else {
            UpdateAsyncTasker asyncTasker = new UpdateAsyncTasker(UpdateService.this, new UpdateAsyncTasker.UpdateListener() {
                @Override
                public void onPostExecute(String result) {
                    if (!TextUtils.isEmpty(result)) {
                        Intent installIntent = new Intent(Intent.makeMainActivity(new ComponentName(UpdateService.this, InstallActivity.class)));
                        installIntent.putExtra("file_path", result);
                        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // FLAG_ONE_SHOT lets the pending intent be sent only once, and
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
                        // outside an activity context.
                        PendingIntent pendingIntent = PendingIntent.getActivity(UpdateService.this, 0, installIntent, PendingIntent.FLAG_ONE_SHOT);
                        mNotificationBuilder
                                .setContentIntent(pendingIntent)
                                .setContentText("下载完毕,点击开始更新")
                                .setProgress(0, 0, false);

                        // This uses the same id 0 as the progress updates, so the finished notice
                        // replaces the progress notification in place, and setProgress(0, 0,
                        // false) above hides the bar.
                        mNotificationManager.notify(0, mNotificationBuilder.build());
                        AMLog.e(TAG, result);
                    }

                }

                @Override
                public void onPreExecute() {

                }

                @Override
                public void onProgressUpdate(Integer... values) {
                    // The values are read with max first and current progress second.
                    int max = values[0];
                    int progress = values[1];
                    AMLog.e(TAG, progress + "/" + max);
                    // Refresh the notification only now and then to limit notify calls
                    if (progress % 1024 == 0
                            || progress % 512 == 0
                            || progress % 128 == 0
                            || progress % 64 == 0
                            || mRandom.nextInt(100) <= 3) {
                        // Any multiple of 128, 512 or 1024 is also a multiple of 64, so this runs
                        // when progress is a multiple of 64 (for example 192 but not 200). It also
                        // runs when nextInt(100) returns 0 to 3, which is about 4 draws in 100.
                        mNotificationBuilder
                                .setProgress(max, progress, false);
                        mNotificationManager.notify(0, mNotificationBuilder.build());
                    }

                }
            });
            // Each start command with a URL launches its own task, and all of these tasks update
            // the same builder under notification id 0.
            asyncTasker.execute(urlString);
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
