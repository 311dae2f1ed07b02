/*
 * Lists three device category groups, each with a group name.
 */
package com.landalin.axiata.iotapp.enums

enum class DeviceCategoryGroup(val groupName: String){
    GROUP_TRACKER("TRACKER"),
    GROUP_SURVEILLANCE("SURVEILLANCE"),
    GROUP_WIFI("WIFI")
}
