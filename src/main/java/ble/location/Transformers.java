/*
 * Provides one shared transformer that returns its upstream unchanged, reused for every type
 * parameter.
 */
package ble.location;

public final class Transformers {

    @SuppressWarnings("unchecked")
    private static final vc.q<?, ?> IDENTITY = new vc.q<Object, Object>() {
        @Override
        public final vc.p_2 a(io.reactivex.Observable upstream) {
            return upstream;
        }
    };

    public static <T> vc.q<T, T> identity() {
        // The unchecked cast holds for any T because a returns the same object it receives.
        return (vc.q<T, T>) IDENTITY;
    }
}
