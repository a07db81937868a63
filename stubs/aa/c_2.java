/*
 * Five empty callbacks that subclasses override as needed.
 */
package aa;

import com.trustlook.sdk.data.AppInfo;

import java.util.List;

/**
 * Stand-in for the antivirus SDK's (Trustlook) cloud-scan listener: l = scan started,
 * k = progress (current, total, app), j = scan finished (every app scanned), i = scan error,
 * h = scan cancelled. Each does nothing unless overridden.
 */
public abstract class c_2 {
    public void l() {
    }

    public void k(int current, int total, AppInfo appInfo) {
    }

    public void j(List<AppInfo> list) {
    }

    public void i(String message) {
    }

    public void h() {
    }
}
