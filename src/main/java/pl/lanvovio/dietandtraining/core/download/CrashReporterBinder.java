/*
 * Lets code outside FileDownloader's constructor set its package-private crash reporter field
 * directly.
 */
package pl.lanvovio.dietandtraining.core.download;

import pl.lanvovio.dietandtraining.architecture.crashlytics.CrashReporter;

public final class CrashReporterBinder {

    public static void attachCrashReporter(FileDownloader downloader, CrashReporter crashReporter) {
        downloader.crashReporter = crashReporter;
    }

}
