/*
 * Builds a geofence rule that always compares the fixed "$action" variable with the given fence
 * type, so instances differ only in their third element.
 */
package com.tuya.scene.core.protocol.expr.usualimpl

import com.tuya.scene.core.protocol.expr.Rule

/**
 * 空间描述规则
 */
class GeofenceRule private constructor(geoType: String) : Rule() {

    init {
        expr.clear()
        expr.add("\$action")
        expr.add("==")
        expr.add(geoType)
    }

    companion object {

        /**
         *
         * @param type 地理围栏类型
         * @return 返回一个新的规则
         */
        fun newInstance(type: String): GeofenceRule {
            return GeofenceRule(type)
        }
    }
}
