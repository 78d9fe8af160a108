package com.evladex.ekerala.models.response.bloodbank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of blood donors. Data stays null when the JSON has no "data" key.
 */
public class BloodBankData {

    @SerializedName("data")
    @Expose
    private ArrayList<BloodBankDetailData> data = null;

    public ArrayList<BloodBankDetailData> getData() {
        return data;
    }

    public void setData(ArrayList<BloodBankDetailData> data) {
        this.data = data;
    }

}
