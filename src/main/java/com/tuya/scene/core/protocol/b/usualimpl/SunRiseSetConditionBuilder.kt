/*
 * Builds a sunrise or sunset timer condition with entity type 16, using "sunsetriseTimer" as both
 * the entity id and the sub id. The expression comes from SunSetRiseRule, built from the city id,
 * the sun type and the minutes value. condType is reduced to its type value, and extra info passes
 * through.
 */
package com.tuya.scene.core.protocol.b.usualimpl

import com.tuya.scene.core.bean.ConditionBase
import com.tuya.scene.core.enumerate.CondType
import com.tuya.scene.core.protocol.b.IConditionBuilder
import com.tuya.scene.core.protocol.expr.usualimpl.SunSetRiseRule

class SunRiseSetConditionBuilder : IConditionBuilder {
    companion object DEFAULT {
        const val entityId: String = "sunsetriseTimer"
        const val entitySubIds: String = "sunsetriseTimer"
        const val entityName: String = "cityName"
        const val entityType: Int = 16
    }

    /**
     * Null until setSunType is called. Without it, build leaves expr unset, so cityId and minutes
     * then have no effect.
     */
    private var sunType: SunSetRiseRule.SunType? = null
    private var cityId: String = ""
    /**
     * Passed as the third argument to SunSetRiseRule.newInstance, and 0 when never set.
     */
    private var minutes: Int = 0
    private var condType: CondType? = null
    private var extraInfo: Map<String, Any>? = null

    fun setCityId(cityId: String): SunRiseSetConditionBuilder {
        this.cityId = cityId
        return this
    }

    fun setMinutes(minutes: Int): SunRiseSetConditionBuilder {
        this.minutes = minutes
        return this
    }

    fun setSunType(sunType: SunSetRiseRule.SunType): SunRiseSetConditionBuilder {
        this.sunType = sunType
        return this
    }

    /**
     * The cast is unchecked, so the caller's T must match this builder.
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
            this.entityId = SunRiseSetConditionBuilder.entityId
            this.entityType = SunRiseSetConditionBuilder.entityType
            this.entitySubIds = SunRiseSetConditionBuilder.entitySubIds
            if (sunType != null) {
                // The null check above is what lets !! succeed. sunType is a mutable property, so
                // Kotlin does not smart-cast it here.
                this.expr = SunSetRiseRule.newInstance(cityId, sunType!!, minutes).expr
            }
            this.condType = this@SunRiseSetConditionBuilder.condType?.type
            this.extraInfo = this@SunRiseSetConditionBuilder.extraInfo
        }
    }
}
