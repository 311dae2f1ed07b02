/*
 * Builds a delay action as an ActionBase whose executor name and entity id are both the fixed
 * value "delay". Callers either set minutes and seconds or pass an executor property map, then
 * call build. A non-empty map takes precedence over the two numbers.
 */
package com.tuya.scene.core.protocol.b.usualimpl

import com.tuya.scene.core.bean.ActionBase
import com.tuya.scene.core.protocol.b.IActionBuilder

open class DelayActionBuilder : IActionBuilder {
    companion object DEFAULT {
        const val actionExecutor = "delay"
        const val entityId:String = "delay"
    }

    /**
     * Minutes and seconds start at 0, so calling build without setting either gives a zero delay
     * in the fallback map.
     */
    private var minutes: Int = 0
    private var seconds: Int = 0
    private var executorProperty: Map<String, Any>? = null
    private var extraProperty: Map<String, Any>? = null

    /**
     * The cast to T is unchecked, so T must be a type this builder really is, or the failure
     * appears where the result is used.
     */
    override fun <T : IActionBuilder> setExecutorProperty(executorProperty: Map<String, Any>?): T {
        this.executorProperty = executorProperty
        return this as T
    }

    override fun <T : IActionBuilder> setExtraProperty(extraProperty: Map<String, Any>?): T {
        this.extraProperty = extraProperty
        return this as T
    }

    fun setMinutes(minutes: Int): DelayActionBuilder {
        this.minutes = minutes
        return this
    }

    fun setSeconds(seconds: Int): DelayActionBuilder {
        this.seconds = seconds
        return this
    }


    override fun build(): Any {
        return ActionBase().apply {
            actionExecutor = DelayActionBuilder.actionExecutor
            // Without explicit properties, fall back to the configured minutes and seconds
            this.executorProperty = if (this@DelayActionBuilder.executorProperty.isNullOrEmpty()) {
                mutableMapOf<String, Any>().apply {
                    // The values are stored as strings. For example, setMinutes(1).setSeconds(30)
                    // gives {"minutes":"1","seconds":"30"}. An empty map also leads here, because
                    // isNullOrEmpty treats it like null.
                    put("minutes", minutes.toString())
                    put("seconds", seconds.toString())
                }
            } else {
                // Only a non-empty map reaches this branch, and it is passed through unchanged, so
                // minutes and seconds are ignored.
                this@DelayActionBuilder.executorProperty
            }
            this.extraProperty = this@DelayActionBuilder.extraProperty
            this.entityId = DelayActionBuilder.entityId
        }
    }
}
