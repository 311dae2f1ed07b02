/*
 * Adapts a Kotlin function to an RxJava mapping Function. Cases 0–3 and else all return
 * function(t) unchanged, so caseIndex never alters the mapped result.
 */
package com.landalin.axiata.iotapp.addDevice.configuration.step_ble

class Function1DispatchMapper(
    private val function: (Any?) -> Any?,
    private val caseIndex: Int,
) :
    io.reactivex.functions.Function<Any, Any?> {
    override fun apply(t: Any): Any? =
        when (caseIndex) {
            0 -> function(t)
            1 -> function(t)
            2 -> function(t)
            3 -> function(t)
            else -> function(t)
        }
}
