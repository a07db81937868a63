/*
 * Gives typed access to every view of the permission screen. The private constructor looks each
 * view up by id through CloudScanBinding.find and stores it in a final field. inflate and bind are
 * the only ways to get an instance, and both end in that constructor. The fields come in
 * per-permission sets of icon, enable label and radio button, for file access, usage access,
 * display over other apps, modify settings, Bluetooth and notifications.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

/**
 * Views of layout fragment_permissions (permission screen): per permission an icon, an "enable"
 * label that opens the request and a radio button shown once granted.
 */
public final class PermissionsBinding {
    public final LinearLayout rootLayout;
    public final HeaderBinding headerLayout;
    public final TextView tvFilesAccessP;
    public final TextView tvDesFilesAccessP;
    public final ImageView ivFileAccessP;
    public final TextView tvFileAccessPEnable;
    public final RadioButton storageRadioButton;
    public final ImageView ivUsageAccessP;
    public final TextView tvUsageAccessPEnable;
    public final RadioButton UsageAccessRadioButton;
    public final ImageView ivDisplayOverOtherAppsP;
    public final TextView tvDisplayOverOtherAppsEnable;
    public final RadioButton DisplayOverOtherAppsRadioButton;
    public final ImageView ivModifySettingP;
    public final TextView tvModifySettingEnable;
    public final RadioButton ModifySettingRadioButton;
    public final LinearLayout clBluetoothPermission;
    public final ImageView ivBluetoothPermission;
    public final TextView tvBluetoothPermissionEnable;
    public final RadioButton BluetoothPermissionButton;
    public final LinearLayout clNotificationPermission;
    public final ImageView ivNotificationPermission;
    public final TextView tvNotificationPermissionEnable;
    public final RadioButton NotificationPermissionButton;

    private PermissionsBinding(@NonNull View view) {
        // The root is cast, so the layout's top view must be a LinearLayout; any other type throws
        // ClassCastException.
        this.rootLayout = (LinearLayout) view;
        // The header is an included layout: the view with id permissionHeader is found first, and
        // HeaderBinding.bind then binds its own views.
        this.headerLayout = HeaderBinding.bind(CloudScanBinding.find(view, R.id.permissionHeader));
        // File access is the only set that also exposes a title and a description text.
        this.tvFilesAccessP = CloudScanBinding.find(view, R.id.tvFilesAccessP);
        this.tvDesFilesAccessP = CloudScanBinding.find(view, R.id.tvDesFilesAccessP);
        this.ivFileAccessP = CloudScanBinding.find(view, R.id.ivFileAccessP);
        this.tvFileAccessPEnable = CloudScanBinding.find(view, R.id.tvFileAccessPEnable);
        this.storageRadioButton = CloudScanBinding.find(view, R.id.storageRadioButton);
        this.ivUsageAccessP = CloudScanBinding.find(view, R.id.ivUsageAccessP);
        this.tvUsageAccessPEnable = CloudScanBinding.find(view, R.id.tvUsageAccessPEnable);
        this.UsageAccessRadioButton = CloudScanBinding.find(view, R.id.UsageAccessRadioButton);
        this.ivDisplayOverOtherAppsP = CloudScanBinding.find(view, R.id.ivDisplayOverOtherAppsP);
        this.tvDisplayOverOtherAppsEnable = CloudScanBinding.find(view, R.id.tvDisplayOverOtherAppsEnable);
        this.DisplayOverOtherAppsRadioButton = CloudScanBinding.find(view, R.id.DisplayOverOtherAppsRadioButton);
        this.ivModifySettingP = CloudScanBinding.find(view, R.id.ivModifySettingP);
        this.tvModifySettingEnable = CloudScanBinding.find(view, R.id.tvModifySettingEnable);
        this.ModifySettingRadioButton = CloudScanBinding.find(view, R.id.ModifySettingRadioButton);
        // Only the Bluetooth and notification sets also expose their row containers. find's result
        // goes straight into a LinearLayout field, so a view of another type under these ids fails
        // with ClassCastException at the assignment.
        this.clBluetoothPermission = CloudScanBinding.find(view, R.id.clBluetoothPermission);
        this.ivBluetoothPermission = CloudScanBinding.find(view, R.id.ivBluetoothPermission);
        this.tvBluetoothPermissionEnable = CloudScanBinding.find(view, R.id.tvBluetoothPermissionEnable);
        this.BluetoothPermissionButton = CloudScanBinding.find(view, R.id.BluetoothPermissionButton);
        this.clNotificationPermission = CloudScanBinding.find(view, R.id.clNotificationPermission);
        this.ivNotificationPermission = CloudScanBinding.find(view, R.id.ivNotificationPermission);
        this.tvNotificationPermissionEnable = CloudScanBinding.find(view, R.id.tvNotificationPermissionEnable);
        this.NotificationPermissionButton = CloudScanBinding.find(view, R.id.NotificationPermissionButton);
    }

    /**
     * Returns the LinearLayout that bind was given or that inflate created.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater create layout params suited to
        // parent; addView below does the attaching when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_permissions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionsBinding bind(@NonNull View view) {
        return new PermissionsBinding(view);
    }
}
