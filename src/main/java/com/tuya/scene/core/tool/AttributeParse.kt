/*
 * Reads flag bits from an integer attribute; "and" binds tighter than "==", so each property tests
 * one bit. For example, attr 20 (16+4) makes only isStickyOnTop and isBoundForPanel true.
 */
package com.tuya.scene.core.tool

class AttributeParse(private val attr: Int) {

    /**
     * 是否是固定端上面置顶的场景
     */
    val isStickyOnTop: Boolean
        get() = 4 == attr and 4

    /**
     * 是否是面板绑定的联动
     */
    val isBoundForPanel: Boolean
        get() = 16 == attr and 16

    /**
     * 是否存在前置条件
     */
    @get:JvmName("hasPreCondition")
    val hasPreCondition: Boolean
        get() = 32 == attr and 32

    val isBoundForWifiPanel: Boolean
        get() = 64 == attr and 64

    val isLocalLinkage: Boolean
        get() = 128 == attr and 128

    val isNewLocalScene: Boolean
        get() = 1024 == attr and 1024

}
