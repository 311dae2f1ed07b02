/*
 * Adapts one cache key and its weak value reference to Map.Entry. The value is read through the
 * reference on every call, and setValue always throws, so the entry cannot be changed.
 */
package app.cache;

import app.cache.value.CacheValue;

import java.util.Map;

final class CacheEntry implements Map.Entry {

    private final String key;
    private final CacheReference ref;

    CacheEntry (String key,CacheReference ref) {
        this.key = key;
        this.ref = ref;
    }

    @Override
    public final boolean equals (Object other) {

        if (this == other) {
            return true;
        }

        if (!(other instanceof CacheEntry)) {
            return false;
        }

        CacheEntry entry = (CacheEntry)other;
        // Two entries match when their keys are equal and their references compare equal by the id
        // of the values they currently hold.
        return this.key.equals(entry.key) && this.ref.equals(entry.ref);
    }

    @Override
    public final int hashCode () {
        // Key hash times 31 plus reference hash: for example, key hash 2 and reference hash 5 give
        // 67.
        return this.key.hashCode() * 31 + this.ref.hashCode();
    }

    @Override
    public final Object setValue (Object value) {

        CacheValue val = (CacheValue) value;
        throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public final Object getKey () {
        return this.key;
    }

    @Override
    public final Object getValue () {
        // Returns null once the referenced value has been collected.
        return this.ref.get();
    }
}
