package com.landalin.axiata.iotapp.addDevice.configuration.step_ble

import io.reactivex.functions.Function

/**
 * kind never changes the result: every branch, unknown values included, returns transform of the
 * same input.
 */
class IndexedMapper(val transform: (Any?) -> Any?, val kind: Int) : Function<Any, Any?> {
    // Every index stands for one merged lambda; each forwards to the wrapped function.
    override fun apply(t: Any): Any? =
        when (kind) {
            0 -> transform(t)
            1 -> transform(t)
            2 -> transform(t)
            3 -> transform(t)
            4 -> transform(t)
            else -> transform(t)
        }
}
