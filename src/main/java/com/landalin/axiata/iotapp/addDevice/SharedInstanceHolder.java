/*
 * A stateless singleton whose private constructor leaves INSTANCE as the only instance.
 */
package com.landalin.axiata.iotapp.addDevice;

public final class SharedInstanceHolder {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();

    private SharedInstanceHolder() {
    }
}
