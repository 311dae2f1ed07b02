/*
 * Action creator keyed "notifier" that accepts a builder's output only when it is an IAction and
 * lets a checker validate it.
 */
package com.tuya.scene.core.protocol.c.usualimpl

import com.tuya.scene.core.model.IAction
import com.tuya.scene.core.protocol.b.IBuilder
import com.tuya.scene.core.protocol.c.IActionCreator
import com.tuya.scene.core.protocol.v.IChecker

class NotifyActionCreator : IActionCreator {
    /**
     * Any other built type yields null.
     */
    override fun create(builder: IBuilder): IAction? = with(builder.build()) {
        if (this is IAction) {
            this
        } else {
            null
        }
    }

    override fun type(): String {
        return "notifier"
    }

    override fun <T : IAction> verify(c: IChecker<T>, a: T): Any? {
        return c.check(a)
    }
}
