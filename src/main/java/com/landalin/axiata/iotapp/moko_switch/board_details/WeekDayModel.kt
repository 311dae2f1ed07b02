/*
 * One weekday name with a mutable checked flag, false by default.
 */
package com.landalin.axiata.iotapp.moko_switch.board_details

data class WeekDayModel(val name: String, var isChecked: Boolean = false)
