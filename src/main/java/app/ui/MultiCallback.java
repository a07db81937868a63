/*
 * Serves as one callback class for unrelated listeners. It includes a lifecycle Observer that
 * draws battery state on a slider fragment, plus task and registration callbacks for messaging
 * auto-init, service binding, crash-report upload, remote-config fetch, event-store cleanup and
 * analytics breadcrumbs. Every method casts the single target object to the type it expects, so an
 * instance works only through the interface matching the object it was built with; any other call
 * fails with a ClassCastException. Apart from that target, the methods share no state.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.StringBuilders;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.scwang.wave.MultiWaveHeader;

import analytics.EventLogSink;
import app.battery.BatteryInfo;
import breadcrumbs.BreadcrumbFeed;
import breadcrumbs.InactiveBreadcrumbFeed;
import cloudmessaging.AppServiceBinder;
import cloudmessaging.AppServiceConnection;
import cloudmessaging.TopicsSubscriber;
import crashanalytics.AnalyticsProxy;
import crashlog.CrashLogger;
import crashreports.ReportCoordinator;
import crashreports.StoredReport;
import guard.SyncGuard;
import kotlin.jvm.internal.Intrinsics;
import persistence.EventStoreCleaner;

import java.io.File;

public final class MultiCallback implements Observer, BreadcrumbFeed, OnCompleteListener, OnSuccessListener, Continuation, SuccessContinuation, SyncGuard.GuardedWork, EventLogSink {
    /**
     * Receiver of the callback; its runtime type decides which one of the methods below may be
     * called.
     */
    public final Object target;

    public MultiCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        BatterySliderFragment batterySliderFragment = (BatterySliderFragment) this.target;
        BatteryInfo batteryStatus = (BatteryInfo) obj;
        int i = BatterySliderFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(batterySliderFragment, "this$0");
        // plugged is 0 when running on battery; any non-zero value is treated as charging here.
        int i2 = batteryStatus.plugged;
        TextView textView;
        String str;
        // Plugged in at level 100 or more hides the time field and puts the full-battery text in
        // the label. Otherwise the label names the state, and the time field shows the charging
        // estimate or the remaining-life estimate.
        if (i2 != 0 && batteryStatus.level >= 100) {
            batterySliderFragment.getBinding().tvRemainingTime.setVisibility(View.GONE);
            textView = batterySliderFragment.getBinding().tvRemainingLabel;
            str = batterySliderFragment.getString(R.string.batteryfull);
        } else {
            batterySliderFragment.getBinding().tvRemainingTime.setVisibility(View.VISIBLE);
            if (batteryStatus.plugged != 0) {
                batterySliderFragment.getBinding().tvRemainingLabel.setText(batterySliderFragment.getString(R.string.batteryTimeLeftWhileCharging));
                textView = batterySliderFragment.getBinding().tvRemainingTime;
                str = batteryStatus.chargingTime;
            } else {
                batterySliderFragment.getBinding().tvRemainingLabel.setText(batterySliderFragment.getString(R.string.current_battery_life));
                textView = batterySliderFragment.getBinding().tvRemainingTime;
                str = batteryStatus.remainingTime;
            }
        }
        textView.setText(str);
        int i4 = batteryStatus.level;
        MultiWaveHeader wave;
        Context context;
        int colorRes;
        // Colour bands for the wave: 50 and above is green, 25 to 49 is the warning colour, and
        // below 25 is red. Start and close colours use the same resource.
        if (i4 >= 50) {
            wave = batterySliderFragment.getBinding().waveHeader;
            context = batterySliderFragment.requireContext();
            colorRes = R.color.green;
        } else if (i4 >= 25) {
            wave = batterySliderFragment.getBinding().waveHeader;
            context = batterySliderFragment.requireContext();
            colorRes = R.color.main_btn_warn_btn;
        } else {
            wave = batterySliderFragment.getBinding().waveHeader;
            context = batterySliderFragment.requireContext();
            colorRes = R.color.redProgress;
        }
        wave.setStartColor(ContextCompat.getColor(context, colorRes));
        batterySliderFragment.getBinding().waveHeader.setCloseColor(ContextCompat.getColor(batterySliderFragment.requireContext(), colorRes));
        batterySliderFragment.getBinding().batteryProgress.setProgress(batteryStatus.level);
        int i6 = batteryStatus.level;
        int i5 = 0;
        if (1 <= i6 && i6 < 10) {
            i5 = 1;
        }
        // Builds a wave fraction from the level as text: 5 gives "0.05", 10 gives "0.10", 45 gives
        // "0.45" and 100 gives "0.99". A level of 0, a negative level or anything above 100 gives
        // null.
        String str2 = i5 != 0 ? "0.0" + batteryStatus.level : i6 == 10 ? "0." + batteryStatus.level : (11 > i6 || i6 >= 100) ? i6 != 100 ? null : "0.99" : "0." + batteryStatus.level;
        // A null fraction still shows the level number, but the wave is emptied to 0.
        if (str2 == null) {
            batterySliderFragment.getBinding().tvBatteryLevel.setText(String.valueOf(batteryStatus.level));
            batterySliderFragment.getBinding().waveHeader.setProgress(0.0f);
            return;
        }
        // The trimmed text is parsed back to a float, e.g. "0.45" to 0.45f, and used as the wave's
        // progress.
        float parseFloat = Float.parseFloat(kotlin.text.StringsKt.trim((CharSequence) str2).toString());
        batterySliderFragment.getBinding().tvBatteryLevel.setText(String.valueOf(batteryStatus.level));
        batterySliderFragment.getBinding().waveHeader.setProgress(parseFloat);
    }

    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        TopicsSubscriber topicsSubscriber = (TopicsSubscriber) obj;
        Store store = FirebaseMessaging.store;
        FirebaseMessaging.AutoInit autoInit = firebaseMessaging.autoInit;
        boolean enabled;
        // Reads the auto-init setting under that object's lock. A stored explicit value wins; when
        // none is stored, the app's data-collection default decides.
        synchronized (autoInit) {
            autoInit.initialize();
            Boolean autoInitEnabled = autoInit.autoInitEnabled;
            enabled = autoInitEnabled != null ? autoInitEnabled.booleanValue() : autoInit.this$0.firebaseApp.isDataCollectionDefaultEnabled();
        }
        // Topic sync starts only when auto-init is enabled.
        if (enabled) {
            topicsSubscriber.startTopicsSyncIfNecessary();
        }
    }

    @Override
    public final void onComplete(Task task) {
        AppServiceConnection.BindRequest request = (AppServiceConnection.BindRequest) this.target;
        int i = AppServiceBinder.serviceState;
        // Completes the bind request with null as soon as the task finishes, whether it succeeded
        // or failed.
        request.completion.trySetResult(null);
    }

    @Override
    public final Object then(Task task) {
        ((ReportCoordinator) this.target).getClass();
        boolean z = true;
        // Returns true when the report was enqueued and false when the task failed. The local
        // report file is deleted only on success, and a failed delete is logged as a warning
        // without changing the result.
        if (task.isSuccessful()) {
            StoredReport storedReport = (StoredReport) task.getResult();
            CrashLogger logger = CrashLogger.DEFAULT;
            StringBuilder enqueuedMessage = StringBuilders.newBuilder("Crashlytics report successfully enqueued to DataTransport: ");
            enqueuedMessage.append(storedReport.getSessionId());
            logger.debug(enqueuedMessage.toString());
            File reportFile = storedReport.getReportFile();
            if (reportFile.delete()) {
                StringBuilder deletedMessage = StringBuilders.newBuilder("Deleted report file: ");
                deletedMessage.append(reportFile.getPath());
                logger.debug(deletedMessage.toString());
            } else {
                StringBuilder failedMessage = StringBuilders.newBuilder("Crashlytics could not delete report file: ");
                failedMessage.append(reportFile.getPath());
                logger.warn(failedMessage.toString(), null);
            }
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            z = false;
        }
        return Boolean.valueOf(z);
    }

    @Override
    public final Task then(Object obj) {
        ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) this.target;
        ConfigContainer configSnapshot = (ConfigContainer) obj;
        int[] backoffDurations = ConfigFetchHandler.BACKOFF_TIME_DURATIONS_IN_MINUTES;
        // Ignores the config snapshot and completes at once with the fetch response held as
        // target, so the chain carries that response forward.
        return Tasks.forResult(fetchResponse);
    }

    @Override
    public final Object getPayload() {
        // Runs the event-store cleanup as guarded work and returns its result as the payload.
        return ((EventStoreCleaner) this.target).cleanUp();
    }

    @Override
    public final void registerListener(BreadcrumbHandler receiver) {
        AnalyticsProxy proxy = (AnalyticsProxy) this.target;
        synchronized (proxy) {
            // While the feed is still an InactiveBreadcrumbFeed, the receiver is also queued in
            // pendingReceivers. It is registered with the current feed in every case, and both
            // steps run under the proxy's lock.
            if (proxy.breadcrumbFeed instanceof InactiveBreadcrumbFeed) {
                proxy.pendingReceivers.add(receiver);
            }
            proxy.breadcrumbFeed.registerListener(receiver);
        }
    }

    @Override
    public final void restoreState(Bundle bundle) {
        ((AnalyticsProxy) this.target).eventLogger.restoreState(bundle);
    }
}
