package app.ui;

import android.content.Intent;
import android.database.Cursor;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * One adapter serves several callback interfaces. The payload's type depends on which method is
 * called, and a mismatch fails with ClassCastException.
 */
public final class TaskCallbackAdapter implements com.google.android.material.tabs.e_2.b_2, f5.b_2.a_2, e5.p_2.a_2, x6.a_2, x6.h_2, x6.d {
    public final Object payload;

    public TaskCallbackAdapter(Object obj) {
        this.payload = obj;
    }

    @Override
    public final Object b() {
        ((d5.l_2) this.payload).i.l();
        return null;
    }

    @Override
    public final x6.i_2 j(Object obj) {
        String topic = (String) this.payload;
        m9.h0_2 subscriber = (m9.h0_2) obj;
        com.google.firebase.messaging.a_2 sharedState = FirebaseMessaging.m;
        // Fails fast on a null subscriber before anything is queued.
        Objects.requireNonNull(subscriber);
        x6.x_2 task = subscriber.e(new m9.e0_2("S", topic));
        subscriber.f();
        return task;
    }

    @Override
    public final Object i(x6.i_2 task) {
        x6.j_2 source = (x6.j_2) this.payload;
        ExecutorService executorService = o8.k0_2.a;
        // Copies the outcome into the source: the result on success, otherwise the task's
        // exception, which must be non-null.
        if (task.m()) {
            source.c(task.i());
        } else {
            Exception exception = task.h();
            Objects.requireNonNull(exception);
            source.b(exception);
        }
        return null;
    }

    @Override
    public final void f(x6.i_2 task) {
        m9.k0_2.a((Intent) this.payload);
    }

    @Override
    public final Object apply(Object obj) {
        Map map = (Map) this.payload;
        Cursor cursor = (Cursor) obj;
        t4.b_2 encoding = e5.p_2.p;
        // Groups rows by column 0. Keys are boxed Long values, and each key's HashSet is created
        // on first sight and holds pairs from columns 1 and 2.
        while (cursor.moveToNext()) {
            long j = cursor.getLong(0);
            Set set = (Set) map.get(j);
            if (set == null) {
                set = new HashSet();
                map.put(j, set);
            }
            set.add(new e5.p_2.b_2(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
