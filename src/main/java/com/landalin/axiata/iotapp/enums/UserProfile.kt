/*
 * Lists two user profiles, each paired with a label string.
 */
package com.landalin.axiata.iotapp.enums

enum class UserProfile(val profile: String) {
    GOOD_MORNING("Good Morning"),
    GOOD_NIGHT("Good Night")
}
