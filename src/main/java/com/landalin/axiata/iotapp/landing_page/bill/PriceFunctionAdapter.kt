package com.landalin.axiata.iotapp.landing_page.bill

import io.reactivex.functions.Function

// Wraps a Kotlin function as an RxJava Function; every index invokes it the same way
class PriceFunctionAdapter<T : Any, R>(val function: (T) -> R, val index: Int)  : Function<T, R> {
    /**
     * index is never read here; apply returns function(t) unchanged.
     */
    override fun apply(t: T): R {
        return function(t)
    }

}
