/*
 * Select-all handler for SimpleCloudScanFragment's app list. On a user press it resets the
 * uninstall queue and index. It then reads the fragment's radioButton, not the z argument, to
 * decide between two outcomes: every found app checked and queued, or all apps unchecked. In both
 * cases the adapter and counters are refreshed.
 */
package app.ui;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SimpleCloudScanFragment owner;

    public SelectAllCheckListener(SimpleCloudScanFragment source) {
        this.owner = source;
    }

    @Override
    public final void onCheckedChanged(CompoundButton p, boolean z) {
        SimpleCloudScanFragment fragment = this.owner;
        String comeFrom = SimpleCloudScanFragment.comeFrom;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (p.isPressed()) {
            fragment.uninstallQueue.clear();
            fragment.uninstallIndex = 0;
            if (fragment.getBinding().radioButton.isChecked()) {


                // Null entries are skipped when marking, but addAll still puts them into
                // uninstallQueue.
                for (ScanAppItem item : fragment.foundApps) {
                    if (item != null) {
                        item.checked = true;
                    }
                }
                fragment.uninstallQueue.addAll(fragment.foundApps);
                SimpleCloudScanFragment.AppListAdapter adapter = fragment.appAdapter;
                if (adapter != null) {
                    adapter.items = fragment.foundApps;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Both counters show the full foundApps size, nulls included: 5 found apps give 5
                // and 5.
                fragment.getBinding().tvsSelectedAppsSize.setText(String.valueOf(fragment.foundApps.size()));
                fragment.getBinding().tvTotalApps.setText(String.valueOf(fragment.foundApps.size()));
            } else {


                for (ScanAppItem item2 : fragment.foundApps) {
                    if (item2 != null) {
                        item2.checked = false;
                    }
                }
                // The queue is still empty from the clear above, so the selected count is 0.
                fragment.getBinding().tvsSelectedAppsSize.setText("0");
                fragment.getBinding().tvTotalApps.setText(String.valueOf(fragment.foundApps.size()));
                SimpleCloudScanFragment.AppListAdapter adapter2 = fragment.appAdapter;
                if (adapter2 != null) {
                    adapter2.items = fragment.foundApps;
                }
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }
            }
        }
    }

}
