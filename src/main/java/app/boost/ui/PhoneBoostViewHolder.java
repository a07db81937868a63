/*
 * Row holder for the phone-boost list that keeps the row's binding, the adapter's list as it stood
 * when the holder was built, and the listener that the row's click handlers report to.
 */
package app.boost.ui;

import androidx.recyclerview.widget.RecyclerView;

import batterysaver.phonecleaner.phonebooster.junkcleaner.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

import app.binding.PhoneBoostItemBinding;

import callbacks.AppActionListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the list given at creation. The click listeners call updateCallback with this holder's
 * position.
 */
public final class PhoneBoostViewHolder extends RecyclerView.ViewHolder {
    public final PhoneBoostItemBinding binding;
    public final List<AppInfo> items;
    /**
     * Not final, so the listener can be replaced after creation; the click handlers read it at
     * click time.
     */
    public AppActionListener updateCallback;

    public PhoneBoostViewHolder(PhoneBoostItemBinding binding, ArrayList mList, AppActionListener updateCheckbox) {
        super(binding.root);
        // Both the list and the listener must be non-null; the binding is not checked.
        Intrinsics.checkNotNullParameter(mList, "mList");
        Intrinsics.checkNotNullParameter(updateCheckbox, "updateCheckbox");
        this.binding = binding;
        this.updateCallback = updateCheckbox;
        this.items = mList;
    }
}
