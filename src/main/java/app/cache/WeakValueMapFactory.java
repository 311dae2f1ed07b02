/*
 * A Dagger Factory that returns a new, empty WeakValueMap on every get, through one shared
 * instance obtained from getInstance.
 */
package app.cache;

import bleshadow.dagger.internal.Factory;

public final class WeakValueMapFactory implements Factory {

    private static final WeakValueMapFactory instance = new WeakValueMapFactory();

    public static WeakValueMapFactory getInstance () {
        return instance;
    }

    @Override
    public final Object get () {
        return new WeakValueMap();
    }

}
