/*
 * Mutable holder for target, status and protocol, each nullable and null by default.
 */
package com.tuya.smart.scene.execute.model

data class ExecuteActionInfoBean(
    var target: String? = null,
    var status: Int? = null,
    var protocol: String? = null,
)
