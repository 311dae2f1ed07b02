package com.landalin.axiata.iotapp.addDevice.configuration.step_permission

/**
 * Singleton object, so these maps are shared by every caller and keep their changes for the life
 * of the process.
 */
object StepStateTables {
    const val defaultState = 0

    // Mutable maps keyed by number; every entry starts out as false.
    @JvmStatic
    val stepStates: MutableMap<Int, Boolean> = mutableMapOf(4 to false, 1 to false, 5 to false, 3 to false)
    /**
     * Keys differ from stepStates: 4 is absent, while 2 and 7 are added.
     */
    @JvmStatic
    val stepStatesExtended: MutableMap<Int, Boolean> = mutableMapOf(2 to false, 1 to false, 5 to false, 3 to false, 7 to false)
    @JvmStatic
    val stepStatesCompact: MutableMap<Int, Boolean> = mutableMapOf(1 to false, 5 to false, 3 to false)
}
