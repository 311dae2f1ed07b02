package com.landalin.axiata.iotapp.addDevice.configuration.step_moko_switch

// Applies the wrapped function; every kind maps the value the same way.
class FunctionAdapter2(val function: (Any) -> Any, i: Int) : io.reactivex.functions.Function<Any, Any> {
  val kind: Int
  override fun apply(t: Any): Any {
    // kind never changes the result; every value, including those outside 0 to 3, invokes function
    // once.
    when (kind) {
      0 -> return function.invoke(t)
      1 -> return function.invoke(t)
      2 -> return function.invoke(t)
      3 -> return function.invoke(t)
    }
    return function.invoke(t)
  }

  init {
    kind = i
  }
}
