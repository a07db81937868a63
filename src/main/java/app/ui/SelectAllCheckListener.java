package app.ui;

import android.widget.CompoundButton;

import app.items.CheckableItem;
import pa.g_2;

public final class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CleanerFragment owner;

    public SelectAllCheckListener(CleanerFragment source) {
        this.owner = source;
    }

    @Override
    public final void onCheckedChanged(CompoundButton p, boolean z) {
        CleanerFragment fragment = this.owner;
        String comeFrom = CleanerFragment.comeFrom;
        g_2.f(fragment, "this$0");
        // Only user presses do work. Changes made from code are ignored.
        if (p.isPressed()) {
            fragment.selectedItems.clear();
            // Any toggle resets uninstallIndex to 0.
            fragment.uninstallIndex = 0;
            if (fragment.getBinding().selectAllCheckBox.isChecked()) {


                for (CheckableItem item : fragment.allItems) {
                    // Null entries are skipped when marking, but addAll below still puts them into
                    // selectedItems.
                    if (item != null) {
                        item.checked = true;
                    }
                }
                fragment.selectedItems.addAll(fragment.allItems);
                CleanerFragment.AppListAdapter adapter = fragment.listAdapter;
                if (adapter != null) {
                    adapter.items = fragment.allItems;
                }
                if (adapter != null) {
                    adapter.f();
                }
                // Both counts show allItems.size(), which includes null entries.
                fragment.getBinding().tvSelectedCount.setText(String.valueOf(fragment.allItems.size()));
                fragment.getBinding().tvTotalCount.setText(String.valueOf(fragment.allItems.size()));
            } else {


                for (CheckableItem item2 : fragment.allItems) {
                    if (item2 != null) {
                        item2.checked = false;
                    }
                }
                // selectedItems stays empty after the clear above.
                fragment.getBinding().tvSelectedCount.setText("0");
                fragment.getBinding().tvTotalCount.setText(String.valueOf(fragment.allItems.size()));
                CleanerFragment.AppListAdapter adapter2 = fragment.listAdapter;
                if (adapter2 != null) {
                    adapter2.items = fragment.allItems;
                }
                if (adapter2 != null) {
                    adapter2.f();
                }
            }
        }
    }

}
