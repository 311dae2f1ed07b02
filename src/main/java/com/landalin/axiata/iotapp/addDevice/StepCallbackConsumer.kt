package com.landalin.axiata.iotapp.addDevice

import io.reactivex.functions.Consumer

// Every kind marks a different call site and forwards the value to the wrapped function.
class StepCallbackConsumer(
    private val callback: Function1<Any?, *>,
    private val kind: Int,
) : Consumer<Any?> {

    override fun accept(o: Any?) {
        // Kinds 0 through 10 and any other value all forward o unchanged. The callback's result is
        // ignored, and its exceptions propagate to the caller.
        when (kind) {
            0 -> callback.invoke(o)
            1 -> callback.invoke(o)
            2 -> callback.invoke(o)
            3 -> callback.invoke(o)
            4 -> callback.invoke(o)
            5 -> callback.invoke(o)
            6 -> callback.invoke(o)
            7 -> callback.invoke(o)
            8 -> callback.invoke(o)
            9 -> callback.invoke(o)
            10 -> callback.invoke(o)
            else -> callback.invoke(o)
        }
    }
}
