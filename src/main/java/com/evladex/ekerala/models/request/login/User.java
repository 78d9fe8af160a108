package com.evladex.ekerala.models.request.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Login request body: the mobile number, the password and the device id. Gson writes it as
 * {"phone":..., "password":..., "deviceId":...}.
 */
public class User {

    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;

    public User(String phone, String password, String deviceId) {
        this.phone = phone;
        this.password = password;
        this.deviceId = deviceId;
    }
}
