package com.evladex.ekerala.models.response.phone.phoneList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of GET phone-numbers: {"data":[category, ...]}. data is null when the key is absent.
 */
public class PhoneListResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<PhoneCategoryList> data = null;

    public ArrayList<PhoneCategoryList> getData() {
        return data;
    }

    public void setData(ArrayList<PhoneCategoryList> data) {
        this.data = data;
    }
}
