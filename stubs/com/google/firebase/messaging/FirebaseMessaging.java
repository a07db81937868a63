package com.google.firebase.messaging;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.FirebaseApp;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Firebase Messaging's FirebaseMessaging
 * (com.google.firebase.messaging.FirebaseMessaging): it records topic subscriptions and the
 * auto-init flag; nothing goes over the network. d = its context (none here), firebaseApp = the
 * app it serves, autoInit = the auto-init setting.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public static Store store = new Store();

    public Context d;
    public final FirebaseApp firebaseApp = new FirebaseApp();
    public final AutoInit autoInit = new AutoInit(this);
    /** The same app and auto-init setting under the short names some callers use. */
    public final FirebaseApp a = firebaseApp;
    public final AutoInit g = autoInit;
    private final Set<String> topics = new LinkedHashSet<>();

    /** FirebaseMessaging.AutoInit: autoInitEnabled = the explicit setting (null: the app's data-collection default); this$0 = its FirebaseMessaging. */
    public static class AutoInit {
        public final FirebaseMessaging this$0;
        public Boolean autoInitEnabled;
        /** The same setting under its short name (kept equal by setAutoInitEnabled). */
        public Boolean c;

        AutoInit(FirebaseMessaging messaging) {
            this.this$0 = messaging;
        }

        public void initialize() {
        }

        public void a() {
            initialize();
        }
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        // Completes at once without a request; the SDK's task finishes only after the server
        // confirms the subscription.
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    /** The topics subscribed to, in order. */
    public synchronized Set<String> getTopics() {
        return new LinkedHashSet<>(topics);
    }

    public void setAutoInitEnabled(boolean enabled) {
        synchronized (autoInit) {
            autoInit.autoInitEnabled = enabled;
            autoInit.c = enabled;
        }
    }

    public boolean isAutoInitEnabled() {
        synchronized (autoInit) {
            autoInit.initialize();
            Boolean enabled = autoInit.autoInitEnabled;
            return enabled != null ? enabled : firebaseApp.isDataCollectionDefaultEnabled();
        }
    }

    /** Starts the topic sync when needed: there is no server here, so nothing to do. */
    public void startSyncIfNecessary() {
    }

    public void d() {
        startSyncIfNecessary();
    }
}
