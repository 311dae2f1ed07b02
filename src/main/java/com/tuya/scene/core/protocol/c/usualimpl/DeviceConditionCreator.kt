/*
 * Condition creator for "device": converts builder output into an ICondition and forwards
 * verification to the checker passed in.
 */
package com.tuya.scene.core.protocol.c.usualimpl

import com.tuya.scene.core.model.ICondition
import com.tuya.scene.core.protocol.b.IBuilder
import com.tuya.scene.core.protocol.c.IConditionCreator
import com.tuya.scene.core.protocol.v.IChecker

class DeviceConditionCreator : IConditionCreator {
    /**
     * build runs once per call, and any other output type yields null.
     */
    override fun create(builder: IBuilder): ICondition? = with(builder.build()) {
        if (this is ICondition) {
            this
        } else {
            null
        }
    }

    override fun type(): String {
        return "device"
    }

    override fun <T : ICondition> verify(c: IChecker<T>, t: T): Any? {
        return c.check(t)
    }
}
