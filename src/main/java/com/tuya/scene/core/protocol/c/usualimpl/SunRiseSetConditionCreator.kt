/*
 * Condition creator for "sunriseset": it keeps a builder's output when it is an ICondition and
 * sends verification to the supplied checker.
 */
package com.tuya.scene.core.protocol.c.usualimpl

import com.tuya.scene.core.model.ICondition
import com.tuya.scene.core.protocol.b.IBuilder
import com.tuya.scene.core.protocol.c.IConditionCreator
import com.tuya.scene.core.protocol.v.IChecker

class SunRiseSetConditionCreator : IConditionCreator {
    /**
     * Calls build exactly once, and a result that is not an ICondition gives null.
     */
    override fun create(builder: IBuilder): ICondition? = with(builder.build()) {
        if (this is ICondition) {
            this
        } else {
            null
        }
    }

    override fun type(): String {
        return "sunriseset"
    }

    override fun <T : ICondition> verify(c: IChecker<T>, t: T): Any? {
        return c.check(t)
    }
}
