/*
 * Holds a cache value weakly, so the garbage collector may reclaim it. References compare by the
 * id of the values they still hold, and a cleared reference equals nothing, not even itself.
 */
package app.cache;

import app.cache.value.CacheValue;

import java.lang.ref.WeakReference;

final class CacheReference extends WeakReference<CacheValue> {

    @Override
    public final boolean equals(Object other) {

        if (!(other instanceof WeakReference)) {
            return false;
        }

        CacheValue value = this.get();
        Object otherValue = ((WeakReference)other).get();
        return value != null && (otherValue instanceof CacheValue && value.id().equals(((CacheValue)otherValue).id()));
    }

    CacheReference (CacheValue value) {
        super(value);
    }

    public final boolean isCleared () {
        return this.get() == null;
    }

    @Override
    public final int hashCode () {
        // The hash follows the held value and drops to 0 once the value is cleared, so a stored
        // reference's hash can change after collection.
        return this.get() != null ? this.get().hashCode() : 0;
    }

    public interface Strategy {
    }

}
