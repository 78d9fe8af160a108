package com.evladex.ekerala.models.response.phone.phoneSubList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of POST phone-numbers: {"data":[{"data":[row, ...]}]}; only the first page is read.
 */
public class PhoneSubListResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<PhoneSubListData> data = null;

    public ArrayList<PhoneSubListData> getData() {
        return data;
    }

    public void setData(ArrayList<PhoneSubListData> data) {
        this.data = data;
    }
}
