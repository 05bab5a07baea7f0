/*
 * Queues one workout day's media files on a DownloadManager and reports that day's progress to a
 * single listener. The constructor loads the day's file records from WorkoutStore, queues the ones
 * that still need fetching, marks each of them "downloading" in Realm, and registers per-file and
 * whole-batch callbacks. A caller then sets the listener and calls startDownload. Each per-file
 * callback writes the file's final status and local path back to Realm and sends a progress value,
 * and the batch callback clears the downloading flag and sends the final result. Callbacks that
 * fire while no listener is set are dropped.
 */
package pl.lanvovio.dietandtraining.data.database;

import io.realm.Realm;
import timber.log.Timber;
import io.realm.RealmQuery;

import java.util.List;

import pl.lanvovio.dietandtraining.core.download.DownloadManager;
import pl.lanvovio.dietandtraining.data.database.realm.FileEntity;

public class DayDownloader {

    /**
     * Each day gets its own downloader, whose target directory is fixed at construction.
     */
    private final DownloadManager fileDownloader;
    private String date;
    /**
     * Set by startDownload and cleared only by the batch callback; FilesService reads it to decide
     * whether it may start the next queued day.
     */
    private boolean downloading = false;

    private DayDownloadListener listener;
    /**
     * When true, files left in "downloading" by an earlier, interrupted run are queued again;
     * otherwise only "initialized" and "failed" files are.
     */
    private boolean force = false;

    /**
     * The files go to filesDir + "/files/<date>". Queuing and the Realm status changes happen here
     * in the constructor, so they take effect even if startDownload is never called.
     */
    public DayDownloader(String date, String filesDir, boolean restart) {
        this.date = date;
        this.force = restart;

        final String directory = String.format("/files/%s", date);
        fileDownloader = new DownloadManager(filesDir + directory);

        prepareFiles();
    }

    /**
     * Percentage of queued files that have completed, rounded, for example 3 of 4 gives 75. Only
     * files queued by this instance count, so a day whose other files were already done can show 0
     * here. With nothing queued, 0f/0 is NaN and Math.round(NaN) returns 0.
     */
    private int computeProgress(DownloadManager fileDownloader) {
        int completedFiles = fileDownloader.countCompleted();
        int filesCount = fileDownloader.getDownloadCount();
        float progress2 = ((float)completedFiles / filesCount) * 100;

        Timber.i("completedFiles: " + completedFiles + " filesCount: " + filesCount + " progress: " + Math.round(progress2));

        return Math.round(progress2);
    }

    private void prepareFiles() {
        List<FileEntity> allFiles = WorkoutStore.getFilesForDate(date);
        int filesCount = allFiles.size();
        Timber.e(date + " - all files: " + allFiles.size());

        for (FileEntity file: allFiles) {
            String status = file.getStatus();

            // Completed files are skipped, so a partly downloaded day fetches only what is
            // missing.
            if (status.equals("initialized") || status.equals("failed") || (status.equals("downloading") && force)) {
                // The url is the source, and the file's id is passed through encodeToBase64 as the
                // second argument.
                fileDownloader.addDownload(file.getUrl(), WorkoutStore.encodeToBase64(file.getId()));
                // Each status change runs in its own short transaction, keyed only by url.
                updateFileStatus(file.getUrl(), "downloading");
            }
        }

        // Realm instances cannot cross threads, so the callback opens, commits and closes its own
        // instance instead of reusing one.
        fileDownloader.setCompletionListener((success, downloader) -> {
            Realm threadRealm = Realm.getDefaultInstance();
            threadRealm.beginTransaction();

            RealmQuery<FileEntity> threadQuery = threadRealm.where(FileEntity.class);
            threadQuery.equalTo("url", downloader.getUrl());
            FileEntity currentFile = threadQuery.findFirst();

            if (currentFile != null) {
                // A "failed" status makes the file eligible again on the next run without needing
                // the force flag.
                currentFile.setStatus(success ? "completed" : "failed");

                if (success) {
                    Timber.i("File has been downloaded: " + date);
                    currentFile.setLocalPath(downloader.getFilePath());

                    // Progress is reported only on success. A failed file gets no progress event
                    // and shows up only in the batch result.
                    int progress = computeProgress(fileDownloader);
                    Timber.i("Day progress (" + date + "): " + progress);

                    if (listener != null) {
                        listener.onProgress(progress, date);
                    }
                }
            }

            threadRealm.commitTransaction();
            threadRealm.close();
        });

        fileDownloader.setBatchListener(success -> {
            // The flag is cleared before the listener runs, so a listener that starts the next day
            // sees this one as idle.
            downloading = false;

            int progress = computeProgress(fileDownloader);

            if (success) {
                Timber.i("Day has been downloaded: " + date);
            } else {
                Timber.i("Day has not been downloaded: " + date);
            }

            if (listener != null) {
                listener.onFinished(success, date, progress);
            }
        });
    }

    /**
     * Looks up the first record with the given url and sets its status. If no record matches, the
     * transaction still commits and nothing changes.
     */
    private void updateFileStatus(String url, String status) {
        final Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        RealmQuery<FileEntity> query1 = realm.where(FileEntity.class);
        query1.equalTo("url", url);
        FileEntity file = query1.findFirst();

        if (file != null) {
            file.setStatus(status);
        }

        realm.commitTransaction();
        realm.close();
    }

    /**
     * Returns false and leaves the downloading flag unset when nothing was queued, for example
     * when every file is already "completed". FilesService relies on this to skip to the next day.
     */
    public boolean startDownload() {
        if (fileDownloader.hasUnfinished()) {
            Timber.e("Start downloading: " + date);
            downloading = true;
            fileDownloader.startAll();

            return true;
        } else {
            return false;
        }
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setListener(DayDownloadListener listener) {
        this.listener = listener;
    }

    public interface DayDownloadListener {
        void onProgress(int progress, String day);
        void onFinished(boolean success, String day, int progress);
    }
}
