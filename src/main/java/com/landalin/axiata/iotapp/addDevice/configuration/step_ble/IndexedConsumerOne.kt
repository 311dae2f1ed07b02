package com.landalin.axiata.iotapp.addDevice.configuration.step_ble

import io.reactivex.functions.Consumer

/**
 * Every kind, including negative ones or values past 6, makes the same call, and the result of
 * transform is dropped.
 */
class IndexedConsumerOne(val transform: (Any?) -> Any?, val kind: Int) : Consumer<Any?> {
    // Every index stands for one merged lambda; each forwards to the wrapped function.
    override fun accept(t: Any?) {
        when (kind) {
            0 -> transform(t)
            1 -> transform(t)
            2 -> transform(t)
            3 -> transform(t)
            4 -> transform(t)
            5 -> transform(t)
            6 -> transform(t)
            else -> transform(t)
        }
    }

}
