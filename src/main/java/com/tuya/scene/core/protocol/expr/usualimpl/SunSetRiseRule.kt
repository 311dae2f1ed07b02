/*
 * Builds a sunrise or sunset rule as one map inside expr instead of an operand list. The enum text
 * is used both as the type value and as the key for the minute offset.
 */
package com.tuya.scene.core.protocol.expr.usualimpl

import com.tuya.scene.core.protocol.expr.Rule

/**
 * 日出日落描述规则
 */
class SunSetRiseRule private constructor(cityId: String, type: SunType, minutes: Int) : Rule() {

    init {
        expr.clear()
        val map = HashMap<Any, Any>()
        map["cityId"] = cityId
        // The offset is keyed by the sun type, so SUNSET with 30 yields {cityId, sunset=30,
        // type=sunset}.
        map[type.sunType] = minutes
        map["type"] = type.sunType
        expr.add(map)
    }

    enum class SunType
    private constructor(val sunType: String) {
        SUNRISE("sunrise"),
        SUNSET("sunset")
    }

    companion object {

        /**
         *
         * @param cityId 城市Id
         * @param type 日出还是日落
         * @param minutes 分钟
         * @return 返回一个日出日落的描述规则
         */
        fun newInstance(cityId: String, type: SunType, minutes: Int): SunSetRiseRule {
            return SunSetRiseRule(cityId, type, minutes)
        }
    }


}
