/*
 * Base for rule expressions; subclasses fill expr, and only subclasses may reassign it.
 */
package com.tuya.scene.core.protocol.expr

abstract class Rule {
    var expr: MutableList<Any> = ArrayList(3)
        protected set

}
