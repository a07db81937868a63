/*
 * Reports a user tap on an outer (header) row's checkbox to that row's listener. The report
 * carries the item's id, the row's adapter position, the checkbox state and the group flag, so the
 * listener can update the header and its children.
 */
package app.junk;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class OuterJunkCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final JunkItem junkItem;
    public final JunkAdapter.OuterViewHolder owner;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The holder and item are fixed at construction, so one instance belongs to one binding of
        // one row.
        JunkAdapter.OuterViewHolder holder = owner;
        JunkItem junkItem = this.junkItem;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(junkItem, "$junkItem");
        // Only changes made while pressed are reported. setChecked calls from code with the button
        // unpressed are ignored here.
        if (buttonView.isPressed()) {
            // The state reported below is read back from the binding's checkbox after this set,
            // not taken from isChecked.
            holder.binding.checkBox.setChecked(isChecked);
            // Outer rows always pass null as the model argument.
            holder.listener.onUpdate(junkItem.id, holder.getAdapterPosition(), holder.binding.checkBox.isChecked(), junkItem.isGroup, false, null);
        }
    }

    public OuterJunkCheckListener(JunkAdapter.OuterViewHolder outerViewHolder, JunkItem junkItem) {
        owner = outerViewHolder;
        this.junkItem = junkItem;
    }
}
