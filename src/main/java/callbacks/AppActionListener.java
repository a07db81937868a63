/*
 * Has a single method, so a lambda can implement it. Both the row's index and its item are passed.
 */
package callbacks;

import batterysaver.phonecleaner.phonebooster.junkcleaner.model.AppInfo;

/** Told by the app list rows (PhoneBoostAdapter) when a row's checkbox changes. */
public interface AppActionListener {
    void onItemChecked(int position, AppInfo appInfo);
}
