/*
 * Foreground service that downloads workout days one after another. Each start intent that carries
 * a date creates a DayDownloader and appends it to a queue, and the head of the queue is started
 * when no day is active. The listener forwards progress to the event bus and to the foreground
 * notification. When a day finishes, it publishes a full or empty event, moves on to the next
 * queued day, stops the foreground state once the queue is empty, and posts a tappable
 * notification for each successful day. The static enqueueDownload builds the start intent, and
 * restartUnfinishedDownloads enqueues stored days that have stalled files.
 */
package pl.lanvovio.dietandtraining.data.database;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import pl.com.ewadabrowska.post.dieta.odchudzanie.R;
import pl.lanvovio.dietandtraining.BaseApplication;
import pl.lanvovio.dietandtraining.core.download.EventBroadcaster;
import pl.lanvovio.dietandtraining.data.database.realm.FileEntity;
import pl.lanvovio.dietandtraining.data.database.realm.WorkoutDetailsEntity;
import pl.lanvovio.dietandtraining.ui.main.BaseMainActivity;
import pl.lanvovio.dietandtraining.ui.main.MainActivity;
import pl.lanvovio.dietandtraining.ui.start.StartActivity;

public class FilesService extends Service {
    /**
     * Days waiting their turn. poll returns null when the queue is empty, which startDownload
     * treats as going idle.
     */
    private LinkedList<DayDownloader> downloadQueue = new LinkedList<>();
    /**
     * Null once the queue has drained.
     */
    private DayDownloader currentDownload;
    private NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without a date are ignored.
        if (intent != null && intent.hasExtra(EXTRA_DATE)) {
            String date = intent.getStringExtra(EXTRA_DATE);

            // Each dated request re-enters the foreground with an indeterminate bar under id 1334,
            // which later progress updates overwrite.
            startForegroundNotification(
                    getApplicationContext().getString(R.string.app_name),
                    getString(R.string.notifications_downloading_starting)
            );

            // EXTRA_RESTART becomes DayDownloader's force flag. Note that enqueueDownload stores
            // the inverse of its own restart argument here.
            boolean restart = intent.getBooleanExtra(EXTRA_RESTART, false);

            // Constructing the downloader already marks its files "downloading" in Realm, even
            // while it waits in the queue.
            DayDownloader downloader = new DayDownloader(date, getFilesDir().getAbsolutePath(), restart);

            downloadQueue.add(downloader);

            // If another day is still running, this one only waits. It is picked up when
            // onFinished polls the queue.
            if (currentDownload == null || !currentDownload.isDownloading()) {
                Timber.i("Started downloading day: " + date);
                startDownload(downloadQueue.poll());
            }
        }

        // Not recreated after being killed. Interrupted days are picked up again through
        // resumeDownloads.
        return Service.START_NOT_STICKY;
    }

    /**
     * Makes the given day current and starts it. A null argument means the queue is empty and
     * leaves the service idle. When a day has nothing to fetch, the method calls itself with the
     * next queued day, and keeps doing so until one starts or the queue is empty.
     */
    private void startDownload(DayDownloader downloader) {
        currentDownload = downloader;

        if (currentDownload != null) {
            currentDownload.setListener(new DayDownloader.DayDownloadListener() {
                @Override
                public void onProgress(int progress, String date) {
                    // Uses notification id 1334, so this update replaces the foreground
                    // notification in place.
                    eventBus.publish(EventBroadcaster.Event.createPartial(date, progress));

                    updateProgressNotification(progress,
                        getWorkoutTitle(date),
                        getString(R.string.notifications_downloading_workout),
                        false);
                }

                @Override
                public void onFinished(boolean success, String date, int progress) {
                    // The event is published before the queue advances, so subscribers hear about
                    // this day before the next one begins.
                    eventBus.publish(success ? EventBroadcaster.Event.createFull(date) : EventBroadcaster.Event.createEmpty(date, progress));

                    // The next day starts before the finished notification is shown. If the queue
                    // is empty, currentDownload becomes null and the foreground state ends.
                    startDownload(downloadQueue.poll());
                    if (currentDownload == null) {
                        stopForegroundNotification();
                    }

                    if (success) {
                        Intent intent = BaseMainActivity.MainIntentFactory.createIntentForDate(FilesService.this, date);
                        // The low 28 bits of the clock give each day's PendingIntent its own
                        // request code, so FLAG_UPDATE_CURRENT does not rewrite the intent of an
                        // earlier day's notification.
                        int requestID = (int) (System.currentTimeMillis() & 0xfffffff);
                        PendingIntent pendingIntent = PendingIntent.getActivity(FilesService.this, requestID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                        // Tagged with the date and using id 1335, so stopForegroundNotification's
                        // cancel(1334) leaves it in place, and each day has its own entry.
                        showFinishedNotification(
                            getWorkoutTitle(date),
                            getString(R.string.notifications_downloading_finished),
                            date,
                            pendingIntent
                        );
                    }
                }
            });

            // False when the day had nothing left to download. In that case its listener never
            // fires, so the queue is advanced here.
            boolean downloadStarted = currentDownload.startDownload();

            if (!downloadStarted) {
                startDownload(downloadQueue.poll());
                if (currentDownload == null) {
                    stopForegroundNotification();
                }
            }
        }
    }

    /**
     * Returns the stored workout title for the date, or an empty string if no workout is stored.
     */
    private String getWorkoutTitle(String date) {
        String title = "";
        final Realm realm = Realm.getDefaultInstance();
        RealmQuery<WorkoutDetailsEntity> query = realm.where(WorkoutDetailsEntity.class);
        query.equalTo("date", date);
        WorkoutDetailsEntity workoutDetails = query.findFirst();

        if (workoutDetails != null) {
            title = workoutDetails.getTitle();
        }

        realm.close();

        return title;
    }

    /**
     * Every notification uses the "fitapp-downloading" channel, which onCreate registers on
     * Android O and later.
     */
    private NotificationCompat.Builder createNotificationBuilder(String title, String message) {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "fitapp-downloading");
        notification.setSmallIcon(R.drawable.ic_saa_icon);
        notification.setContentTitle(title);
        notification.setColor(getResources().getColor(R.color.colorAccent));
        notification.setContentText(message);
        notification.setOnlyAlertOnce(true);
        notification.setContentIntent(createContentIntent());

        return notification;
    }

    private void startForegroundNotification(String title, String message) {
        NotificationCompat.Builder notification = createProgressBuilder(0, title, message, true);

        startForeground(1334, notification.build());
    }

    /**
     * Cancelling id 1334 first and then calling stopForeground(true) removes the progress entry.
     */
    private void stopForegroundNotification() {
        notificationManager.cancel(1334);
        stopForeground(true);
    }

    private void showFinishedNotification(String title, String message, String tag, PendingIntent intent) {
        NotificationCompat.Builder builder = createNotificationBuilder(title, message);
        builder.setContentIntent(intent);
        builder.setAutoCancel(true);

        notificationManager.notify(tag, 1335, builder.build());
    }

    /**
     * The bar's maximum is 100. With indeterminate set, the progress value is not shown.
     */
    private NotificationCompat.Builder createProgressBuilder(int progress, String title, String message, boolean indeterminate) {
        NotificationCompat.Builder builder = createNotificationBuilder(title, message);
        builder.setSound(null);
        builder.setOnlyAlertOnce(true);
        builder.setProgress(100, progress, indeterminate);

        return builder;
    }

    /**
     * Posts id 1334 without a tag, the same key startForeground used, so it updates the foreground
     * notification rather than adding a new one.
     */
    private void updateProgressNotification(int progress, String title, String message, boolean indeterminate) {
        NotificationCompat.Builder notification = createProgressBuilder(progress, title, message, indeterminate);
        notification.setSound(null);
        notification.setOnlyAlertOnce(true);

        notificationManager.notify(1334, notification.build());
    }

    /**
     * Runs before the first onStartCommand, so the injected fields, the notification manager and
     * the channel all exist before any notification is posted.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        BaseApplication.Companion.getComponent().injectFilesService(this);
        notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // create notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(
                    "fitapp-downloading", name, importance);

            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Opens MainActivity with StartActivity's parent stack beneath it, sharing request code 0.
     */
    private PendingIntent createContentIntent() {
        Intent resultIntent = new Intent(this, MainActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(StartActivity.class);
        stackBuilder.addNextIntent(resultIntent);

        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void resumeDownloads(Context context) {
        restartUnfinishedDownloads(context);
    }

    /**
     * For each stored workout already marked as started, the day is enqueued once if any of its
     * files is "downloading" or "failed". The break stops further checks for that day. Passing
     * restart=false makes the intent carry force=true, so files stuck in "downloading" are queued
     * again.
     */
    private static void restartUnfinishedDownloads(Context context) {
        final Realm realm = Realm.getDefaultInstance();

        // restart downloads
        RealmQuery<WorkoutDetailsEntity> localQuery = realm.where(WorkoutDetailsEntity.class);

        List<WorkoutDetailsEntity> allLocalUnfinished = localQuery.findAll();

        for (WorkoutDetailsEntity workoutLocal: allLocalUnfinished) {
            List<FileEntity> localFiles = WorkoutStore.getFilesForDate(workoutLocal.getDate());

            for (FileEntity file: localFiles) {
                if (workoutLocal.isStartedDownloading() && (file.getStatus().equals("downloading") || file.getStatus().equals("failed"))) {
                    enqueueDownload(context, workoutLocal.getDate(), false);
                    break;
                }
            }
        }

        realm.close();
    }

    /**
     * restart is stored inverted. With true, as passed by upsertWorkoutDetails, this day is queued
     * without force, and every stored day with stalled files is then enqueued with force. With
     * false, only this day is queued, with force.
     */
    public static void enqueueDownload(final Context context, final String day, boolean restart) {
        Intent targetIntent = new Intent(context, FilesService.class);
        targetIntent.putExtra(EXTRA_DATE, day);
        targetIntent.putExtra(EXTRA_RESTART, !restart);

        // On O and later, a service started this way has to call startForeground soon.
        // onStartCommand does so for dated intents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(targetIntent);
        } else {
            context.startService(targetIntent);
        }

        if (restart) {
            restartUnfinishedDownloads(context);
        }
    }

    /**
     * Keys shared by enqueueDownload, which writes them, and onStartCommand, which reads them.
     */
    private static final String EXTRA_DATE = "extra-date";
    private static final String EXTRA_RESTART = "extra-force";

    /**
     * Filled in onCreate by injectFilesService. The listener callbacks depend on it.
     */
    @Inject
    EventBroadcaster eventBus;

    @Inject
    WorkoutStore store;
}
