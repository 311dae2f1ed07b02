/*
 * Builds a timer condition with entity type 6, using "timer" as both the entity id and the sub id.
 * On each build, the zone id, loops, time and date are handed in that order to
 * TimerRule.newInstance, and its expression becomes the condition's expr. condType is reduced to
 * its type value, and extra info passes through.
 */
package com.tuya.scene.core.protocol.b.usualimpl

import com.tuya.scene.core.bean.ConditionBase
import com.tuya.scene.core.enumerate.CondType
import com.tuya.scene.core.protocol.b.IConditionBuilder
import com.tuya.scene.core.protocol.expr.usualimpl.TimerRule

class TimingConditionBuilder : IConditionBuilder {
    companion object DEFAULT {
        const val entityId: String = "timer"
        const val entitySubIds: String = "timer"
        const val entityType: Int = 6
    }

    /**
     * The only nullable input, since setTimeZoneId accepts null and that null reaches TimerRule as
     * it is. loops, time and date default to empty strings.
     */
    private var timeZoneId: String? = null
    private var loops: String = ""
    private var time: String = ""
    private var date: String = ""
    private var condType: CondType? = null
    private var extraInfo: Map<String, Any>? = null

    fun setTimeZoneId(zoneId: String?): TimingConditionBuilder {
        timeZoneId = zoneId
        return this
    }

    fun setLoops(loops: String): TimingConditionBuilder {
        this.loops = loops
        return this
    }

    fun setTime(time: String): TimingConditionBuilder {
        this.time = time
        return this
    }

    fun setDate(date: String): TimingConditionBuilder {
        this.date = date
        return this
    }

    /**
     * The cast is unchecked, so T must be a type this builder is, or the failure appears where the
     * result is used.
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
            this.entityId = TimingConditionBuilder.entityId
            this.entityType = TimingConditionBuilder.entityType
            this.entitySubIds = TimingConditionBuilder.entitySubIds
            // The arguments are positional, and loops, time and date are all Strings, so swapping
            // them here would still compile while producing a different rule.
            this.expr = TimerRule.newInstance(
                timeZoneId,
                loops,
                time,
                date
            ).expr
            // condType is optional, and when it is unset the condition carries a null type.
            this.condType = this@TimingConditionBuilder.condType?.type
            this.extraInfo = this@TimingConditionBuilder.extraInfo
        }
    }
}
