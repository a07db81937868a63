/*
 * Click handler with two actions, chosen by the int passed last to the constructor; the three
 * Object slots are cast back on each click. Type 0 flips an AppInfo's checked flag, mirrors it
 * onto the row checkbox and reports the row position to the holder's AppActionListener. Any other
 * type toggles a checkbox on a cloud-scan screen, then adds the clicked app to the fragment's
 * uninstallQueue or removes it, and refreshes the selected count, the total count and the
 * select-all button.
 */
package app.boost.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import batterysaver.phonecleaner.phonebooster.junkcleaner.model.AppInfo;

import java.util.Iterator;

import app.binding.PhoneBoostItemBinding;

import app.ui.ScanAppItem;

import app.ui.SimpleCloudScanFragment;

import callbacks.AppActionListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final Object arg1, arg2, arg3;
    public final int type;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                AppInfo appInfo = (AppInfo) arg1;
                PhoneBoostItemBinding phoneBoostItemBinding = (PhoneBoostItemBinding) arg2;
                PhoneBoostViewHolder phoneBoostViewHolder = (PhoneBoostViewHolder) arg3;
                Intrinsics.checkNotNullParameter(appInfo, "$achievementModel");
                Intrinsics.checkNotNullParameter(phoneBoostItemBinding, "$this_apply");
                Intrinsics.checkNotNullParameter(phoneBoostViewHolder, "this$0");
                // XOR with true negates the flag: a checked app becomes unchecked, and an
                // unchecked one becomes checked.
                boolean checked = true ^ appInfo.isChecked();
                appInfo.setChecked(checked);
                phoneBoostItemBinding.cbPhoneBoost.setChecked(checked);
                AppActionListener appActionListener = phoneBoostViewHolder.updateCallback;
                int position = phoneBoostViewHolder.getAdapterPosition();
                appInfo.getAppName();
                appInfo.getPkgSize();
                // The listener gets the holder's current adapter position, which is
                // RecyclerView.NO_POSITION (-1) if the row is no longer bound.
                appActionListener.onItemChecked(position, appInfo);
                return;
            }

            default: {
                Ref.ObjectRef checkBoxRef = (Ref.ObjectRef) arg1;
                SimpleCloudScanFragment cloudScanFragment = (SimpleCloudScanFragment) arg2;
                ScanAppItem clickedItem = (ScanAppItem) arg3;
                Intrinsics.checkNotNullParameter(checkBoxRef, "$smothCheckBox");
                Intrinsics.checkNotNullParameter(cloudScanFragment, "this$0");
                CheckBox checkBox = (CheckBox) checkBoxRef.element;
                // The checkbox is flipped first, so the branch below acts on its new state: now
                // unchecked means deselect, now checked means select.
                checkBox.setChecked(true ^ checkBox.isChecked());
                if (!((CheckBox) checkBoxRef.element).isChecked()) {
                    Iterator<ScanAppItem> items = cloudScanFragment.uninstallQueue.iterator();
                    while (true) {
                        if (!items.hasNext()) {
                            break;
                        }
                        ScanAppItem list = items.next();
                        String fileName = (list != null ? list.packageName : null);

                        // Matching is by packageName and is case-sensitive; a null item or name
                        // matches only a null name. Only the first match is removed, and the loop
                        // stops at once so the iterator is never advanced after the list changes.
                        if (StringsKt.equals(fileName, clickedItem != null ? clickedItem.packageName : null, false)) {
                            cloudScanFragment.uninstallQueue.remove(list);
                            break;
                        }
                    }

                    cloudScanFragment.getBinding().tvsSelectedAppsSize.setText(String.valueOf(cloudScanFragment.uninstallQueue.size()));
                    cloudScanFragment.getBinding().tvTotalApps.setText(String.valueOf(cloudScanFragment.foundApps.size()));
                    CompoundButton checkBox1 = cloudScanFragment.getBinding().radioButton;
                    // The select-all button is checked only when every found app is queued: 3 of 3
                    // checks it, and 2 of 3 clears it.
                    checkBox1.setChecked(cloudScanFragment.uninstallQueue.size() == cloudScanFragment.foundApps.size());
                    return;
                }

                // The item is appended without a check for an earlier entry of the same app.
                cloudScanFragment.uninstallQueue.add(clickedItem);
                cloudScanFragment.getBinding().tvsSelectedAppsSize.setText(String.valueOf(cloudScanFragment.uninstallQueue.size()));
                cloudScanFragment.getBinding().tvTotalApps.setText(String.valueOf(cloudScanFragment.foundApps.size()));
                CompoundButton checkBox1 = cloudScanFragment.getBinding().radioButton;
                checkBox1.setChecked(cloudScanFragment.uninstallQueue.size() == cloudScanFragment.foundApps.size());
                return;
            }
        }

    }

    public CheckBoxClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }
}
