package com.evladex.ekerala.models.response.institution.institutiondetail;

import com.evladex.ekerala.models.response.common.PhoneDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Detail of one institution: address, e-mail, its phone numbers, and the latitude/longitude of
 * the map marker. Latitude and longitude are decimal degrees kept as strings, e.g. "11.5512"
 * (Gson also reads a JSON number into a String field), and parsed by the caller; they and phone
 * stay null when their keys are missing from the JSON.
 */
public class InstitutionDetailData {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private ArrayList<PhoneDetail> phone = null;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public ArrayList<PhoneDetail> getPhone() {
        return phone;
    }

    public void setPhone(ArrayList<PhoneDetail> phone) {
        this.phone = phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

}
