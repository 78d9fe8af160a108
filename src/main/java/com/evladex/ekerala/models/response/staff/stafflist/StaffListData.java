package com.evladex.ekerala.models.response.staff.stafflist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of staff members. Data stays null when the JSON has no "data" key.
 */
public class StaffListData {

    @SerializedName("data")
    @Expose
    private ArrayList<StaffDataDetails> data = null;

    public ArrayList<StaffDataDetails> getData() {
        return data;
    }

    public void setData(ArrayList<StaffDataDetails> data) {
        this.data = data;
    }

}
