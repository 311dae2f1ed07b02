/*
 * Immutable pairing of a value with a time and its TimeUnit. The value may be null but the unit
 * may not, and equality and hashing cover all three.
 */
package app.scheduler;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class Timed<T> {
    final T value;
    final long time;
    final TimeUnit unit;
    public Timed(T value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        this.unit = Objects.requireNonNull(unit, "unit is null");
    }

    public final long getTime() {
        return time;
    }

    public final T getValue() {
        return value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Timed) {
            Timed<?> t = (Timed<?>) o;
            return io.reactivex.internal.functions.a_2.a(value, t.value)
                    && time == t.time
                    && io.reactivex.internal.functions.a_2.a(unit, t.unit);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        T value = this.value;
        // Example: a null value with time 5 gives h = 0, then 0*31 + (5 ^ (5 >>> 31)) = 5, and the
        // result is 5*31 + unit.hashCode().
        int h = value != null ? value.hashCode() : 0;
        long time = this.time;
        h = h * 31 + (int)(time ^ (time >>> 31));
        return h * 31 + unit.hashCode();
    }

    @Override
    public final String toString() {
        return "Timed[time=" + time + ", unit=" + unit + ", value=" + value + "]";
    }
}
