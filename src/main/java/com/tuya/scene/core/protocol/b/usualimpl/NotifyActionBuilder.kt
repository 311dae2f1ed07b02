/*
 * Builds a notification action whose executor name is the notify type set by the caller. No entity
 * id is assigned, and both property maps pass through unchanged.
 */
package com.tuya.scene.core.protocol.b.usualimpl

import com.tuya.scene.core.bean.ActionBase
import com.tuya.scene.core.protocol.b.IActionBuilder

class NotifyActionBuilder : IActionBuilder {
    companion object DEFAULT {
        const val actionExecutor = "appPushTrigger"
    }

    /**
     * Null until setNotifyType runs, and build copies it into actionExecutor even when it is null.
     */
    private var notifyType: String? = null
    private var executorProperty: Map<String, Any>? = null
    private var extraProperty: Map<String, Any>? = null

    fun setNotifyType(notifyType: String): NotifyActionBuilder {
        this.notifyType = notifyType
        return this
    }

    /**
     * The cast is unchecked, so T must be a type this builder is.
     */
    override fun <T : IActionBuilder> setExecutorProperty(executorProperty: Map<String, Any>?): T {
        this.executorProperty = executorProperty
        return this as T
    }

    override fun <T : IActionBuilder> setExtraProperty(extraProperty: Map<String, Any>?): T {
        this.extraProperty = extraProperty
        return this as T
    }

    /**
     * Each build creates a new ActionBase, but that action shares the builder's two maps by
     * reference.
     */
    override fun build(): Any {
        return ActionBase().apply {
            actionExecutor = notifyType
            this.executorProperty = this@NotifyActionBuilder.executorProperty
            this.extraProperty = this@NotifyActionBuilder.extraProperty
        }
    }
}
