package com.tuya.scene.core.protocol.expr.usualimpl

import com.tuya.scene.core.protocol.expr.Rule

class ValueRule private constructor(type: String, operator: String, value: Int) : Rule() {

    /**
     * The operator is passed through unchecked, e.g. ("temp", ">", 25) gives ["$temp", ">", 25].
     */
    init {
        expr.clear()
        expr.add("$$type")
        expr.add(operator)
        expr.add(value)
    }

    companion object {

        /**
         *
         * @param key 功能键
         * @param operator 操作符
         * @param value 值
         * 根据参数，帮助生成一个值比较的描述规则
         * @return 返回一个新的规则
         */
        fun newInstance(key: String, operator: String, value: Int): ValueRule {
            return ValueRule(key, operator, value)
        }
    }
}
