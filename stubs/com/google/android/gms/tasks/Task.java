// In-process replacement for the play-services Task: a result or a failure, handed to completion
// listeners on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();

    public void setResult(T value) {
        result = value;
        complete();
    }

    public void setException(Exception e) {
        exception = e;
        complete();
    }

    // Succeeded
    public boolean isSuccessful() {
        return complete && exception == null;
    }

    // The result, or the failure when it is of the given type
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        // An incomplete task gives a null result here, unlike the library, which throws
        // IllegalStateException.
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    /**
     * The activity is ignored here, while the library removes the listener when that activity
     * stops.
     */
    public void addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        addOnCompleteListener(listener);
    }

    public void addOnCompleteListener(OnCompleteListener<T> listener) {
        if (complete) {
            post(listener);
        } else {
            listeners.add(listener);
        }
    }

    private void complete() {
        complete = true;
        for (OnCompleteListener<T> listener : listeners) {
            post(listener);
        }
        listeners.clear();
    }

    private void post(final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
    }
}
