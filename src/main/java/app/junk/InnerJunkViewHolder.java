/*
 * Holds one inflated InnerJunkBinding row for RecyclerView, together with the listener that its
 * checkbox changes are reported to.
 */
package app.junk;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.InnerJunkBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row holder for an InnerJunkBinding. updateListener is mutable and gets the checkbox changes from
 * both listener classes that hold this row.
 */
public final class InnerJunkViewHolder extends RecyclerView.ViewHolder {
    public final InnerJunkBinding binding;
    public UpdateCheckboxListener updateListener;

    public InnerJunkViewHolder(InnerJunkBinding innerJunkBinding, UpdateCheckboxListener updateCheckboxListener) {
        // innerJunkBinding is dereferenced here, so a null binding throws before any check runs.
        super(innerJunkBinding.root);
        // A null listener throws NullPointerException here, named "updateCheckbox". The later
        // plain assignment to updateListener is not checked.
        Intrinsics.checkNotNullParameter(updateCheckboxListener, "updateCheckbox");
        this.binding = innerJunkBinding;
        this.updateListener = updateCheckboxListener;
    }
}
