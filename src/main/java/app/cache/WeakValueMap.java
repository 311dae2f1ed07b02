/*
 * Maps string keys to cache values held through weak references, so a value may vanish once
 * nothing else holds it. Writes go through store, which wraps the value and then sweeps out
 * entries whose values were collected. Size, isEmpty and remove run the same sweep, so they count
 * only values still alive at the call. Reads such as get, containsKey, values and entrySet skip
 * cleared references without deleting them. Values and entrySet return detached snapshots, while
 * keySet returns the backing key set itself.
 */
package app.cache;

import app.cache.value.CacheValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class WeakValueMap implements Map {

    /**
     * Backing table: a key keeps its reference object after the value is collected, until a sweep
     * removes it.
     */
    private final HashMap<String, CacheReference> refs = new HashMap();
    private final CacheReference.Strategy strategy = new CacheReference.Strategy() {};

    /**
     * Deletes through the iterator, which allows removal during traversal without a
     * ConcurrentModificationException. Each call costs time linear in the table size.
     */
    private void removeCleared () {

        Iterator<Map.Entry<String,CacheReference>> iterator = this.refs.entrySet().iterator();
        while (iterator.hasNext()) {

            Map.Entry<String,CacheReference> ent = iterator.next();
            if (ent.getValue().isCleared()) {
                iterator.remove();
            }
        }
    }

    /**
     * Replaces any earlier reference for the key, sweeps, and returns the given value. A null
     * value makes a reference that already reads as cleared, so the sweep removes that key at
     * once.
     */
    public final CacheValue store(String key, CacheValue value) {

        Objects.requireNonNull(this.strategy);
        this.refs.put(key, new CacheReference(value));
        this.removeCleared();
        return value;
    }

    @Override
    public final boolean containsKey (Object key) {

        if (this.refs.containsKey(key)) {

            CacheReference ref = this.refs.get(key);
            // A key whose value was collected but not yet swept reports false.
            return ref != null ? ref.get() != null : false;

        } else {
            return false;
        }
    }

    @Override
    public final boolean containsValue(Object value) {

        // Walks the references until one holds a value whose id matches the argument's. An empty
        // map or a non-CacheValue argument runs the iterator out and returns false.
        Iterator<CacheReference> iterator = this.refs.values().iterator();
        boolean found;
        do {

            if (!iterator.hasNext()) {
                return false;
            }

            CacheReference ref = iterator.next();
            CacheValue k = ref.get();

            found = false;
            if (value instanceof CacheValue && k != null) {
                if (k.id() == (((CacheValue) value).id())) {
                    found = true;
                }
            }
        } while(!found);

        return true;
    }

    @Override
    public final Set<Map.Entry<String, CacheValue>> entrySet() {

        // Builds a detached set: each entry wraps the same value in a new reference, so later puts
        // and removes on the map do not show in it.
        HashSet<Map.Entry<String, CacheValue>> set = new HashSet<>();

        Set<Map.Entry<String, CacheReference>> entries = this.refs.entrySet();
        Iterator<Map.Entry<String, CacheReference>> iterator = entries.iterator();
        while (iterator.hasNext()) {

            Map.Entry<String, CacheReference> ent = iterator.next();

            CacheReference ref = ent.getValue();
            if (!ref.isCleared()) {
                String key = ent.getKey();
                CacheReference.Strategy strategy = this.strategy;
                CacheValue value = ref.get();
                Objects.requireNonNull(strategy);
                set.add(new CacheEntry(key, new CacheReference(value)));
            }
        }

        return set;
    }

    @Override
    public final Object get (Object key) {

        CacheReference ref = this.refs.get(key);
        // Null means either that the key is absent or that its value was collected.
        return ref != null ? ref.get() : null;
    }

    @Override
    public final boolean isEmpty () {

        // Sweeps first, so a table holding only cleared references counts as empty.
        this.removeCleared();
        return this.refs.isEmpty();
    }

    @Override
    public final void putAll(Map map) {

        // Each entry goes through store. A key or value of the wrong type throws
        // ClassCastException, and the entries stored before it remain.
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();

            String key = (String) entry.getKey();
            CacheValue value = (CacheValue) entry.getValue();
            this.store(key, value);
        }
    }

    @Override
    public final Object remove(Object key) {

        // Gives back the removed value only if it was still alive; a collected value yields null,
        // just like an absent key.
        CacheReference ref = this.refs.remove(key);
        this.removeCleared();

        return ref != null ? ref.get() : null;
    }

    @Override
    public final int size() {

        // Example: three keys, one of whose values was collected. The sweep drops that key and
        // size returns 2.
        this.removeCleared();
        return this.refs.size();
    }

    @Override
    public final Collection<CacheValue> values() {

        // New list of the live values, in the backing table's iteration order.
        ArrayList vals = new ArrayList();

        Collection<CacheReference> refs = this.refs.values();
        Iterator<CacheReference> iterator = refs.iterator();
        while (iterator.hasNext()) {
            CacheReference ref = iterator.next();
            if (!ref.isCleared()) {
                vals.add(ref.get());
            }
        }

        return vals;
    }

    @Override
    public final void clear() {
        this.refs.clear();
    }

    @Override
    public final Set<String> keySet() {
        // The backing key set itself, so it reflects later changes and removals through it delete
        // mappings. It can also hold keys whose values were collected.
        return this.refs.keySet();
    }

    @Override
    public final Object put(Object key, Object value) {

        String stringKey = (String) key;
        CacheValue cacheValue = (CacheValue) value;
        // Reads the old value before store overwrites its reference; an old value that was already
        // collected is reported as null.
        Object previous = this.get(stringKey);
        this.store(stringKey, cacheValue);
        return previous;
    }
}
