package com.google.firebase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

/**
 * Stand-in for firebase-common's FirebaseCommonRegistrar: getVersionValue gives the app's target
 * SDK version as text.
 */
public class FirebaseCommonRegistrar {
    public static String getVersionValue(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null ? String.valueOf(info.targetSdkVersion) : String.valueOf(Build.VERSION.SDK_INT);
    }
}
