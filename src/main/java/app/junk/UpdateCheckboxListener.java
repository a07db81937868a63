package app.junk;

public interface UpdateCheckboxListener {
    /**
     * junkItem may be null, since outer-row listeners pass null.
     */
    void onUpdate(Integer id, int position, boolean isChecked, boolean isGroup, boolean fromParent, JunkItem junkItem);

    /** A tap on a group header's checkbox cover (JunkAdapter): action 2, event ACHIEVEMENT. */
    void listener(JunkItem item, int action, JunkItem child, JunkAdapter.OuterViewHolder holder, Events event);
}
