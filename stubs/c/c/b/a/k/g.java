// In-process replacement for the play-services Task: a result or a failure, handed to completion
// listeners on the main thread.
package c.c.b.a.k;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class g<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<c_2<T>> listeners = new ArrayList<>();

    public void setResult(T value) {
        result = value;
        complete();
    }

    public void setException(Exception e) {
        exception = e;
        complete();
    }

    // Succeeded
    public boolean d() {
        return complete && exception == null;
    }

    // The result, or the failure when it is of the given type
    public <X extends Throwable> T a(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public void a(Activity activity, c_2<T> listener) {
        a(listener);
    }

    public void a(c_2<T> listener) {
        if (complete) {
            post(listener);
        } else {
            listeners.add(listener);
        }
    }

    private void complete() {
        complete = true;
        for (c_2<T> listener : listeners) {
            post(listener);
        }
        listeners.clear();
    }

    private void post(final c_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(g.this);
            }
        });
    }
}
