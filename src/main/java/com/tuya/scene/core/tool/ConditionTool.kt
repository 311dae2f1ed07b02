/*
 * Finds the condition converter registered for the type and builds a condition from the builder.
 * Yields null when the factory has no converter for that type.
 */
package com.tuya.scene.core.tool

import com.tuya.scene.core.model.ICondition
import com.tuya.scene.core.protocol.b.IBuilder
import com.tuya.scene.core.protocol.factory.LinkageRuleFactory

object ConditionTool {
    fun create(factory: LinkageRuleFactory, type: String, builder: IBuilder): ICondition? {
        val conditionConverter = factory.conditionFactory.getByType(type)

        return conditionConverter?.create(builder) as ICondition?
    }
}
