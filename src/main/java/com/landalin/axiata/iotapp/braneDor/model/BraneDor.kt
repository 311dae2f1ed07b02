/*
 * Serializable model with a fixed topic and mutable name, status, state and live values.
 */
package com.landalin.axiata.iotapp.braneDor.model

import java.io.Serializable

class BraneDor(var name: String,
                  val topic: String,
                  var status: Int,
                  var state: Int,
                  var live: Int): Serializable
{

}
