/*
 * Keeps SimpleCloudScanFragment's uninstallQueue in step with one app row's checkbox, and
 * refreshes the selected count, the total count and the select-all radio button.
 */
package app.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.Iterator;

import kotlin.jvm.internal.Ref;

public final class SmoothCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SimpleCloudScanFragment owner;
    /**
     * Ref box whose element is the row's CheckBox; its state, not the listener's isChecked
     * argument, decides between add and remove.
     */
    public final Ref.ObjectRef smoothCheckBox;
    public final ScanAppItem item;

    public SmoothCheckListener(SimpleCloudScanFragment simpleCloudScanFragment, Ref.ObjectRef checkBoxRef, ScanAppItem scanItem) {
        this.owner = simpleCloudScanFragment;
        this.smoothCheckBox = checkBoxRef;
        this.item = scanItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SimpleCloudScanFragment owner = this.owner;
        Ref.ObjectRef box = this.smoothCheckBox;
        ScanAppItem item = this.item;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(box, "$smothCheckBox");
        // Runs on every change, including ones made by code. The radio button is checked only when
        // the sizes match: 3 of 3 queued checks it, and 2 of 3 clears it.
        owner.getBinding().radioButton.setChecked(owner.uninstallQueue.size() == owner.foundApps.size());
        // isPressed() holds only while the user is touching the button, so changes set from code
        // leave the queue alone.
        if (compoundButton.isPressed()) {
            if (!((CheckBox) box.element).isChecked()) {
                // Removes the first entry whose packageName equals the item's, case-sensitive,
                // with two nulls counting as equal. The break right after remove() keeps the
                // iterator from advancing over a changed list.
                Iterator it = owner.uninstallQueue.iterator();
                while (true) {
                    if (it.hasNext()) {
                        ScanAppItem entry = (ScanAppItem) it.next();
                        String itemId = null;
                        String entryId = entry != null ? entry.packageName : null;
                        if (item != null)
                            itemId = item.packageName;
                        if (!kotlin.text.StringsKt.equals(entryId, itemId, false))
                            continue;
                        owner.uninstallQueue.remove(entry);
                    }
                    break;
                }
                owner.getBinding().tvsSelectedAppsSize.setText(String.valueOf(owner.uninstallQueue.size()));
                owner.getBinding().tvTotalApps.setText(String.valueOf(owner.foundApps.size()));
                owner.getBinding().radioButton.setChecked(owner.uninstallQueue.size() == owner.foundApps.size());
            } else {
                // No duplicate check is made, so adding an item that is already queued puts it in
                // twice.
                owner.uninstallQueue.add(item);
                owner.getBinding().tvsSelectedAppsSize.setText(String.valueOf(owner.uninstallQueue.size()));
                owner.getBinding().tvTotalApps.setText(String.valueOf(owner.foundApps.size()));
                owner.getBinding().radioButton.setChecked(owner.uninstallQueue.size() == owner.foundApps.size());
            }
        }
    }

}
