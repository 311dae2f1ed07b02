/*
 * Carries one topic string, which Gson serializes under the topic key.
 */
package com.landalin.axiata.iotapp.model

import com.google.gson.annotations.SerializedName

data class GenericRequestModelWithTopic(
    @SerializedName("topic")
    val topic: String
)
