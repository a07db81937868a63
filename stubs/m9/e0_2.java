package m9;

/**
 * Stand-in for Firebase Messaging's TopicOperation: an operation ("S" subscribe, "U" unsubscribe)
 * on a topic.
 */
public class e0_2 {
    public final String operation;
    public final String topic;

    public e0_2(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
    }
}
