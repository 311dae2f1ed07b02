/*
 * Finds the action converter registered for the type and builds an action from the builder.
 * Returns null when no converter matches.
 */
package com.tuya.scene.core.tool

import com.tuya.scene.core.model.IAction
import com.tuya.scene.core.protocol.b.IBuilder
import com.tuya.scene.core.protocol.factory.LinkageRuleFactory

object ActionTool {
    fun create(factory: LinkageRuleFactory, type: String, builder: IBuilder): IAction? {
        val actionConverter = factory.actionFactory.getByType(type)
        return actionConverter?.create(builder) as IAction?
    }
}
