package com.landalin.axiata.iotapp.addDevice.configuration.step_ble

import io.reactivex.functions.Consumer

/**
 * Any kind value ends in the same transform call; what transform returns is dropped.
 */
class IndexedConsumerThree(val transform: (Any?) -> Any?, val kind: Int) : Consumer<Any?> {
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
