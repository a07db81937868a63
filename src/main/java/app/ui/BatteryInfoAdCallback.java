package app.ui;

public final class BatteryInfoAdCallback extends i5.i_2 {
    public final kotlin.jvm.functions.Function0 listener;

    public BatteryInfoAdCallback(ShowInterstitialAdCoroutine.ShowAdFallback showAdFallback) {
        this.listener = showAdFallback;
    }


    @Override
    public final void a() {
        this.listener.invoke();
    }

    /**
     * An error takes the same path as completion, so the listener always runs.
     */
    @Override
    public final void b(i5.a_2 error) {
        this.listener.invoke();
    }

    @Override
    public final void c() {
    }
}
