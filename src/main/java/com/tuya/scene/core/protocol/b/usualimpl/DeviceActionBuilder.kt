/*
 * Builds an action that issues data to a device, as an ActionBase with the fixed executor
 * "dpIssue" and the id from setDevId as its entity id. The executor and extra property maps are
 * passed through untouched, so the caller supplies the content to issue.
 */
package com.tuya.scene.core.protocol.b.usualimpl

import com.tuya.scene.core.bean.ActionBase
import com.tuya.scene.core.protocol.b.IActionBuilder

open class DeviceActionBuilder : IActionBuilder {
    companion object DEFAULT {
        const val actionExecutor = "dpIssue"
        const val entityId:String ="devId"
    }

    /**
     * Starts as an empty string, which build copies into entityId if setDevId is never called.
     */
    private var devId: String = ""
    private var executorProperty: Map<String, Any>? = null
    private var extraProperty: Map<String, Any>? = null

    fun setDevId(devId: String): DeviceActionBuilder {
        this.devId = devId
        return this
    }

    /**
     * The cast is unchecked and returns this builder typed as the caller's T so that chained calls
     * keep going.
     */
    override fun <T : IActionBuilder> setExecutorProperty(executorProperty: Map<String, Any>?): T {
        this.executorProperty = executorProperty
        return this as T
    }

    override fun <T : IActionBuilder> setExtraProperty(extraProperty: Map<String, Any>?): T {
        this.extraProperty = extraProperty
        return this as T
    }


    override fun build(): Any {
        return ActionBase().apply {
            actionExecutor = DeviceActionBuilder.actionExecutor
            this.executorProperty = this@DeviceActionBuilder.executorProperty
            this.extraProperty = this@DeviceActionBuilder.extraProperty
            this.entityId = devId
        }
    }
}
