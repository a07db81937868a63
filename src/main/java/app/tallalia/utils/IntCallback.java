package app.tallalia.utils;

import pa.g_2;

/**
 * Unwraps the Integer argument, forwards it to the wrapped callback and returns ga.h_2.a.
 */
public final class IntCallback extends pa.h_2 implements oa.l_2 {
    public final oa.l_2<Integer, ga.h_2> callback;

    @Override
    public final Object b(Object integer) {
        Integer value = (Integer) integer;
        oa.l_2<Integer, ga.h_2> target = this.callback;
        g_2.c(value);
        target.b(value);
        return ga.h_2.a;
    }

 public IntCallback(oa.l_2<? super Integer, ga.h_2> callback) {
  super(1);
        this.callback = (oa.l_2)callback;
 }
}
