package com.evladex.ekerala.models.response.bloodbank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of the donor list of one blood group (POST "blood-group"). The donors sit in the first
 * page's own "data" list; data stays null when the JSON has no "data" key.
 */
public class BloodBankDetailResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<BloodBankData> data = null;

    public ArrayList<BloodBankData> getData() {
        return data;
    }

    public void setData(ArrayList<BloodBankData> data) {
        this.data = data;
    }

}
