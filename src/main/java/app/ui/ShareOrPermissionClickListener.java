/*
 * Click listener for two SettingsFragment actions chosen by actionType. 0 shares a store link for
 * this app through the system chooser; any other value tries to open a permission-editor screen in
 * another package for this app, then schedules ActionRunner on the main thread. Both paths set the
 * "isOutside" preference before leaving the app.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.prefs.PrefsHelper;

public final class ShareOrPermissionClickListener implements View.OnClickListener {
    public final SettingsFragment owner;

    @Override
    public final void onClick(View view) {
        int type = this.actionType;
        String nullPackage = null;
        switch (type) {
            case 0: {
                SettingsFragment fragment = this.owner;
                int initFlag = SettingsFragment.initFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.requireContext();
                PrefsHelper prefs = PrefsHelper.instance;
                if (prefs == null) {
                    prefs = new PrefsHelper(context);
                    PrefsHelper.instance = prefs;
                }
                prefs.putBoolean("isOutside", true);
                // The link is the store details address with the activity's package name as its id
                // parameter.
                StringBuilder builder = new StringBuilder().append("https://play.google.com/store/apps/details?id=");
                Context context1 = fragment.getActivity();
                // When getActivity() returns null, StringBuilder appends the text "null", so the link ends
                // in "id=null".
                String shareText = builder.append(context1 != null ? context1.getPackageName() : nullPackage).toString();
                Context context2 = fragment.requireContext();
                PrefsHelper prefs2 = PrefsHelper.instance;
                if (prefs2 == null) {
                    prefs2 = new PrefsHelper(context2);
                    PrefsHelper.instance = prefs2;
                }
                prefs2.putBoolean("isOutside", true);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                // ACTION_SEND with text/plain carries the link as EXTRA_TEXT, and createChooser
                // lets the user pick the receiving app.
                intent.putExtra("android.intent.extra.SUBJECT", "Battery Health");
                fragment.startActivity(Intent.createChooser(intent, "Share via"));
                break;
            }
            default: {
                SettingsFragment fragment = this.owner;
                int initFlag = SettingsFragment.initFlag;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                try {
                    Context context = fragment.requireContext();
                    PrefsHelper prefs = PrefsHelper.instance;
                    if (prefs == null) {
                        prefs = new PrefsHelper(context);
                        PrefsHelper.instance = prefs;
                    }
                    prefs.putBoolean("isOutside", true);
                    // MIUI keeps extra app permissions in its own security center screen
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    Context context1 = fragment.getActivity();
                    intent.putExtra("extra_pkgname", context1 != null ? context1.getPackageName() : nullPackage);
                    // Started for a result under request code 78, which is delivered to the
                    // fragment.
                    fragment.startActivityForResult(intent, 78, null);
                } catch (Exception exception1) {
                }
                // Posted on the main thread 200 ms later, whether or not the launch above
                // succeeded.
                new Handler(Looper.getMainLooper()).postDelayed(new ActionRunner(2, fragment), 200L);
                break;
            }
        }
    }

    public ShareOrPermissionClickListener(SettingsFragment owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    public final int actionType;
}
