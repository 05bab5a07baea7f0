package com.google.firebase.remoteconfig;

/** Part of the Firebase Remote Config stand-in (see FirebaseRemoteConfig): a failed fetch. */
public class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
