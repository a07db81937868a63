package app.junk;

/** The row event that JunkAdapter reports through UpdateCheckboxListener.listener. */
public enum Events {
    /** A tap on a group header's checkbox. */
    ACHIEVEMENT
}
