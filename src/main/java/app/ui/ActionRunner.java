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

/** Runs one of several small actions on its target, chosen by {@code type}. */
public final class ActionRunner implements Runnable {
    /**
     * Selects the branch in run(): 0 to 4 pick fixed actions, and any other value, negatives
     * included, goes to the default branch. That branch casts target to x9.a_2 and throws
     * ClassCastException for any other type.
     */
    public final int type;
    public final Object target;

    @Override
    public final void run() {
        int type = this.type;
        int i = 0;
        switch (type) {
            case 0:
                AppManagerFragment fragment = (AppManagerFragment) this.target;
                // Nothing is shown when u() returns null.
                if (fragment.u() != null) {
                    fragment.showInterstitialAd();
                }
                break;
            case 1:
                PermissionFragment fragment1 = (PermissionFragment) this.target;
                int i2 = PermissionFragment.defaultCode;
                pa.g_2.f(fragment1, "this$0");
                if (fragment1.s() != null) {
                    Intent intent = new Intent(fragment1.u(), VideoTutorialActivity.class);
                    intent.putExtra("Title", fragment1.y(R.string.modifySystemSettings));
                    intent.putExtra("Body", fragment1.y(R.string.modifySystemSetting));
                    // 131072 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT. A VideoTutorialActivity
                    // already in the task is brought forward rather than stacked twice.
                    intent.setFlags(131072);
                    fragment1.f0(intent);
                }
                break;
            case 2:
                SettingsFragment fragment2 = (SettingsFragment) this.target;
                int i3 = SettingsFragment.ZERO;
                pa.g_2.f(fragment2, "this$0");
                Context fragmentContext = fragment2.u();
                if (fragmentContext != null) {
                    Intent intent2 = new Intent(fragmentContext, PermissionGuideActivity.class);
                    intent2.putExtra("Title", fragment2.y(R.string.screenOverlayPermission));
                    intent2.putExtra("Body", fragment2.y(R.string.findBatterySaverSettings));
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. addFlags ORs bits, so the later
                    // 276889600 sets that bit again harmlessly and only adds its other bits.
                    intent2.addFlags(268435456);
                    intent2.addFlags(131072);
                    intent2.addFlags(276889600);
                    fragment2.f0(intent2);
                }
                break;
            case 3:
                Context context = ((FirebaseMessaging) this.target).d;
                Context applicationContext = context.getApplicationContext();
                // Uses the application context when there is one and the given context otherwise;
                // both read the same app-wide preferences file.
                SharedPreferences sharedPreferences = (applicationContext == null ? context : applicationContext).getSharedPreferences("com.google.firebase.messaging", 0);
                // The whole block is skipped once proxy_notification_initialized is true in those
                // preferences.
                if (!sharedPreferences.getBoolean("proxy_notification_initialized", false)) {
                    // Delegation defaults to on. It stays true when the manifest lacks the key or
                    // the package lookup throws NameNotFoundException.
                    boolean delegationEnabled = true;
                    try {
                        Context appContext = context.getApplicationContext();
                        PackageManager packageManager = appContext.getPackageManager();
                        if (packageManager != null) {
                            // 128 is PackageManager.GET_META_DATA; without it metaData would be
                            // null and the manifest flag could not be read.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 128);
                            BaseBundle bundle;
                            if (applicationInfo != null && (bundle = applicationInfo.metaData) != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                            }
                        }
                    } catch (PackageManager.NameNotFoundException unused) {
                    }
                    // i was set to 0 at the top and becomes 1 only on API 29 and up, which picks
                    // the MultiTaskRunnable branch.
                    if (Build.VERSION.SDK_INT >= 29) {
                        i = 1;
                    }
                    if (i == 0) {
                        x6.l_2.e(null);
                    } else {
                        new MultiTaskRunnable(context, delegationEnabled, new x6.j_2(), 2).run();
                    }
                }
                break;
            case 4:
                m9.m0_2.a_2 request = (m9.m0_2.a_2) this.target;
                request.getClass();
                // getAction() may be null, and then "null" is printed; the warning is logged
                // either way.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.a.getAction() + " Releasing WakeLock.");
                request.b.c(null);
                break;
            default:
                x9.a_2 indicator = (x9.a_2) this.target;
                int i4 = x9.a_2.r;
                pa.g_2.f(indicator, "this$0");
                // Grows or shrinks k until its size equals q.getCount(). Example: 3 views and a
                // count of 5 call a(0) and a(1); 6 views and a count of 4 call f() twice.
                if (indicator.k.size() < indicator.q.getCount()) {
                    int count = indicator.q.getCount() - indicator.k.size();
                    for (int i5 = 0; i5 < count; i5++) {
                        indicator.a(i5);
                    }
                } else if (indicator.k.size() > indicator.q.getCount()) {
                    int size = indicator.k.size() - indicator.q.getCount();
                    for (int i6 = 0; i6 < size; i6++) {
                        indicator.f();
                    }
                }
                // Runs after the resize, so d() is called once for each index of the final list.
                int size2 = indicator.k.size();
                for (int i7 = 0; i7 < size2; i7++) {
                    indicator.d(i7);
                }
                for (ImageView imageView : indicator.k) {
                    // n is truncated, not rounded: 12.7 gives a width of 12.
                    int width = (int) indicator.n;
                    pa.g_2.f(imageView, "<this>");
                    // Changing LayoutParams alone does not re-measure the view, so requestLayout
                    // follows.
                    imageView.getLayoutParams().width = width;
                    imageView.requestLayout();
                }
                // Only when q.e() is true: b2 is passed to adapter.d before b2.b is called with
                // adapter.a() and 0.
                if (indicator.q.e()) {
                    indicator.q.c();
                    x9.b_2 b2 = indicator.b();
                    x9.a_2.a_3 adapter = indicator.q;
                    pa.g_2.c(adapter);
                    adapter.d(b2);
                    x9.a_2.a_3 adapter2 = indicator.q;
                    pa.g_2.c(adapter2);
                    b2.b(adapter2.a(), 0.0f);
                    break;
                }
                break;
        }
    }

    public ActionRunner(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
