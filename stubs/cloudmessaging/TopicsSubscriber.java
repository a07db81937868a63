/*
 * The sync call does nothing.
 */
package cloudmessaging;

/**
 * Stand-in for Firebase Messaging's TopicsSubscriber under the name some callers use (m9.h0_2 is
 * one): startTopicsSyncIfNecessary (no network here).
 */
public class TopicsSubscriber {
    public void startTopicsSyncIfNecessary() {
    }
}
