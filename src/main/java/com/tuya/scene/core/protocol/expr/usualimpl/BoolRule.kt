/*
 * Builds a three-part equality rule for a boolean function key: the key with a dollar sign in
 * front, "==", then the flag. For example, key switch_1 with true gives ["$switch_1", "==", true].
 */
package com.tuya.scene.core.protocol.expr.usualimpl

import com.tuya.scene.core.protocol.expr.Rule

/**
 * 布尔描述规则
 */
class BoolRule private constructor(type: String, isTrue: Boolean) : Rule() {

    init {
        expr.clear()
        expr.add("$$type")
        expr.add("==")
        expr.add(isTrue)
    }

    companion object {

        /**
         *
         * @param key 功能键
         * @param isTrue 结果
         * @return 返回一个新的规则
         */
        fun newInstance(key: String, isTrue: Boolean): BoolRule {
            return BoolRule(key, isTrue)
        }
    }
}
