/*
 * Builds a device condition as a ConditionBase with entity type 1, the device id as entity id and
 * the dpId as sub id. An optional Rule adds its expression as a one-element list. condType is
 * reduced to its type value, and extra info is passed through as it stands.
 */
package com.tuya.scene.core.protocol.b.usualimpl

import com.tuya.scene.core.bean.ConditionBase
import com.tuya.scene.core.enumerate.CondType
import com.tuya.scene.core.protocol.b.IConditionBuilder
import com.tuya.scene.core.protocol.expr.Rule

class DeviceConditionBuilder : IConditionBuilder {

    companion object DEFAULT {
        const val entityId = "deviceId"
        const val entitySubIds: String = "dpId"
        const val entityName: String = "deviceName"
        const val entityType: Int = 1
    }

    private var devId: String = ""
    private var dpId: String = ""
    private var devName: String = ""
    /**
     * Stays null unless setRule is called, and in that case build leaves expr null rather than
     * setting an empty list.
     */
    private var rule: Rule? = null
    private var condType: CondType? = null
    private var extraInfo: Map<String, Any>? = null

    fun setDevId(devId: String): DeviceConditionBuilder {
        this.devId = devId
        return this
    }


    fun setDevName(devName: String): DeviceConditionBuilder {
        this.devName = devName
        return this
    }

    fun setDpId(dpId: String): DeviceConditionBuilder {
        this.dpId = dpId
        return this
    }

    fun setRule(rule: Rule): DeviceConditionBuilder {
        this.rule = rule
        return this
    }

    /**
     * The cast is unchecked, so the caller's T must be a type this builder actually is, such as
     * DeviceConditionBuilder, or the cast fails where the result is used.
     */
    override fun <T : IConditionBuilder> setCondType(condType: CondType): T {
        this.condType = condType
        return this as T
    }

    override fun <T : IConditionBuilder> setExtraInfo(extraInfo: Map<String, Any>?): T {
        this.extraInfo = extraInfo
        return this as T
    }

    override fun build(): Any {
        return ConditionBase().apply {
            // devId and dpId default to empty strings, and build copies them in unchecked when
            // their setters are skipped.
            this.entityId = devId
            this.entityType = DeviceConditionBuilder.entityType
            this.entitySubIds = dpId
            this.expr = rule?.let { mutableListOf(it.expr) }
            // A null condType gives a null type field instead of throwing.
            this.condType = this@DeviceConditionBuilder.condType?.type
            this.extraInfo = this@DeviceConditionBuilder.extraInfo
        }
    }
}
