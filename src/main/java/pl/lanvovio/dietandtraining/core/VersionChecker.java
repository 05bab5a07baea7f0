/*
 * Fetches a version string over HTTP and runs a callback when a later fetch reports a newer
 * version. fetchLatestVersion must run first: it stamps lastCheckTime and, on a non-empty reply,
 * stores the baseline in latestVersion. checkForUpdate refetches only when a baseline exists and
 * more than 10 seconds have passed since that stamp. It compares the versions with compareVersions
 * and moves the baseline forward before running the callback. Each request uses a newly built
 * OkHttpClient and completes asynchronously.
 */
package pl.lanvovio.dietandtraining.core;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import pl.lanvovio.dietandtraining.BaseApplication;
import pl.lanvovio.dietandtraining.network.api.auth.AuthApi;

public class VersionChecker {

    /**
     * Stays null until a fetch returns a non-empty body, and checkForUpdate does nothing while it
     * is null.
     */
    private volatile String latestVersion;

    /**
     * Epoch seconds of the last fetchLatestVersion call. checkForUpdate reads this value but never
     * updates it.
     */
    private long lastCheckTime = 0;
    /**
     * Built once, when the instance is created, from the locale manager's front host. The
     * application component must therefore be available before construction.
     */
    String versionUrl = BaseApplication.Companion.getComponent().getLocaleManager().getFrontHost() + "/version";

    /**
     * Returns -1, 0 or 1 for user below, equal to or above api, after trimming both strings and
     * splitting on dots.
     */
    private int compareVersions(String user, String api) {
        String v1 = user.trim();
        String v2 = api.trim();

        int cmp = 0;
        String[] split1 = v1.split("\\.");
        String[] split2 = v2.split("\\.");

        int i = 0;
        // Skips the leading segments that are equal as text. Non-numeric segments that match
        // exactly are never parsed.
        while (i < split1.length && i < split2.length && split1[i].equals(split2[i])) {
            i++;
        }

        // Only the first differing segment is parsed as an integer. For example, "1.2.3" against
        // "1.10" stops at index 1 and compares 2 with 10, giving -1. A non-numeric differing
        // segment throws NumberFormatException.
        if (i < split1.length && i < split2.length) {
            cmp = Integer.signum(Integer.valueOf(split1[i])
                    .compareTo(Integer.valueOf(split2[i])));
        } else {
            // When one version is a prefix of the other, the longer one is greater. For example,
            // "1.2" against "1.2.1" gives signum(2 - 3) = -1, and "1.0" against "1" gives 1.
            cmp = Integer.signum(split1.length - split2.length);
        }
        return cmp;
    }

    public void fetchLatestVersion() {

        // Stamped before the request is sent, so the 10-second window counts from the request, not
        // from its reply.
        lastCheckTime = System.currentTimeMillis() / 1000;

        final Request request = new Request.Builder()
            .url(versionUrl)
            .addHeader("User-Agent", AuthApi.AuthHeaders.getUserAgent())
            .build();

        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status closes the response and throws inside the callback, so
                // latestVersion keeps its previous value.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }

                String responseVersion = response.body().string();
                // An empty body leaves the existing baseline in place. Whitespace is not trimmed
                // here, although compareVersions trims later.
                if (!"".equals(responseVersion)) {
                    latestVersion = responseVersion;
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }
        });
    }

    public void checkForUpdate(Runnable doOnUpdate) {

        long currentTime = System.currentTimeMillis() / 1000;
        long diff = currentTime - lastCheckTime;
        // For example, with a fetch stamped at 1000, a check at 1011 proceeds (diff 11) but one at
        // 1010 is skipped (diff 10). Because the stamp only moves in fetchLatestVersion, every
        // check after the window sends its own request.
        if (latestVersion != null && diff > 10) {
            final Request request = new Request.Builder()
                .url(versionUrl)
                .addHeader("User-Agent", AuthApi.AuthHeaders.getUserAgent())
                .build();

            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String version = response.body().string();

                    try {
                        if (!"".equals(version)) {
                            // Runs only when the fetched version is newer, which then becomes
                            // the base for later checks.
                            // doOnUpdate runs on the OkHttp callback thread.
                            boolean newer;
                            synchronized (VersionChecker.this) {
                                // A negative result means the fetched version is greater than the
                                // stored one. The comparison and the update sit in one lock so
                                // that concurrent callbacks on this instance cannot both advance
                                // the baseline from the same old value.
                                newer = compareVersions(latestVersion, version) < 0;
                                if (newer) {
                                    latestVersion = version;
                                }
                            }
                            if (newer) {
                                doOnUpdate.run();
                            }
                        }
                    }
                    catch (NumberFormatException e) {
                        // versions that are not purely numeric are ignored
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }


            });

        }
    }

}
