/*
 * Downloads one workout day's files as a scheduled job, taking the day from the job tag. Before
 * anything else, onStartJob injects the event broadcaster, then queues the day's "initialized" and
 * "failed" files and marks them "downloading". The per-file callback writes the result to Realm,
 * updates an ongoing notification tagged with the date, and publishes a partial event. The batch
 * callback replaces or cancels that notification, publishes a full or empty event, and ends the
 * job, asking for a reschedule only on failure.
 */
package pl.lanvovio.dietandtraining.data.database;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import io.realm.Realm;
import timber.log.Timber;
import io.realm.RealmQuery;

import java.util.List;

import javax.inject.Inject;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.BaseApplication;
import pl.lanvovio.dietandtraining.core.download.DownloadManager;
import pl.lanvovio.dietandtraining.core.download.EventBroadcaster;
import pl.lanvovio.dietandtraining.data.database.realm.FileEntity;
import pl.lanvovio.dietandtraining.ui.start.StartActivity;

public class FilesJobService extends JobService {
    @Inject
    EventBroadcaster eventBus;

    @Override
    public boolean onStartJob(final JobParameters job) {
        // Must run first, because both callbacks publish through eventBus.
        BaseApplication.Companion.getComponent().injectFilesJob(this);
        final String date = job.getTag();
        final String directory = String.format("/files/%s", date);

        final Realm realm = Realm.getDefaultInstance();
        RealmQuery<FileEntity> query = realm.where(FileEntity.class);
        query.equalTo("date", date);
        // The loop below reads these results, so it has to finish before the realm is closed.
        List<FileEntity> allFiles = query.findAll();

        // Counts every file of the day, including those already completed, so that computeProgress
        // can credit files that were not queued.
        final int filesCount = allFiles.size();

        final DownloadManager fileDownloader = new DownloadManager(getFilesDir().getAbsolutePath() + directory);

        Timber.e(date + " - all files: " + allFiles.size());

        for (FileEntity file: allFiles) {
            String status = file.getStatus();

            // Files stuck in "downloading" are not queued again here, unlike in DayDownloader's
            // force mode.
            if (status.equals("initialized") || status.equals("failed")) {
                fileDownloader.addDownload(file.getUrl(), WorkoutStore.encodeToBase64(file.getId()));
                updateFileStatus(file.getUrl(), "downloading", date);
            }
        }

        realm.close();

        fileDownloader.setCompletionListener((success, downloader) -> {
            Realm threadRealm = Realm.getDefaultInstance();
            threadRealm.beginTransaction();

            RealmQuery<FileEntity> threadQuery = threadRealm.where(FileEntity.class);
            threadQuery.equalTo("date", date);
            // Matching on both date and url narrows the lookup to this day's record when the same
            // url appears under several dates.
            threadQuery.equalTo("url", downloader.getUrl());
            FileEntity currentFile = threadQuery.findFirst();

            if (currentFile != null) {
                currentFile.setStatus(success ? "completed" : "failed");

                if (success) {
                    Timber.i("File has been downloaded: " + date);
                    currentFile.setLocalPath(downloader.getFilePath());
                }
            }

            threadRealm.commitTransaction();
            threadRealm.close();

            // Progress is computed after the commit and for failures too, so a failed file still
            // refreshes the notification and the event.
            int progress = computeProgress(fileDownloader, filesCount);

            showProgressNotification(date, progress, date);

            eventBus.publish(EventBroadcaster.Event.createPartial(date, progress));
        });

        fileDownloader.setBatchListener(success -> {
            if (success) {
                showCompletedNotification(
                    String.format("%s (%s)", "Workout", date),
                    "Download completed",
                    date
                );

                eventBus.publish(EventBroadcaster.Event.createFull(date));
            } else {
                cancelNotification(date);

                eventBus.publish(EventBroadcaster.Event.createEmpty(date, computeProgress(fileDownloader, filesCount)));
            }

            // The second argument asks the scheduler to retry: true only when the batch did not
            // fully succeed.
            jobFinished(job, !success);
        });

        // Returning true tells the scheduler that work continues in the callbacks. When nothing is
        // queued the job is finished at once and false is returned.
        if (fileDownloader.hasUnfinished()) {
            Timber.e("Start downloading: " + date);
            fileDownloader.startAll();

            return true;
        } else {
            jobFinished(job, false);

            return false;
        }
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        Timber.e("JOB STOP!!!!!!!!!!");

        // Returning false asks for no reschedule when the system stops the job.
        return false;
    }

    /**
     * An ongoing notification with a 0–100 bar. It uses the date as tag and the id 1334, so each
     * update replaces the previous one for the same day.
     */
    private void showProgressNotification(String title, int progress, String tag) {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "fitapp-downloading");
        notification.setSmallIcon(R.drawable.ic_camera_icon);
        notification.setContentTitle(title);
        notification.setProgress(100, progress, false);
        notification.setAutoCancel(false);
        notification.setOngoing(true);
        notification.setContentText("Download in progress...");
        notification.setContentIntent(createContentIntent());

        showNotification(notification, tag);
    }

    /**
     * Progress and completion notifications share this tag and id pair, so the completion replaces
     * the ongoing progress entry in place. A null manager quietly skips the call.
     */
    private void showNotification(NotificationCompat.Builder notification, String tag) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (mNotificationManager != null) {
            mNotificationManager.notify(tag, 1334, notification.build());
        }
    }

    /**
     * Same per-file status write as in DayDownloader, but matched on date and url.
     */
    private void updateFileStatus(String url, String status, String date) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        RealmQuery<FileEntity> query1 = realm.where(FileEntity.class);
        query1.equalTo("date", date);
        query1.equalTo("url", url);
        FileEntity file = query1.findFirst();

        if (file != null) {
            file.setStatus(status);
        }

        realm.commitTransaction();
        realm.close();
    }

    /**
     * Files the job did not queue count as already done: (filesCount − queued + completed) /
     * filesCount × 100, truncated. For example, with 10 files, 4 queued and 1 completed, (10 − 4 +
     * 1) / 10 × 100 = 70. When filesCount is 0, the result is NaN, and casting NaN to int gives 0.
     */
    private int computeProgress(DownloadManager fileDownloader, int filesCount) {
        int progress = (int) (
                (float) (filesCount - fileDownloader.getDownloadCount() + fileDownloader.countCompleted()) /
                                filesCount * 100.0F
        );

        return progress;
    }

    /**
     * Removes the entry for this day, matched by the same tag and id 1334.
     */
    private void cancelNotification(String tag) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (mNotificationManager != null) {
            mNotificationManager.cancel(tag, 1334);
        }
    }

    /**
     * Opens StartActivity on top of its declared parent stack. Request code 0 with
     * FLAG_UPDATE_CURRENT means every notification shares one PendingIntent.
     */
    private PendingIntent createContentIntent() {
        Intent targetIntent = new Intent(this, StartActivity.class);

        TaskStackBuilder builder = TaskStackBuilder.create(this);
        builder.addParentStack(StartActivity.class);
        builder.addNextIntent(targetIntent);

        return builder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Neither ongoing nor carrying a progress bar, so the user can dismiss it once it replaces the
     * progress entry.
     */
    private void showCompletedNotification(String title, String message, String tag) {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "fitapp-downloading");
        notification.setSmallIcon(R.drawable.ic_camera_icon);
        notification.setContentTitle(title);
        notification.setContentText(message);
        notification.setContentIntent(createContentIntent());

        showNotification(notification, tag);
    }
}
