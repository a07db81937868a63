/*
 * Resolves, once at class load, reflective handles to Activity's main-thread and token fields and
 * to ActivityThread's stop and relaunch methods, leaving each null when its lookup throws. A
 * LifecycleCallbacks instance watches one activity: TokenCheckRunnable arms it with a token, and
 * after that instance is destroyed without being started again, a pause of the instance whose
 * token and hash code match makes queueOnStop post a stop call to the front of the main queue.
 * UnregisterCallbacksRunnable later removes the callbacks from the application.
 */
package app.tasks2;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The reflective members UiTask kind 0 uses to relaunch an activity below API 28 (as androidx.core's
 * package-private ActivityRecreator): each is null when the platform lacks it, and UiTask then
 * calls plain recreate().
 */
public final class RecreateHelper {
    /**
     * Stop calls are posted here so they run on the main looper ahead of every pending message.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * If either field is missing, its get call in queueOnStop throws NullPointerException, which
     * is caught there and makes it return false.
     */
    public static final Field mainThreadField = findField("mMainThread");
    public static final Field tokenField = findField("mToken");
    public static final Method performStopMethod;
    public static final Method performStopLegacyMethod;
    public static final Method requestRelaunchMethod;

    static {
        // When the class cannot be loaded, activityThread stays null and findMethod returns null
        // for every method below.
        Class<?> activityThread = null;
        try {
            activityThread = Class.forName("android.app.ActivityThread");
        } catch (Throwable ignored) {
        }
        // Two signatures are tried; queueOnStop uses the three-argument one and falls back to the
        // two-argument one, and if both are null the invoke fails inside the posted runnable and
        // is only logged.
        performStopMethod = findMethod(activityThread, "performStopActivity", IBinder.class, boolean.class, String.class);
        performStopLegacyMethod = findMethod(activityThread, "performStopActivity", IBinder.class, boolean.class);
        // Looked up only on API 26 and 27; on every other level this stays null.
        requestRelaunchMethod = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
                ? findMethod(activityThread, "requestRelaunchActivity", IBinder.class, List.class, List.class, int.class,
                boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class)
                : null;
    }

    private RecreateHelper() {
    }

    /**
     * Searches only fields declared directly on Activity, not its superclasses, and turns any
     * failure into null.
     */
    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * getDeclaredMethod needs the exact parameter types, so one mismatched type makes the lookup
     * return null.
     */
    private static Method findMethod(Class<?> owner, String name, Class<?>... types) {
        if (owner == null) {
            return null;
        }
        try {
            Method method = owner.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Watches the activity being relaunched: when the old instance is paused after being destroyed
     * without having been started again, its stop is posted to the front of the main queue.
     */
    public static final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Set by TokenCheckRunnable and cleared once the stop is queued, so each armed token
         * triggers at most one stop.
         */
        public Object currentlyRecreatingToken;
        private Activity activity;
        /**
         * Kept because the activity reference is dropped on destroy; the hash code is then the
         * only way to recognise that instance when it is paused.
         */
        private final int recreatingHashCode;
        private boolean started;
        private boolean destroyed;
        private boolean stopQueued;

        public LifecycleCallbacks(Activity aboutToRecreate) {
            activity = aboutToRecreate;
            recreatingHashCode = aboutToRecreate.hashCode();
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
            if (activity == a) {
                started = true;
            }
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
            // The stop is queued only after destruction, before any restart, and once; queueOnStop
            // is reached only when the first three checks pass.
            if (destroyed && !stopQueued && !started && queueOnStop(currentlyRecreatingToken, recreatingHashCode, a)) {
                stopQueued = true;
                currentlyRecreatingToken = null;
            }
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            // Compares by identity and drops the reference so the destroyed instance is not held.
            if (activity == a) {
                activity = null;
                destroyed = true;
            }
        }
    }

    /**
     * Returns true only when a stop was posted; any reflection failure before posting returns
     * false, so the callbacks stay armed for a later pause.
     */
    private static boolean queueOnStop(Object recreatingToken, int hashCode, Activity activity) {
        try {
            final Object token = tokenField.get(activity);
            // Both the token identity and the hash code must match, so pauses of other activities
            // are ignored.
            if (token != recreatingToken || activity.hashCode() != hashCode) {
                return false;
            }
            // The thread object is read now and captured, so the posted runnable does not touch
            // the activity again.
            final Object thread = mainThreadField.get(activity);
            mainHandler.postAtFrontOfQueue(() -> {
                try {
                    if (performStopMethod != null) {
                        // Called with false and a reason string; any exception from the call is
                        // logged below and not rethrown.
                        performStopMethod.invoke(thread, token, false, "AppCompat recreation");
                    } else {
                        performStopLegacyMethod.invoke(thread, token, false);
                    }
                } catch (Throwable t) {
                    Log.e("RecreateHelper", "Exception while invoking performStopActivity", t);
                }
            });
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
