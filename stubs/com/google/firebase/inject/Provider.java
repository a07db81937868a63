package com.google.firebase.inject;

/**
 * Stand-in for firebase-components' Provider, not in this build: get.
 */
public interface Provider {
    Object get();
}
