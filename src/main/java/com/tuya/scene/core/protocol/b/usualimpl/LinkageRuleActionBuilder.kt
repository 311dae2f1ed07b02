/*
 * Builds an action that targets another linkage rule. The id from setLinkageRuleId becomes the
 * entity id, and the operator from setLinkageOperator becomes the action executor. Both start as
 * null and are copied into the action as they are, so calling build before the setters gives a
 * null executor and a null entity id.
 */
package com.tuya.scene.core.protocol.b.usualimpl

import com.tuya.scene.core.bean.ActionBase
import com.tuya.scene.core.protocol.b.IActionBuilder

class LinkageRuleActionBuilder : IActionBuilder {

    companion object DEFAULT {
        const val entityId: String = "sceneId"
        const val actionExecutor: String = "ruleEnable"
    }


    private var linkageRuleId: String? = null
    private var linkageOperator: String? = null
    private var executorProperty: Map<String, Any>? = null
    private var extraProperty: Map<String, Any>? = null

    fun setLinkageRuleId(linkageRuleId: String): LinkageRuleActionBuilder {
        this.linkageRuleId = linkageRuleId
        return this
    }

    fun setLinkageOperator(linkageOperator: String): LinkageRuleActionBuilder {
        this.linkageOperator = linkageOperator
        return this
    }

    /**
     * The cast is unchecked. The map is stored by reference and handed to the action on build.
     */
    override fun <T : IActionBuilder> setExecutorProperty(executorProperty: Map<String, Any>?): T {
        this.executorProperty = executorProperty
        return this as T
    }

    override fun <T : IActionBuilder> setExtraProperty(extraProperty: Map<String, Any>?): T {
        this.extraProperty = extraProperty
        return this as T
    }

    override fun build(): Any {
        return ActionBase().apply {
            // The executor name is whatever operator string the caller set, not a constant, so
            // builds from this one class can carry different executors.
            actionExecutor = this@LinkageRuleActionBuilder.linkageOperator
            this.executorProperty = this@LinkageRuleActionBuilder.executorProperty
            this.extraProperty = this@LinkageRuleActionBuilder.extraProperty
            this.entityId = linkageRuleId
        }
    }
}
