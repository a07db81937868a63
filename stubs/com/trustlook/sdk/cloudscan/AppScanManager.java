package com.trustlook.sdk.cloudscan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.trustlook.sdk.data.AppInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import aa.c_2;

/**
 * Stand-in for the antivirus SDK's (Trustlook) cloud scan client. startScan lists the installed
 * packages through PackageManager and, on the main thread, reports start (l), each app (k) and the
 * finish (j) to the listener. An app scores by its package name in the known-bad list shipped
 * beside this class (com/trustlook/sdk/known_bad_packages.txt), 0 when not listed. stopScan stops a
 * running scan (reported as cancelled, h); clearPendingApps drops the apps not yet scanned and ends
 * the scan quietly.
 */
public class AppScanManager {
    private static final String BAD_LIST = "/com/trustlook/sdk/known_bad_packages.txt";
    private static AppScanManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Deque<PackageInfo> pending = new ArrayDeque<>();
    private final List<AppInfo> scanned = new ArrayList<>();
    private Map<String, Integer> badScores;
    private c_2 listener;
    private int total;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            c_2 current = listener;
            if (current == null) {
                return;
            }
            PackageInfo next = pending.poll();
            if (next == null) {
                listener = null;
                current.j(new ArrayList<>(scanned));
                return;
            }
            AppInfo appInfo = scan(next);
            scanned.add(appInfo);
            current.k(scanned.size(), total, appInfo);
            handler.post(this);
        }
    };

    private AppScanManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AppScanManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppScanManager(context);
        }
        return instance;
    }

    public void startScan(c_2 listener) {
        handler.removeCallbacks(step);
        pending.clear();
        scanned.clear();
        List<PackageInfo> packages;
        try {
            packages = context.getPackageManager().getInstalledPackages(0);
        } catch (RuntimeException e) {
            listener.i(String.valueOf(e.getMessage()));
            return;
        }
        pending.addAll(packages);
        total = pending.size();
        this.listener = listener;
        listener.l();
        handler.post(step);
    }

    public void stopScan() {
        handler.removeCallbacks(step);
        c_2 current = listener;
        listener = null;
        if (current != null) {
            current.h();
        }
    }

    /** Drops the apps not yet scanned; a running scan then ends without reporting further. */
    public void clearPendingApps() {
        handler.removeCallbacks(step);
        pending.clear();
        listener = null;
    }

    private AppInfo scan(PackageInfo info) {
        PackageManager pm = context.getPackageManager();
        String label = info.packageName;
        if (info.applicationInfo != null) {
            CharSequence loaded = info.applicationInfo.loadLabel(pm);
            if (loaded != null) {
                label = loaded.toString();
            }
        }
        Integer score = badScores().get(info.packageName);
        return new AppInfo(info.packageName, label, score != null ? score : 0);
    }

    private synchronized Map<String, Integer> badScores() {
        if (badScores == null) {
            badScores = new HashMap<>();
            try (InputStream in = AppScanManager.class.getResourceAsStream(BAD_LIST)) {
                if (in != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        line = line.trim();
                        if (line.isEmpty() || line.startsWith("#")) {
                            continue;
                        }
                        String[] parts = line.split("\\s+");
                        badScores.put(parts[0], parts.length > 1 ? Integer.parseInt(parts[1]) : 8);
                    }
                }
            } catch (java.io.IOException e) {
                // An unreadable list flags nothing.
            }
        }
        return badScores;
    }
}
