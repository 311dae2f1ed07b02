package com.landalin.axiata.iotapp.addDevice.configuration.step_ble

import io.reactivex.functions.Consumer

/**
 * kind, whether 0 to 7 or anything else, never changes the call; the result of transform is always
 * dropped.
 */
class IndexedConsumerTwo(val transform: (Any?) -> Any?, val kind: Int) : Consumer<Any?> {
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
            7 -> transform(t)
            else -> transform(t)
        }
    }

}
