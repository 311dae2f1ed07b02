/*
 * Bundles topic, publishTopic and state strings that Gson serializes under identically named JSON
 * keys.
 */
package com.landalin.axiata.iotapp.model.topic_publish

import com.google.gson.annotations.SerializedName

data class TopicPublishRequestModel(
    @SerializedName("topic")
    val topic: String,
    @SerializedName("publishTopic")
    val publishTopic: String,
    @SerializedName("state")
    val state: String
)
