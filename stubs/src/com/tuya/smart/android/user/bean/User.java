// Stand-in for the Tuya SDK's signed-in user (see TuyaHomeSdk).
package com.tuya.smart.android.user.bean;

public class User {
    private final String email;

    public User(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
