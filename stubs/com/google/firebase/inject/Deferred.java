package com.google.firebase.inject;

/**
 * Stand-in for firebase-components' Deferred, not in this build: only its DeferredHandler is used.
 */
public interface Deferred {
    /** Told when the deferred provider becomes available. */
    interface DeferredHandler {
        void handle(Provider provider);
    }
}
