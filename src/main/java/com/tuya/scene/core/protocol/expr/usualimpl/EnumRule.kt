/*
 * Builds an equality rule that matches a function key against a chosen enum value held as a
 * string. For example, key mode with value white gives ["$mode", "==", "white"].
 */
package com.tuya.scene.core.protocol.expr.usualimpl

import com.tuya.scene.core.protocol.expr.Rule

/**
 * 枚举规则
 */
class EnumRule private constructor(type: String, chooseValue: String) : Rule() {

    init {
        expr.clear()
        expr.add("$$type")
        expr.add("==")
        expr.add(chooseValue)
    }

    companion object {

        /**
         *
         * @param key 功能键
         * @param chooseValue 描述的数值
         * @return 返回一个新的规则
         */
        fun newInstance(key: String, chooseValue: String): EnumRule {
            return EnumRule(key, chooseValue)
        }
    }
}
