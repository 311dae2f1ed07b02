/*
 * Creates, connects and drives an MQTT Android client, with each asynchronous outcome reported by
 * an MQTTActionListener that posts an EventBus event. A caller first gets a client from
 * createClient, passes it to connect, and then uses it for subscribe, publish or disconnect; every
 * method taking a client returns quietly when it is null. Anything else the client reports goes to
 * the MqttEventCallback set when the client is created.
 */
package com.landalin.axiata.iotapp.network.mqtt_helper

import android.app.Activity
import android.content.Context
import com.landalin.axiata.iotapp.logInfo
import app.di.endpoint
import com.landalin.axiata.iotapp.R
import info.mqtt.android.service.MqttAndroidClient
import mqtt.MqttEventCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.MqttClient

object MqttClientHelper {
fun connect(client: MqttAndroidClient?) {
    if (client == null) return
    val conOpt = MqttConnectOptions()
    // Automatic reconnect lets the client restore a dropped link without another call to connect.
    conOpt.isAutomaticReconnect = true
    val user = "mqtt_user"
    val pass = "<MQTT_PASSWORD>"

    conOpt.userName = user
    conOpt.password = pass.toCharArray()
    // The outcome arrives only as an EventBus event from the CONNECT listener, not as a return
    // value.
    client.connect(conOpt, null, MQTTActionListener(MQTTActionListener.Action.CONNECT))
}

fun createClient(activity: Activity): MqttAndroidClient {
    // The application context keeps the client from holding on to the activity after it ends.
    val context: Context = activity.getApplicationContext()
    // A freshly generated id per client makes the broker see each created client as a distinct
    // client.
    val clientId = MqttClient.generateClientId()
    val client = MqttAndroidClient(
        context,
        endpoint(context, "mqtt_broker_uri", R.string.mqtt_broker_uri),
        clientId
    )
    client.setCallback(MqttEventCallback())
    return client
}

fun disconnect(
    client: MqttAndroidClient?
) {
    logInfo("Disconnecting MQTT", "MQTTExtension")
    if (client == null) return
    try {
        client.disconnect()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun publish(
    client: MqttAndroidClient?,
    topic: String,
    message: MqttMessage
) {
    logInfo("Publishing Message: $topic ---> $message", "MQTTExtension")
    if (client == null) return
    try {
        client.publish(topic, message, MQTTActionListener(MQTTActionListener.Action.PUBLISH))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun subscribe(
    client: MqttAndroidClient?,
    topic: String
) {
    logInfo("Subscribing MQTT TOPIC: $topic", "MQTTExtension")
    if (client == null) return
    try {
        // QoS 2 asks for exactly-once delivery of messages on this topic.
        client.subscribe(topic, 2, MQTTActionListener(MQTTActionListener.Action.SUBSCRIBE))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
}
