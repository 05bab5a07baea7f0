package com.google.firebase.appindexing;

/** Part of the Firebase App Indexing stand-in (see FirebaseAppIndex): an item missing a required property. */
public class FirebaseAppIndexingInvalidArgumentException extends RuntimeException {
    public FirebaseAppIndexingInvalidArgumentException(String message) {
        super(message);
    }
}
