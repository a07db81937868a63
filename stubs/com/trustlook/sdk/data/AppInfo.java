package com.trustlook.sdk.data;

/**
 * Stand-in for the antivirus SDK's (Trustlook) AppInfo: m = package name, l = app label,
 * o = risk score (0 clean; 6 and above risky, 8 and above high risk).
 */
public class AppInfo {
    public final String m;
    public final String l;
    public final int o;

    public AppInfo(String packageName, String label, int score) {
        this.m = packageName;
        this.l = label;
        this.o = score;
    }
}
