/*
 * Describes one selectable action type, with icon and name given as integers.
 */
package com.tuya.smart.scene.model.action

data class ActionItem(
    val actionIcon: Int,
    val actionName: Int,
    val actionType: String,
    // 是否需要手动配置
    val isManual: Boolean = false,
)
