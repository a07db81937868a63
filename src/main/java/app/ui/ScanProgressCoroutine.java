package app.ui;

import batterysaver.phonecleaner.phonebooster.junkcleaner.R;

/**
 * Applies one progress value to the scan views. g() copies it with the launching scope before i()
 * runs.
 */
@ka.e_2(c = "batterysaver.phonecleaner.phonebooster.junkcleaner.fragments.JunkScanFragment$startProgress$1$1", f = "JunkScanFragment.kt", l = {}, m = "invokeSuspend")
public final class ScanProgressCoroutine extends ka.g_2 implements oa.p_2 {
    public Object scope;
    public final JunkScanFragment fragment;
    public final int progress;

    public ScanProgressCoroutine(JunkScanFragment junkScanFragment, int progress, ia.d<? super ScanProgressCoroutine> completion) {
        super(completion);
        this.fragment = junkScanFragment;
        this.progress = progress;
    }

    @Override
    public final Object i(Object obj) {
        f6.a_2.d0(obj);
        wa.y coroutineScope = (wa.y) this.scope;
        // With a maximum of 100, the progress value reads as a percentage.
        this.fragment.getBinding().scanLayout.progressBar.setMax(100);
        // When F() is false, scanJob.E(null) is called. The job check below still decides whether
        // the bar is updated.
        if (!this.fragment.F()) {
            this.fragment.scanJob.E(null);
        }
        wa.v0_2 job = coroutineScope.d().get(wa.v0_2.b_2.k);
        // Updates are skipped once the job is no longer active.
        if (job == null || job.c()) {
            this.fragment.getBinding().scanLayout.progressBar.setProgress(this.progress);
            if (this.fragment.F())
                this.fragment.getBinding().scanLayout.tvProgress.setText(String.valueOf(this.progress));
            // Status text changes only at the exact values 15, 25, 45 and 75. A value that is
            // skipped never shows its message.
            if (this.progress == 15 && this.fragment.F())
                this.fragment.getBinding().scanLayout.tvScanStatus.setText(this.fragment.y(R.string.ScanningForResiduleFiles));
            if (this.progress == 25 && this.fragment.F()) {
                this.fragment.getBinding().scanLayout.tvScanStatus.setText(this.fragment.y(R.string.scanningForObseleteFiles));
                // At 25 and 75, scheduleProgress also receives a colour: main_btn_warn first, then
                // red.
                JunkScanFragment.scheduleProgress(this.fragment, R.color.main_btn_warn);
            }
            if (this.progress == 45 && this.fragment.F())
                this.fragment.getBinding().scanLayout.tvScanStatus.setText(this.fragment.y(R.string.scanningForDownloadFiles));
            if (this.progress == 75 && this.fragment.F()) {
                this.fragment.getBinding().scanLayout.tvScanStatus.setText(this.fragment.y(R.string.scanningForLargeFiles));
                JunkScanFragment.scheduleProgress(this.fragment, R.color.red);
            }
        }

        return ga.h_2.a;
    }

    @Override
    public final Object d(Object scope, Object completion) {
        // Builds a fresh copy bound to the given scope and runs it at once with ga.h_2.a as input.
        return ((ScanProgressCoroutine) (Object) g((wa.y) scope, (ia.d) completion)).i(ga.h_2.a);
    }

    @Override
    public final ia.d<ga.h_2> g(Object scope, ia.d<?> completion) {
        ScanProgressCoroutine coroutine = new ScanProgressCoroutine(this.fragment, this.progress, (ia.d) completion);
        coroutine.scope = scope;
        return (ia.d<ga.h_2>) (ia.d) coroutine;
    }
}
