/*
 * One callback class serving several unrelated interfaces, with the constructor's owner cast to
 * whatever the invoked method needs. The lifecycle Observer path takes BatteryInfo updates for a
 * BatteryModesFragment. It turns the battery level into four usable-time estimates stored in
 * PrefsHelper and reports the enabled mode's estimate to AppUtils.estimateTimeListener. The
 * Deferred handler registers an analytics listener for Crashlytics once its provider is available.
 * The Task callbacks count down a latch, apply a remote-config activation result, hand a topic
 * string to the previous task's result, or cancel a ScheduledFuture. Only then(Task) reads type.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Observer;

import app.battery.BatteryInfo;
import app.tallalia.utils.AppUtils;
import app.prefs.PrefsHelper;
import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public final class FirebaseCallbackHandler implements Observer, f5.b_2.a_2, Deferred.DeferredHandler, com.google.android.gms.tasks.Continuation, com.google.android.gms.tasks.SuccessContinuation, com.google.android.gms.tasks.OnCompleteListener {
    /**
     * Chooses the branch of then(Task): 4 counts down a latch, and any other value handles a
     * remote-config activation result.
     */
    public final int type;
    /**
     * Each method casts owner to its own expected type without checking, so owner must match the
     * one method that will actually be called.
     */
    public final Object owner;

    @Override // Deferred.DeferredHandler
    public final void handle(Provider provider) {
        k8.a_2 registrar = (k8.a_2) this.owner;
        registrar.getClass();
        d8.a_2 logger = d8.a_2.R;
        logger.z("AnalyticsConnector now available.");
        h8.a_2 connector = (h8.a_2) provider.get();
        h3.a_2 eventLogger = new h3.a_2(connector);
        k8.b_2 listener = new k8.b_2();
        // Registration is tried first under the "clx" origin, and a null handle means it was
        // refused.
        h8.b_2 handle = connector.g("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            // Retries under the "crash" origin. Success there only adds a warning log before
            // continuing with the same handle.
            handle = connector.g("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        // If neither origin gave a handle, the method skips this block and ends by logging that a
        // listener is already registered.
        if (handle != null) {
            logger.z("Registered Firebase Analytics listener.");
            o1.u_2 receiver = new o1.u_2();
            m8.c_2 delegate = new m8.c_2(eventLogger, TimeUnit.MILLISECONDS);
            // Holding the owner's lock keeps the transfer of each BreadcrumbHandler in owner.c to
            // the new receiver and the four field assignments together, relative to other code
            // synchronized on the same owner.
            synchronized (registrar) {
                for (BreadcrumbHandler item : (ArrayList<BreadcrumbHandler>) registrar.c) {
                    receiver.e(item);
                }
                listener.b = receiver;
                listener.a = delegate;
                registrar.b = receiver;
                registrar.a = delegate;
            }
            return;
        }
        logger.V("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        BatteryModesFragment batteryModesFragment = (BatteryModesFragment) this.owner;
        BatteryInfo batteryStatus = (BatteryInfo) value;
        int i = BatteryModesFragment.INITIAL_STATE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(batteryModesFragment, "this$0");
        // The battery level is stored in selectedTab and used as the multiplier for the estimate
        // base.
        batteryModesFragment.selectedTab = batteryStatus.level;
        // Work runs only while viewCreated is true, and the flag is cleared at the end. Later
        // level changes are therefore ignored until something sets it again.
        if (batteryModesFragment.viewCreated) {
            // Estimate base in milliseconds: the value from getTimeoutMillis(0, false) widened to
            // long, times the level.
            batteryModesFragment.lastActionTime = ((long) AppUtils.getTimeoutMillis(0, false)) * batteryModesFragment.selectedTab;
            long baseTime = batteryModesFragment.lastActionTime;
            // Current mode adds 5% with integer division. For example, a base of 10,000,000 ms
            // gives 10,500,000 ms, which is 2 whole hours and 3,300,000 ms left over, shown as "02
            // h 55 m ".
            long currentTime = baseTime + ((5 * baseTime) / 100);
            StringBuilder currentBuilder = androidx.activity.k_2.g("");
            Locale locale = Locale.getDefault();
            Object[] hourArgs = new Object[1];
            hourArgs[0] = Long.valueOf(currentTime / 3600000);
            // %02d pads to at least two digits; hour counts above 99 print in full.
            String currentHours = String.format(locale, "%02d", Arrays.copyOf(hourArgs, 1));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentHours, "format(locale, format, *args)");
            StringBuilder currentBuilder2 = androidx.activity.k_2.g(currentBuilder.append(currentHours).append(" h ").toString());
            Locale locale2 = Locale.getDefault();
            Object[] minuteArgs = new Object[1];
            // Minutes are the remainder after whole hours, divided by 60,000 ms and truncated, so
            // they range from 0 to 59.
            minuteArgs[0] = Long.valueOf((currentTime % 3600000) / 60000);
            String currentMinutes = String.format(locale2, "%02d", Arrays.copyOf(minuteArgs, 1));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(currentMinutes, "format(locale, format, *args)");
            String currentEstimate = currentBuilder2.append(currentMinutes).append(" m ").toString();
            Context currentContext = batteryModesFragment.getContext();
            if (currentContext != null) {
                // PrefsHelper.instance is created on first use here if nothing set it earlier. The
                // same step repeats before each of the four writes.
                PrefsHelper prefsHelper = PrefsHelper.instance;
                if (prefsHelper == null) {
                    prefsHelper = new PrefsHelper(currentContext);
                    PrefsHelper.instance = prefsHelper;
                }
                prefsHelper.putString("CurrentMODEEstimateTime", currentEstimate.toString());
            }
            long lastActionTime = batteryModesFragment.lastActionTime;
            // Balanced mode adds 30%. For a 10,000,000 ms base this is 13,000,000 ms, which is 3 h
            // and 2,200,000 ms, giving "03 h 36 m " after truncation.
            long balanceTime = lastActionTime + ((lastActionTime * 30) / 100);
            StringBuilder balanceBuilder = androidx.activity.k_2.g("");
            String balanceHours = String.format(Locale.getDefault(), "%02d", Arrays.copyOf(new Object[]{Long.valueOf(balanceTime / 3600000)}, 1));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(balanceHours, "format(locale, format, *args)");
            StringBuilder balanceBuilder2 = androidx.activity.k_2.g(balanceBuilder.append(balanceHours).append(" h ").toString());
            String balanceMinutes = String.format(Locale.getDefault(), "%02d", Arrays.copyOf(new Object[]{Long.valueOf((balanceTime % 3600000) / 60000)}, 1));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(balanceMinutes, "format(locale, format, *args)");
            String balanceEstimate = balanceBuilder2.append(balanceMinutes).append(" m ").toString();
            Context balanceContext = batteryModesFragment.getContext();
            if (balanceContext != null) {
                PrefsHelper prefsHelper2 = PrefsHelper.instance;
                if (prefsHelper2 == null) {
                    prefsHelper2 = new PrefsHelper(balanceContext);
                    PrefsHelper.instance = prefsHelper2;
                }
                prefsHelper2.putString("BALANCEMODEEstimateTime", balanceEstimate.toString());
            }
            long lastActionTime2 = batteryModesFragment.lastActionTime;
            // Sleep mode adds 42%. For a 10,000,000 ms base this is 14,200,000 ms, giving "03 h 56
            // m ".
            long sleepTime = lastActionTime2 + ((lastActionTime2 * 42) / 100);
            StringBuilder sleepBuilder = androidx.activity.k_2.g("");
            String sleepHours = String.format(Locale.getDefault(), "%02d", Arrays.copyOf(new Object[]{Long.valueOf(sleepTime / 3600000)}, 1));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sleepHours, "format(locale, format, *args)");
            StringBuilder sleepBuilder2 = androidx.activity.k_2.g(sleepBuilder.append(sleepHours).append(" h ").toString());
            String sleepMinutes = String.format(Locale.getDefault(), "%02d", Arrays.copyOf(new Object[]{Long.valueOf((sleepTime % 3600000) / 60000)}, 1));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sleepMinutes, "format(locale, format, *args)");
            String sleepEstimate = sleepBuilder2.append(sleepMinutes).append(" m ").toString();
            Context sleepContext = batteryModesFragment.getContext();
            if (sleepContext != null) {
                PrefsHelper prefsHelper3 = PrefsHelper.instance;
                if (prefsHelper3 == null) {
                    prefsHelper3 = new PrefsHelper(sleepContext);
                    PrefsHelper.instance = prefsHelper3;
                }
                prefsHelper3.putString("SLEEPMODEEstimateTime", sleepEstimate.toString());
            }
            long lastActionTime3 = batteryModesFragment.lastActionTime;
            // Standby mode adds 45%. For a 10,000,000 ms base this is 14,500,000 ms, giving "04 h
            // 01 m ".
            long standbyTime = lastActionTime3 + ((lastActionTime3 * 45) / 100);
            StringBuilder standbyBuilder = androidx.activity.k_2.g("");
            String standbyHours = String.format(Locale.getDefault(), "%02d", Arrays.copyOf(new Object[]{Long.valueOf(standbyTime / 3600000)}, 1));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(standbyHours, "format(locale, format, *args)");
            StringBuilder standbyBuilder2 = androidx.activity.k_2.g(standbyBuilder.append(standbyHours).append(" h ").toString());
            String standbyMinutes = String.format(Locale.getDefault(), "%02d", Arrays.copyOf(new Object[]{Long.valueOf((standbyTime % 3600000) / 60000)}, 1));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(standbyMinutes, "format(locale, format, *args)");
            String standbyEstimate = standbyBuilder2.append(standbyMinutes).append(" m ").toString();
            Context standbyContext = batteryModesFragment.getContext();
            if (standbyContext != null) {
                PrefsHelper prefsHelper4 = PrefsHelper.instance;
                if (prefsHelper4 == null) {
                    prefsHelper4 = new PrefsHelper(standbyContext);
                    PrefsHelper.instance = prefsHelper4;
                }
                prefsHelper4.putString("STANDBYMODEEstimateTime", standbyEstimate.toString());
            }
            Context modeCheckContext = batteryModesFragment.getContext();
            // A recognised mode is handled in the switch and skips the current-mode fallback
            modeUpdate:
            if (modeCheckContext != null) {
                // Same mode selection as EstimateTimeCoroutine, but no checkboxes are touched. The
                // listener receives the estimate just written for the enabled mode.
                String enabledMode = PrefsHelper.ModeSettingsProvider.getInstance(modeCheckContext).getString("ISAnyModeBAtterySaverEnabled");
                if (enabledMode != null) {
                    switch (enabledMode) {
                        case "StandByModeType": {
                            Context modeContext = batteryModesFragment.getContext();
                            if (modeContext != null) {
                                String estimate = PrefsHelper.ModeSettingsProvider.getInstance(modeContext).getString("STANDBYMODEEstimateTime");
                                kotlin.jvm.functions.Function2 listener = AppUtils.estimateTimeListener;
                                if (listener != null) {
                                    listener.invoke(estimate, batteryModesFragment.getString(R.string._45));
                                }
                            }
                            break modeUpdate;
                        }
                        case "BalancedModeType": {
                            Context modeContext = batteryModesFragment.getContext();
                            if (modeContext != null) {
                                String estimate = PrefsHelper.ModeSettingsProvider.getInstance(modeContext).getString("BALANCEMODEEstimateTime");
                                kotlin.jvm.functions.Function2 listener = AppUtils.estimateTimeListener;
                                if (listener != null) {
                                    listener.invoke(estimate, batteryModesFragment.getString(R.string._31));
                                }
                            }
                            break modeUpdate;
                        }
                        case "SleepModeType": {
                            Context modeContext = batteryModesFragment.getContext();
                            if (modeContext != null) {
                                String estimate = PrefsHelper.ModeSettingsProvider.getInstance(modeContext).getString("SLEEPMODEEstimateTime");
                                kotlin.jvm.functions.Function2 listener = AppUtils.estimateTimeListener;
                                if (listener != null) {
                                    listener.invoke(estimate, batteryModesFragment.getString(R.string._42));
                                }
                            }
                            break modeUpdate;
                        }
                        case "CurrentModeType": {
                            Context modeContext = batteryModesFragment.getContext();
                            if (modeContext != null) {
                                String estimate = PrefsHelper.ModeSettingsProvider.getInstance(modeContext).getString("CurrentMODEEstimateTime");
                                kotlin.jvm.functions.Function2 listener = AppUtils.estimateTimeListener;
                                if (listener != null) {
                                    listener.invoke(estimate, "5%");
                                }
                            }
                            break modeUpdate;
                        }
                        default:
                            break;
                    }
                }
                // The fallback reports the current-mode estimate with "5%". If the fragment had no
                // context at this point, neither the switch nor this fallback runs.
                Context fallbackContext = batteryModesFragment.getContext();
                if (fallbackContext != null) {
                    String estimate = PrefsHelper.ModeSettingsProvider.getInstance(fallbackContext).getString("CurrentMODEEstimateTime");
                    kotlin.jvm.functions.Function2 listener = AppUtils.estimateTimeListener;
                    if (listener != null) {
                        listener.invoke(estimate, "5%");
                    }
                }
            }
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            // Clearing the flag ends this update, so the estimates are computed once per setting
            // of viewCreated.
            batteryModesFragment.viewCreated = false;
            // The saver modes list reloads its labels from the estimates just stored.
            if (AppUtils.modesScreenCallback != null) {
                AppUtils.modesScreenCallback.invoke("BatteryLevel");
            }
        }
    }

    @Override // x6.a_2
    public final Object then(com.google.android.gms.tasks.Task task) {
        switch (this.type) {
            case 4: {
                // Type 4 counts down the owner latch so a thread waiting on it can continue. The
                // task result is ignored and null is returned.
                CountDownLatch countDownLatch = (CountDownLatch) this.owner;
                ExecutorService executorService = o8.k0_2.a;
                countDownLatch.countDown();
                return null;
            }
            default: {
                p9.b_2 remoteConfig = (p9.b_2) this.owner;
                remoteConfig.getClass();
                boolean activated;
                // A successful task is reported as activated. First the cache's task is replaced
                // with one already completed with null, then the file named by storage.b is
                // deleted. Each step holds that object's lock.
                if (task.isSuccessful()) {
                    q9.d cache = remoteConfig.d_3;
                    synchronized (cache) {
                        cache.c = com.google.android.gms.tasks.Tasks.forResult(null);
                    }
                    q9.j_2 storage = cache.b;
                    synchronized (storage) {
                        storage.a.deleteFile(storage.b);
                    }
                    // A null result still returns true; only the experiment update is skipped and
                    // an error is logged.
                    if (task.getResult() != null) {
                        JSONArray experiments = ((ConfigContainer) task.getResult()).abtExperiments;
                        // Experiments are parsed and forwarded only when remoteConfig.b is set. A
                        // JSON parse failure or an update failure is logged and does not change
                        // the returned true.
                        if (remoteConfig.b != null) {
                            try {
                                ArrayList list = p9.b_2.c(experiments);
                                remoteConfig.b.b(list);
                            } catch (JSONException e) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                            } catch (e8.a_2 e2) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }
                    activated = true;
                } else {
                    // A failed task returns false and leaves the cache and the stored file
                    // untouched.
                    activated = false;
                }
                return Boolean.valueOf(activated);
            }
        }
    }

    @Override // x6.h_2
    public final com.google.android.gms.tasks.Task then(Object value) {
        // owner holds the topic string. The value produced by the previous task receives an
        // operation built from "U" and that topic, then f is called on it, and the task from e is
        // returned so the chain continues with it.
        String topic = (String) this.owner;
        m9.h0_2 topicsManager = (m9.h0_2) value;
        Store messagingRef = FirebaseMessaging.store;
        topicsManager.getClass();
        com.google.android.gms.tasks.Task task = topicsManager.e(new m9.e0_2("U", topic));
        topicsManager.f();
        return task;
    }

    /**
     * type matters only to then(Task); the other callbacks use owner alone.
     */
    public FirebaseCallbackHandler(int i, Object owner) {
        this.type = i;
        this.owner = owner;
    }

    @Override // f5.b_2.a_2
    public final Object b() {
        // Calls d on the owner each time a value is requested; nothing is cached here.
        return ((e5.d) this.owner).d();
    }

    /**
     * Called when the task completes, whether it succeeded or failed. The owner ScheduledFuture is
     * cancelled without interrupting it if it is already running.
     */
    @Override // x6.d
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        ((ScheduledFuture) this.owner).cancel(false);
    }
}
