package app.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.Iterator;

import app.model.ScanItem;

/**
 * Keeps the owner's selected list, its counters and the select-all box in step with one row's
 * checkbox.
 */
public final class SmoothCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SimpleCloudScanFragment owner;
    public final pa.p_2 smoothCheckBox;
    public final ScanItem item;

    public SmoothCheckListener(SimpleCloudScanFragment simpleCloudScanFragment, pa.p_2 checkBoxRef, ScanItem scanItem) {
        this.owner = simpleCloudScanFragment;
        this.smoothCheckBox = checkBoxRef;
        this.item = scanItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SimpleCloudScanFragment owner = this.owner;
        pa.p_2 box = this.smoothCheckBox;
        ScanItem item = this.item;
        pa.g_2.f(owner, "this$0");
        pa.g_2.f(box, "$smothCheckBox");
        owner.getBinding().cbSelectAll.setChecked(isChecked);
        // Only presses change the selection, so calls to setChecked made from code leave
        // selectedItems untouched.
        if (compoundButton.isPressed()) {
            if (!((CheckBox) box.k).isChecked()) {
                Iterator it = owner.selectedItems.iterator();
                // Removes at most one entry, the first whose id matches, then breaks at once so
                // the iterator is not advanced over a list that has just changed.
                while (true) {
                    if (it.hasNext()) {
                        ScanItem entry = (ScanItem) it.next();
                        // A null entry or a null item compares as a null id.
                        String itemId = null;
                        String entryId = entry != null ? entry.id : null;
                        if (item != null)
                            itemId = item.id;
                        if (!va.e_2.p(entryId, itemId, false))
                            continue;
                        owner.selectedItems.remove(entry);
                    }
                    break;
                }
                owner.getBinding().tvSelectedCount.setText(String.valueOf(owner.selectedItems.size()));
                owner.getBinding().tvTotalCount.setText(String.valueOf(owner.allItems.size()));
                // Select-all ends up checked only when every item is selected.
                owner.getBinding().cbSelectAll.setChecked(owner.selectedItems.size() == owner.allItems.size());
            } else {
                owner.selectedItems.add(item);
                owner.getBinding().tvSelectedCount.setText(String.valueOf(owner.selectedItems.size()));
                owner.getBinding().tvTotalCount.setText(String.valueOf(owner.allItems.size()));
                owner.getBinding().cbSelectAll.setChecked(owner.selectedItems.size() == owner.allItems.size());
            }
        }
    }

}
