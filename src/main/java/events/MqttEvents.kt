package events

import com.landalin.axiata.iotapp.network.mqtt_helper.MQTTActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * The MQTT events posted on the default EventBus: action results by MQTTActionListener, the rest
 * by mqtt.MqttEventCallback. Each is delivered on the main thread.
 */

/** An action succeeded; message is the subscribed topic for SUBSCRIBE, else "". */
class SuccessEvent(val action: MQTTActionListener.Action, val message: String)

/** An action failed; the cause may be null. */
class FailureEvent(val action: MQTTActionListener.Action, val exception: Throwable?)

/** A message arrived on a subscribed topic. */
class MessageArrivedEvent(val topic: String?, val message: MqttMessage?)

/** The broker link came up (connected = true) or was lost (false). */
class ConnectionLostEvent(val connected: Boolean)

/** A published message was delivered. */
class PublishCompleteEvent(val token: IMqttDeliveryToken?)
