package msgreporting;

/**
 * Stand-in for Firebase Messaging's reporting MessagingClientEventExtension (an event report).
 */
public class ClientEventExtension {
}
