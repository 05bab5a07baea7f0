package com.miui.referrer.api;

/**
 * Stands for the type of the same name in Xiaomi's GetApps install-referrer library, which is not
 * served. AppsFlyer 6.x implements it in a class it loads at init; the JVM's verifier needs the
 * type to exist. AppsFlyer itself checks for the library (Class.forName of GetAppsReferrerClient)
 * before using it, so with only this type present it skips that referrer source.
 */
public interface GetAppsReferrerStateListener {
}
