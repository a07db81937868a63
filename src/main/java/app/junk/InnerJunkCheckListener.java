/*
 * Reports checkbox changes on an inner junk row. Each instance keeps one JunkItem and the
 * InnerJunkViewHolder showing it, and onCheckedChanged forwards a pressed change to the holder's
 * updateListener.
 */
package app.junk;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class InnerJunkCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final JunkItem junkItem;
    public final InnerJunkViewHolder owner;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        InnerJunkViewHolder holder = owner;
        JunkItem junkItem = this.junkItem;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(junkItem, "$junkItem");
        // Only changes made while the button is pressed are reported. setChecked calls from code
        // with the button unpressed are ignored here.
        if (buttonView.isPressed()) {
            // The holder's checkbox is set to the new state and then read back for the update, so
            // the reported value matches what the binding shows.
            holder.binding.checkBox.setChecked(isChecked);
            // The full model is passed through, unlike OuterJunkCheckListener, which
            // passes null.
            holder.updateListener.onUpdate(junkItem.id, holder.getAdapterPosition(), holder.binding.checkBox.isChecked(), junkItem.isGroup, false, junkItem);
        }
    }

    public InnerJunkCheckListener(InnerJunkViewHolder viewHolder, JunkItem junkItem) {
        owner = viewHolder;
        this.junkItem = junkItem;
    }
}
