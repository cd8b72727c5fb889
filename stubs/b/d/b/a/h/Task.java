// Stand-in for Google Play services' tasks: a finished task, whose success listeners get the
// result later, on the main looper.
package b.d.b.a.h;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    // Adds a success listener
    public Task<T> e(final e<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.c(result));
        return this;
    }
}
