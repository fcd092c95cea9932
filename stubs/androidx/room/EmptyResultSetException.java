/*
 * Stand-in for room-rxjava2's EmptyResultSetException (see RxRoom.java beside it): what a Single query throws when
 * it finds no row.
 */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
