/*
 * One class that serves as five different task and callback interfaces around a single payload.
 * Each method casts the payload to the type its role expects, so an instance must be built with
 * the matching payload; a wrong type fails with ClassCastException at call time.
 */
package app.ui;

import android.content.Intent;
import android.database.Cursor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public final class TaskCallbackAdapter implements f5.b_2.a_2, e5.p_2.a_2, Continuation, SuccessContinuation, OnCompleteListener {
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
    public final Task then(Object obj) {
        String topic = (String) this.payload;
        m9.h0_2 subscriber = (m9.h0_2) obj;
        Store sharedState = FirebaseMessaging.store;
        Objects.requireNonNull(subscriber);
        Task task = subscriber.e(new m9.e0_2("S", topic));
        subscriber.f();
        return task;
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) this.payload;
        ExecutorService executorService = o8.k0_2.a;
        // Copies the outcome into the completion source; the try-setters do nothing if the source
        // is already complete.
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task with no exception throws NullPointerException here instead of
            // completing the source.
            Objects.requireNonNull(exception);
            source.trySetException(exception);
        }
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        m9.k0_2.a((Intent) this.payload);
    }

    @Override
    public final Object apply(Object obj) {
        Map map = (Map) this.payload;
        Cursor cursor = (Cursor) obj;
        t4.b_2 encoding = e5.p_2.p;
        while (cursor.moveToNext()) {
            // Rows are grouped by the long in column 0; the key is boxed to Long, so the map must
            // use Long keys.
            long j = cursor.getLong(0);
            Set set = (Set) map.get(j);
            if (set == null) {
                set = new HashSet();
                map.put(j, set);
            }
            // Columns 1 and 2 build one e5.p_2.b_2 for the row's set; an empty cursor leaves the
            // map unchanged.
            set.add(new e5.p_2.b_2(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
