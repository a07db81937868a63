package app.boost.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import batterysaver.phonecleaner.phonebooster.junkcleaner.model.AppInfo;

import java.util.Iterator;

import app.binding.PhoneBoostItemBinding;

import app.anim.FileItem;

import app.ui.SimpleCloudScanFragment;

import callbacks.AppActionListener;

import pa.Intrinsics;
import pa.p_2;

import va.StringsKt;

/**
 * type 0 toggles a boost row's checked state. Any other type toggles a file's selection in
 * SimpleCloudScanFragment.
 */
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
                Intrinsics.f(appInfo, "$achievementModel");
                Intrinsics.f(phoneBoostItemBinding, "$this_apply");
                Intrinsics.f(phoneBoostViewHolder, "this$0");
                // true ^ b is the negation of b, so this flips the current checked state.
                boolean checked = true ^ appInfo.isChecked();
                appInfo.setChecked(checked);
                phoneBoostItemBinding.cbPhoneBoost.setChecked(checked);
                AppActionListener appActionListener = phoneBoostViewHolder.updateCallback;
                int position = phoneBoostViewHolder.c();
                appInfo.getAppName();
                appInfo.getPkgSize();
                appActionListener.onItemChecked(position, appInfo);
                return;
            }

            default: {
                // The k field of arg1 must hold the row's CheckBox.
                p_2 checkBoxRef = (p_2) arg1;
                SimpleCloudScanFragment cloudScanFragment = (SimpleCloudScanFragment) arg2;
                FileItem clickedItem = (FileItem) arg3;
                Intrinsics.f(checkBoxRef, "$smothCheckBox");
                Intrinsics.f(cloudScanFragment, "this$0");
                CheckBox checkBox = (CheckBox) checkBoxRef.k;
                checkBox.setChecked(true ^ checkBox.isChecked());
                // The state after the toggle decides the action: unchecked removes the file from
                // the selection, checked adds it.
                if (!((CheckBox) checkBoxRef.k).isChecked()) {
                    // Only the first entry whose fileName matches is removed. The break also stops
                    // iteration right after remove, avoiding ConcurrentModificationException.
                    Iterator<FileItem> items = cloudScanFragment.selectedFiles.iterator();
                    while (true) {
                        if (!items.hasNext()) {
                            break;
                        }
                        FileItem list = items.next();
                        String fileName = (list != null ? list.fileName : null);

                        if (StringsKt.p(fileName, clickedItem != null ? clickedItem.fileName : null, false)) {
                            cloudScanFragment.selectedFiles.remove(list);
                            break;
                        }
                    }

                    cloudScanFragment.getBinding().tvSelectedCount.setText(String.valueOf(cloudScanFragment.selectedFiles.size()));
                    cloudScanFragment.getBinding().tvTotalCount.setText(String.valueOf(cloudScanFragment.allFiles.size()));
                    CompoundButton checkBox1 = cloudScanFragment.getBinding().cbSelectAll;
                    // Select-all is checked only when every file is selected; for example, 3
                    // selected of 3 checks it and 2 of 3 clears it.
                    checkBox1.setChecked(cloudScanFragment.selectedFiles.size() == cloudScanFragment.allFiles.size());
                    return;
                }

                // The clicked item is added without checking whether it is already in the
                // selection.
                cloudScanFragment.selectedFiles.add(clickedItem);
                cloudScanFragment.getBinding().tvSelectedCount.setText(String.valueOf(cloudScanFragment.selectedFiles.size()));
                cloudScanFragment.getBinding().tvTotalCount.setText(String.valueOf(cloudScanFragment.allFiles.size()));
                CompoundButton checkBox1 = cloudScanFragment.getBinding().cbSelectAll;
                checkBox1.setChecked(cloudScanFragment.selectedFiles.size() == cloudScanFragment.allFiles.size());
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
