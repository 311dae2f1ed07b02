package com.landalin.axiata.iotapp.trackerDevice

// Exposes a Kotlin function through the Function1Mapper interface.
class Function1Adapter(val function: kotlin.jvm.functions.Function1<kotlin.Any?,kotlin.Any?>) : functions.Function1Mapper {

    /**
     * Passes the input unchanged to function and returns its result as is.
     */
    override fun apply(input: kotlin.Any?): kotlin.Any? {
        return function.invoke(input)
    }
}
