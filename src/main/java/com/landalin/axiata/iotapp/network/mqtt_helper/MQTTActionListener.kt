/*
 * Turns the completion callbacks of asynchronous MQTT client calls into events on the default
 * EventBus, so receivers learn the outcome of a connect, subscribe, publish or unsubscribe without
 * holding the call itself. Each listener is fixed to one action when created, and that action is
 * carried in the SuccessEvent or FailureEvent it posts.
 */
package com.landalin.axiata.iotapp.network.mqtt_helper

import org.greenrobot.eventbus.EventBus
import com.landalin.axiata.iotapp.logDefault
import events.FailureEvent
import events.SuccessEvent
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

class MQTTActionListener(private val action: Action) : IMqttActionListener {
    enum class Action {
        CONNECT, SUBSCRIBE, PUBLISH, UNSUBSCRIBE
    }

    override fun onSuccess(asyncActionToken: IMqttToken?) {
        logDefault("MQTTActionListener onSuccess: " + action.name)
        when (action) {
            Action.CONNECT -> EventBus.getDefault().post(SuccessEvent(Action.CONNECT, ""))
            Action.SUBSCRIBE -> {
                // Only SUBSCRIBE reads the token, reporting the first topic it lists; the other
                // actions post an empty string in that place.
                val topic: String = asyncActionToken!!.topics[0]
                EventBus.getDefault().post(SuccessEvent(Action.SUBSCRIBE, topic))
            }
            Action.PUBLISH -> EventBus.getDefault().post(SuccessEvent(Action.PUBLISH, ""))
            Action.UNSUBSCRIBE -> EventBus.getDefault().post(SuccessEvent(Action.UNSUBSCRIBE, ""))
        }
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        logDefault("MQTTActionListener onFailure: " + action.name)
        // The exception may be null; it is printed when present and passed into the event
        // unchanged, so receivers must accept a null cause.
        exception?.printStackTrace()
        when (action) {
            Action.CONNECT -> EventBus.getDefault().post(FailureEvent(Action.CONNECT, exception))
            Action.SUBSCRIBE -> EventBus.getDefault()
                .post(FailureEvent(Action.SUBSCRIBE, exception))
            Action.PUBLISH -> EventBus.getDefault().post(FailureEvent(Action.PUBLISH, exception))
            Action.UNSUBSCRIBE -> EventBus.getDefault()
                .post(FailureEvent(Action.UNSUBSCRIBE, exception))
        }
    }
}
