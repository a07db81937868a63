/*
 * Packs several unrelated deferred actions into one Runnable. The constructor stores an integer
 * selector and a target object, and run() switches on the selector, casts the target to the type
 * that branch expects and acts on it. The branches show an ad, open a tutorial or permission-guide
 * screen, and check a stored Firebase Messaging flag. On API 29 and up, that check runs a
 * MultiTaskRunnable with the manifest setting. The others log a warning or redraw page dots. Each
 * selector must be paired with a target of the matching type, because nothing checks the pairing
 * before run().
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;

import app.tasks.MultiTaskRunnable;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.PermissionGuideActivity;
import batterysaver.phonecleaner.phonebooster.junkcleaner.main.VideoTutorialActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;

import kotlin.jvm.internal.Intrinsics;

/** Runs one of several small actions on its target, chosen by {@code type}. */
public final class ActionRunner implements Runnable {
    /**
     * Values 0 to 4 pick a specific branch; any other value falls to the default branch, which
     * always casts the target to BaseDotsIndicator.
     */
    public final int type;
    /**
     * Held as Object and cast inside run(), so a target of the wrong type for the selector throws
     * ClassCastException only when run() executes, not at construction.
     */
    public final Object target;

    @Override
    public final void run() {
        int type = this.type;
        // Starts at 0 and is set to 1 only in the Firebase branch, where it records whether the
        // API level is at least 29.
        int i = 0;
        switch (type) {
            case 0:
                AppManagerFragment fragment = (AppManagerFragment) this.target;
                // A detached fragment returns null from getContext(), so the ad is skipped instead
                // of being shown for a fragment that is gone.
                if (fragment.getContext() != null) {
                    fragment.showInterstitialAd();
                }
                break;
            case 1:
                PermissionFragment fragment1 = (PermissionFragment) this.target;
                int i2 = PermissionFragment.defaultCode;
                // checkNotNullParameter throws if the target is null, so a null target fails here
                // before any screen is opened; the later branches use the same check.
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                // Nothing is started when the fragment has no Activity.
                if (fragment1.getActivity() != null) {
                    Intent intent = new Intent(fragment1.getContext(), VideoTutorialActivity.class);
                    intent.putExtra("Title", fragment1.getString(R.string.modifySystemSettings));
                    intent.putExtra("Body", fragment1.getString(R.string.modifySystemSetting));
                    intent.setFlags(131072);
                    fragment1.startActivity(intent);
                }
                break;
            case 2:
                SettingsFragment fragment2 = (SettingsFragment) this.target;
                int i3 = SettingsFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Context fragmentContext = fragment2.getContext();
                // The guide screen is started only while the fragment still has a context to build
                // the Intent from.
                if (fragmentContext != null) {
                    Intent intent2 = new Intent(fragmentContext, PermissionGuideActivity.class);
                    intent2.putExtra("Title", fragment2.getString(R.string.screenOverlayPermission));
                    intent2.putExtra("Body", fragment2.getString(R.string.findBatterySaverSettings));
                    intent2.addFlags(268435456);
                    intent2.addFlags(131072);
                    intent2.addFlags(276889600);
                    fragment2.startActivity(intent2);
                }
                break;
            case 3:
                Context context = ((FirebaseMessaging) this.target).d;
                Context applicationContext = context.getApplicationContext();
                // Uses the application context for the preferences file when there is one and
                // falls back to the given context otherwise.
                SharedPreferences sharedPreferences = (applicationContext == null ? context : applicationContext).getSharedPreferences("com.google.firebase.messaging", 0);
                // Once the flag is true this branch does nothing; it only reads the flag here and
                // never writes it.
                if (!sharedPreferences.getBoolean("proxy_notification_initialized", false)) {
                    // Defaults to true and stays true when the package manager is null, the app
                    // has no meta-data, the key is absent, or the package lookup throws
                    // NameNotFoundException.
                    boolean delegationEnabled = true;
                    try {
                        Context appContext = context.getApplicationContext();
                        PackageManager packageManager = appContext.getPackageManager();
                        if (packageManager != null) {
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 128);
                            BaseBundle bundle;
                            // containsKey is tested first because getBoolean returns false for a
                            // missing key, which would wrongly override the true default.
                            if (applicationInfo != null && (bundle = applicationInfo.metaData) != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                            }
                        }
                    } catch (PackageManager.NameNotFoundException unused) {
                    }
                    // Below API 29, i stays 0 and only an already completed Task is created; from
                    // 29 up, a MultiTaskRunnable is built with the context, the delegation setting
                    // and a new TaskCompletionSource, and runs directly on the current thread.
                    if (Build.VERSION.SDK_INT >= 29) {
                        i = 1;
                    }
                    if (i == 0) {
                        Tasks.forResult(null);
                    } else {
                        new MultiTaskRunnable(context, delegationEnabled, new TaskCompletionSource(), 2).run();
                    }
                }
                break;
            case 4:
                m9.m0_2.a_2 request = (m9.m0_2.a_2) this.target;
                // getClass() forces a null check on the target: a null request throws
                // NullPointerException before anything is logged.
                request.getClass();
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.a.getAction() + " Releasing WakeLock.");
                request.b.trySetResult(null);
                break;
            default:
                // dotsindicator's BaseDotsIndicator.refreshDots() body (dots count, colours, size,
                // page listener); the fields it used are not public, so the library call runs it.
                BaseDotsIndicator indicator = (BaseDotsIndicator) this.target;
                Intrinsics.checkNotNullParameter(indicator, "this$0");
                indicator.refreshDots();
                break;
        }
    }

    /**
     * Stores both values without validation; the casts inside run() are the only check that the
     * selector and target belong together.
     */
    public ActionRunner(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
