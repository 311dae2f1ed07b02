/*
 * Builds a device group action, as an ActionBase with the executor "deviceGroupDpIssue" and the
 * group id from setGroupId as its entity id. The same map instances given to the two property
 * setters end up in the action, and no defaults are filled in.
 */
package com.tuya.scene.core.protocol.b.usualimpl

import com.tuya.scene.core.bean.ActionBase
import com.tuya.scene.core.protocol.b.IActionBuilder

open class DeviceGroupActionBuilder : IActionBuilder {
    companion object DEFAULT {
        const val actionExecutor = "deviceGroupDpIssue"
        const val entityId:String ="groupId"
    }

    /**
     * Starts empty, and build uses it as entityId as it stands, so an unset group id gives an
     * empty entity id.
     */
    private var groupId: String = ""
    private var executorProperty: Map<String, Any>? = null
    private var extraProperty: Map<String, Any>? = null

    fun setGroupId(groupId: String): DeviceGroupActionBuilder {
        this.groupId = groupId
        return this
    }

    /**
     * Returns this builder cast to the caller's T so that chained calls keep a concrete type; the
     * cast is unchecked.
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
            actionExecutor = DeviceGroupActionBuilder.actionExecutor
            this.executorProperty = this@DeviceGroupActionBuilder.executorProperty
            this.extraProperty = this@DeviceGroupActionBuilder.extraProperty
            this.entityId = groupId
        }
    }
}
