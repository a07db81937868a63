package com.google.firebase;

/**
 * Stand-in for Firebase's FirebaseApp (com.google.firebase.FirebaseApp), as far as Firebase
 * Messaging's stand-in reads it: data collection is on by default.
 */
public class FirebaseApp {
    public boolean isDataCollectionDefaultEnabled() {
        // Fixed at true; the real FirebaseApp reads a stored or manifest setting.
        return true;
    }

    public boolean f() {
        return isDataCollectionDefaultEnabled();
    }
}
