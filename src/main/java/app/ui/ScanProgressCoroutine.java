/*
 * Coroutine body that applies one scan percentage to JunkScanFragment's progress bar and counter.
 * At 15, 25, 45 and 75 it also swaps the status text, and at 25 and 75 it calls scheduleProgress
 * with a warning or red colour. It cancels the fragment's scanJob once the fragment is no longer
 * added.
 */
package app.ui;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

/**
 * Applies one progress value to the scan views. create() copies it with the launching scope before
 * invokeSuspend() runs.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "batterysaver.phonecleaner.phonebooster.junkcleaner.fragments.JunkScanFragment$startProgress$1$1", f = "JunkScanFragment.kt", l = {}, m = "invokeSuspend")
public final class ScanProgressCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Set only by create(). On an instance made by the constructor alone it is null, and
    // invokeSuspend would fail at the job lookup.
    public Object scope;
    public final JunkScanFragment fragment;
    // The bar maximum is 100, so values are percentages; ProgressBar clamps anything outside 0 to
    // max.
    public final int progress;

    public ScanProgressCoroutine(JunkScanFragment junkScanFragment, int progress, kotlin.coroutines.Continuation<? super ScanProgressCoroutine> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.fragment = junkScanFragment;
        this.progress = progress;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // The maximum is set again on every step, before the isAdded() check.
        this.fragment.getBinding().scanLayout.progressBar.setMax(100);
        // When isAdded() is false, scanJob.cancel(null) is called. The job check below still decides whether
        // the bar is updated.
        if (!this.fragment.isAdded()) {
            this.fragment.scanJob.cancel(null);
        }
        // A context without a Job gives null, which counts as active.
        kotlinx.coroutines.Job job = coroutineScope.getCoroutineContext().get(kotlinx.coroutines.Job.Key);
        // Updates are skipped once the job is no longer active.
        if (job == null || job.isActive()) {
            // The bar is set without an isAdded() check; each text view update below checks it on
            // its own.
            this.fragment.getBinding().scanLayout.progressBar.setProgress(this.progress);
            if (this.fragment.isAdded())
                this.fragment.getBinding().scanLayout.tvProgress.setText(String.valueOf(this.progress));
            // Matches are exact: a caller that steps from 14 to 16 never shows the 15 status.
            if (this.progress == 15 && this.fragment.isAdded())
                this.fragment.getBinding().scanLayout.tvScanStatus.setText(this.fragment.getString(R.string.ScanningForResiduleFiles));
            if (this.progress == 25 && this.fragment.isAdded()) {
                this.fragment.getBinding().scanLayout.tvScanStatus.setText(this.fragment.getString(R.string.scanningForObseleteFiles));
                // main_btn_warn is passed here, and red at 75.
                JunkScanFragment.scheduleProgress(this.fragment, R.color.main_btn_warn);
            }
            if (this.progress == 45 && this.fragment.isAdded())
                this.fragment.getBinding().scanLayout.tvScanStatus.setText(this.fragment.getString(R.string.scanningForDownloadFiles));
            if (this.progress == 75 && this.fragment.isAdded()) {
                this.fragment.getBinding().scanLayout.tvScanStatus.setText(this.fragment.getString(R.string.scanningForLargeFiles));
                JunkScanFragment.scheduleProgress(this.fragment, R.color.red);
            }
        }

        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh copy bound to the given scope and runs it at once with Unit.INSTANCE as input.
        return ((ScanProgressCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object scope, kotlin.coroutines.Continuation<?> completion) {
        // The copy keeps fragment and progress and takes the new scope.
        ScanProgressCoroutine coroutine = new ScanProgressCoroutine(this.fragment, this.progress, (kotlin.coroutines.Continuation) completion);
        coroutine.scope = scope;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) coroutine;
    }
}
