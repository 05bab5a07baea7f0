/*
 * Downloads one URL with OkHttp and writes the whole response body to a file in a given directory,
 * with up to three attempts. Each attempt first calls the start listener. On success it sets
 * completed and then calls the success listener. If the third attempt also throws an IOException,
 * it reports to the crash reporter, sets failed and calls the failure listener. DownloadManager
 * reads isCompleted and isFinished from its own callbacks to decide when the batch is over.
 */
package pl.lanvovio.dietandtraining.core.download;

import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import pl.lanvovio.dietandtraining.BaseApplication;
import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter;
import timber.log.Timber;

public class FileDownloader implements Runnable {

    /**
     * Package-private so CrashReporterBinder can set it. It must be non-null by the time the third
     * attempt fails, because it is used there without a check.
     */
    CrashReporter crashReporter;

    private String filePath;
    private String url;

    private OkHttpClient client;

    private boolean failed = false;
    private boolean completed = false;

    private SuccessListener successListener;
    private FailureListener failureListener;

    private StartListener startListener;

    public FileDownloader(String url, String path, String fileName, OkHttpClient.Builder builder) {
        this.url = url;
        // The directory and name are joined with a slash, so "dir" and "a.jpg" give "dir/a.jpg".
        filePath = path + "/" + fileName;

        BaseApplication.Companion.getComponent().injectFileDownloader(this);
        this.client = builder.build();
    }

    public void download() throws IOException {

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        Request request = requestBuilder.build();

        // try-with-resources closes the response on every path, including the throw below.
        try (Response response = client.newCall(request).execute()) {

            // A non-success status or a missing body is turned into an IOException, so run counts
            // it as a failed attempt.
            if (response.isSuccessful() && response.body() != null) {
                try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
                    // bytes() reads the whole body into memory before writing. The stream replaces
                    // any file already at this path.
                    fileOutputStream.write(response.body().bytes());
                }

            } else {
                Timber.e("FileError");
                throw new IOException("Failed to download file: " + response);
            }
        }
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isFinished() {
        return failed || completed;
    }

    public void setFailureListener(FailureListener failureListener) {
        this.failureListener = failureListener;
    }

    public void setStartListener(StartListener startListener) {
        this.startListener = startListener;
    }

    public void setSuccessListener(SuccessListener successListener) {
        this.successListener = successListener;
    }

    @Override
    public void run() {
        try {
            if (startListener != null)
                startListener.onStart(this);

            download();
            // completed is set before the listener runs, so isFinished is already true when
            // DownloadManager's batch check runs.
            completed = true;

            if (successListener != null)
                successListener.onSuccess(this);
        } catch (IOException io1) {
            // Second attempt. The start listener fires again, so listeners may see up to three
            // starts for one file.
            try {
                if (startListener != null)
                    startListener.onStart(this);

                download();
                completed = true;

                if (successListener != null)
                    successListener.onSuccess(this);
            } catch (IOException io2) {
                try {
                    if (startListener != null)
                        startListener.onStart(this);

                    download();

                    completed = true;

                    if (successListener != null)
                        successListener.onSuccess(this);
                } catch (IOException io3) {
                    // Only IOException is retried. Any other exception leaves run after the first
                    // try.
                    crashReporter.setCustomKey("File_URL", url);
                    crashReporter.recordException(io3);
                    Timber.e("FileError - exc: " + url);
                    io3.printStackTrace();
                    // failed is set before the listener runs, so DownloadManager sees this task as
                    // finished.
                    failed = true;
                    if (failureListener != null)
                        failureListener.onFailure(this);
                }
            }
        }
    }

    public interface StartListener {
        void onStart(FileDownloader file);
    }

    public interface SuccessListener {
        void onSuccess(FileDownloader file);
    }

    public interface FailureListener {
        void onFailure(FileDownloader file);
    }
}
