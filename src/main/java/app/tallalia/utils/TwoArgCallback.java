package app.tallalia.utils;

import oa.p_2;

import pa.g_2;

import app.ui.ProgressUpdater;

public final class TwoArgCallback extends pa.h_2 implements p_2 {
    public final p_2<Integer, Long, ga.h_2> callback;

    @Override
    public Object d(Object index, Object current) {
        Integer position = (Integer) index;
        // The second argument may be any Number; it is narrowed to long before forwarding, so
        // fractional parts are dropped.
        long value = ((Number)current).longValue();
        p_2<Integer, Long, ga.h_2> target = this.callback;
        g_2.c(position);
        target.d(position, value);
        return ga.h_2.a;
    }

    public TwoArgCallback(ProgressUpdater progressUpdater) {
        super(2);
        this.callback =  progressUpdater;
    }
}
