/*
 * Passes each Paho client callback on to the default EventBus as one event, so screens subscribe
 * to events instead of holding the client. Connect and loss share ConnectionLostEvent and differ
 * only in its flag.
 */
package mqtt

import events.ConnectionLostEvent
import events.MessageArrivedEvent
import events.PublishCompleteEvent
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.greenrobot.eventbus.EventBus

/**
 * The client's callback: turns the broker link's state, arriving messages and deliveries into
 * events on the default EventBus.
 */
class MqttEventCallback : MqttCallbackExtended {
    /**
     * A first connect and every reconnect post the same true flag; reconnect and serverURI are not
     * passed on.
     */
    override fun connectComplete(reconnect: Boolean, serverURI: String?) {
        EventBus.getDefault().post(ConnectionLostEvent(true))
    }

    /**
     * The cause is dropped, so subscribers see only the false flag.
     */
    override fun connectionLost(cause: Throwable?) {
        EventBus.getDefault().post(ConnectionLostEvent(false))
    }

    override fun messageArrived(topic: String?, message: MqttMessage?) {
        EventBus.getDefault().post(MessageArrivedEvent(topic, message))
    }

    override fun deliveryComplete(token: IMqttDeliveryToken?) {
        EventBus.getDefault().post(PublishCompleteEvent(token))
    }
}
