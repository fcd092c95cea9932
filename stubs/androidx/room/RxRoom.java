/*
 * Stand-in for the one member of room-rxjava2 that the committed GmtDao_Impl calls. room-rxjava2 is served only at
 * 2.0.0 (without createSingle) and 2.8.x (built for a newer room-runtime than the 2.2.5 the committed DAOs use).
 */
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {
    /** A Single that runs the query when subscribed, on the subscriber's scheduler. */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
