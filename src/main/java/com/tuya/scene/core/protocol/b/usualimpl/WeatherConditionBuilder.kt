/*
 * Collects a city id, weather type, rule, condition type and extra info through chained setters,
 * then build copies them into a new ConditionBase. Every setter stores one field and returns the
 * same builder, so setters may run in any order before build, and each build call reads the
 * current fields into a fresh object.
 */
package com.tuya.scene.core.protocol.b.usualimpl

import com.tuya.scene.core.bean.ConditionBase
import com.tuya.scene.core.enumerate.CondType
import com.tuya.scene.core.protocol.b.IConditionBuilder
import com.tuya.scene.core.protocol.expr.Rule

class WeatherConditionBuilder : IConditionBuilder {
    private var cityId = ""
    private var cityName = ""
    private var wType = ""
    private var rule: Rule? = null
    private var condType: CondType? = null
    private var extraInfo: Map<String, Any>? = null

    fun setCityId(cityId: String): WeatherConditionBuilder {
        this.cityId = cityId
        return this
    }

    fun setCityName(cityName: String): WeatherConditionBuilder {
        this.cityName = cityName
        return this
    }

    /**
     * The result is this builder cast to whatever builder type the caller expects, which allows
     * chaining through IConditionBuilder.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : IConditionBuilder> setCondType(condType: CondType): T {
        this.condType = condType
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : IConditionBuilder> setExtraInfo(extraInfo: Map<String, Any>?): T {
        this.extraInfo = extraInfo
        return this as T
    }

    fun setRule(rule: Rule): WeatherConditionBuilder {
        this.rule = rule
        return this
    }

    fun setWeatherType(weatherType: String): WeatherConditionBuilder {
        this.wType = weatherType
        return this
    }

    companion object DEFAULT {
        const val entityId = "cityId"
        const val entityType = 3
        const val entitySubIds = "weatherType"
        const val entityName = "cityName"
    }

    override fun build(): Any {
        val conditionBase = ConditionBase()
        conditionBase.entityId = cityId
        // Every condition built here gets the fixed entityType constant from the companion.
        conditionBase.entityType = entityType
        conditionBase.entitySubIds = wType
        // The rule's expression is wrapped as the single element of the list
        conditionBase.expr = rule?.let { mutableListOf(it.expr) }
        // Stores the enum's type value, or null if setCondType was never called, just as expr
        // stays null without a rule.
        conditionBase.condType = condType?.type
        conditionBase.extraInfo = extraInfo
        return conditionBase
    }
}
