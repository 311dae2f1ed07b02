/*
 * Bundles one Paho MqttMessage with its id, client handle, topic, QoS, flags and timestamp.
 */
package mqtt.message

import info.mqtt.android.service.QoS
import org.eclipse.paho.client.mqttv3.MqttMessage

data class MqMessageEntity(
    val messageId: String,

    var clientHandle: String,
    var topic: String,

    var mqttMessage: MqttMessage,

    val qos: QoS,
    val retained: Boolean,
    val duplicate: Boolean,
    val timestamp: Long
)
