package com.landalin.axiata.iotapp.braneDor.model

import com.google.gson.annotations.SerializedName

/**
 * Reply to SocketPowerChangeRequest; only code is read, and 0 means the switch command was
 * accepted. It carries no new state, so callers flip their local flag themselves.
 */
class SocketPowerChangeResponse(@SerializedName("code") val code: Int)
{

}
