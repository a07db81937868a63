package app.ui;

import pa.g_2;

public final class PowerCoroutineCallback extends pa.h_2 implements oa.p_2 {
    public final PowerFragment owner;

    public PowerCoroutineCallback(PowerFragment powerFragment) {
        super(2);
        this.owner = powerFragment;
    }

    @Override
    public final Object d(Object object, Object secondObj) {
        // The first argument must be a Number and the second a String.
        long value = ((Number) object).longValue();
        g_2.f((String) secondObj, "ComingFrom");
        // Launches nothing unless u() is non-null. Both paths return ga.h_2.a.
        if (this.owner.u() != null) {
            PowerFragment fragment = this.owner;
            f6.a_2.K(d8.a_2.k(za.k_2.a), null, new PowerUpdateCoroutine(fragment, value, null), 3);
            return ga.h_2.a;
        }
        return ga.h_2.a;
    }
}
