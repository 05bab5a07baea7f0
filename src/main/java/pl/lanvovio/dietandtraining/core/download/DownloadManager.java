/*
 * Collects FileDownloader tasks, runs them on a thread pool, and passes each task's start, success
 * and failure callbacks on to the listeners set here. The expected order is addDownload for each
 * file, then the listener setters, then startAll. Worker threads share the downloads list and the
 * batchNotified flag, and notifyBatchIfDone uses the manager's lock so the batch listener hears
 * once per run that every task has ended. setBatchListener must be called before the last task
 * ends, because that listener is called without a null check.
 */
package pl.lanvovio.dietandtraining.core.download;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import timber.log.Timber;

public class DownloadManager {

    private List<FileDownloader> downloads;
    /**
     * Pool size comes from this value, so a 4-core device runs at most 4 downloads at once.
     */
    private static int cpuCount = Runtime.getRuntime().availableProcessors();
    private CompletionListener completionListener;
    private DownloadStartListener startListener;
    private BatchListener batchListener;
    private boolean batchNotified;
    private String directory;

    private final ThreadPoolExecutor executor;
    private final BlockingQueue<Runnable> queue;
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    public DownloadManager(String path) {
        downloads = new ArrayList<>();
        directory = path;

        File folder = new File(path);
        // Creates any missing parent folders so that each FileDownloader can open its output file
        // under this directory.
        folder.mkdirs();

        queue = new LinkedBlockingQueue<>();
        // Fixed pool of one thread per CPU with an unbounded queue. Extra downloads wait in the
        // queue. Core threads are allowed to time out, so idle threads end after the 1-second
        // keep-alive.
        executor = new ThreadPoolExecutor(cpuCount, cpuCount, 1, keepAliveUnit, queue);
        executor.allowCoreThreadTimeOut(true);
    }

    public void addDownload(String url, String name) {
        // Each downloader gets a fresh builder, so each one builds its own OkHttpClient.
        FileDownloader file = new FileDownloader(url, directory, name, new OkHttpClient.Builder());

        file.setSuccessListener((download) -> {

            Timber.d("Success download: " + download.getUrl());

            if (completionListener != null) {
                completionListener.onComplete(true, download);
            }

            // Success and failure both end here, so the batch check runs after each task ends,
            // whatever the outcome.
            notifyBatchIfDone();

        });

        file.setFailureListener((download) -> {

            Timber.d("Fail download: " + download.getUrl());

            if (completionListener != null) {
                completionListener.onComplete(false, download);
            }

            notifyBatchIfDone();

        });

        file.setStartListener((download) -> {

            if (startListener != null) {
                startListener.onStart(download);
            }

        });

        downloads.add(file);
    }

    public void startAll() {
        // The reset is done under the lock so a later startAll can notify the batch listener
        // again.
        synchronized (this) {
            batchNotified = false;
        }
        for (FileDownloader download : downloads) {
            // Every task in the list is queued, including tasks already finished in an earlier
            // run.
            executor.execute(download);
        }
    }

    /**
     * Counts successes only, so failed tasks are left out. For example, 5 tasks with 2 failed and
     * 1 still running gives 2.
     */
    public int countCompleted() {
        int counter = 0;
        for (FileDownloader download : downloads) {
            if (download.isCompleted()) {
                counter++;
            }
        }

        return counter;
    }

    public int getDownloadCount() {
        return downloads.size();
    }

    /**
     * Returns true for an empty list, because no task fails the check.
     */
    public boolean isAllCompleted() {
        for (FileDownloader download : downloads) {
            if (!download.isCompleted()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A task counts as finished once it has either completed or failed.
     */
    public boolean hasUnfinished() {
        for (FileDownloader download : downloads) {
            if (!download.isFinished()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The lock stops two workers that end at the same moment from both getting past the
     * batchNotified check and notifying twice.
     */
    private synchronized void notifyBatchIfDone() {
        for (FileDownloader download : downloads) {
            if (!download.isFinished()) {
                return;
            }
        }

        if (batchNotified) {
            return;
        }
        batchNotified = true;
        // The flag is true only if every task succeeded. For example, 3 tasks with 1 failure
        // report false.
        batchListener.onBatchFinished(isAllCompleted());
    }

    public void setBatchListener(BatchListener batchListener) {
        this.batchListener = batchListener;
    }

    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public interface DownloadStartListener {
        void onStart(FileDownloader download);
    }

    public interface BatchListener {
        void onBatchFinished(boolean allSuccess);
    }

    public interface CompletionListener {
        void onComplete(boolean success, FileDownloader download);
    }
}
