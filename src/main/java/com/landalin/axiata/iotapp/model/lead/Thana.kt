/*
 * Holds one Thana record that Gson decodes from the upper-case keys ID, DISTRICT_ID and NAME.
 */
package com.landalin.axiata.iotapp.model.lead

import com.google.gson.annotations.SerializedName

class Thana(
    @field:SerializedName("ID")
    val id: Int,
    @field:SerializedName("DISTRICT_ID")
    val districtId: Int,
    @field:SerializedName("NAME")
    val name: String
)
