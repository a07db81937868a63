package app.ui;

import pa.g_2;

public final class NotificationHandler extends pa.h_2 implements oa.l_2 {
    public final BatterySaverFragment owner;

    public NotificationHandler(BatterySaverFragment batterySaverFragment) {
        super(1);
        this.owner = batterySaverFragment;
    }

    @Override
    public final Object b(Object sbn) {
        // The argument must be a String but is otherwise unused. Every call launches
        // EstimateTimeCoroutine.
        g_2.f((String) sbn, "sbn");
        BatterySaverFragment fragment = this.owner;
        int noMode = BatterySaverFragment.NO_MODE;
        f6.a_2.K(fragment.coroutineScope, za.k_2.a, new EstimateTimeCoroutine(fragment, null), 2);
        return ga.h_2.a;
    }
}
