package com.evladex.ekerala.models.response.phone.phoneSubList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of phone directory contacts: the rows under the inner "data" key.
 */
public class PhoneSubListData {

    @SerializedName("data")
    @Expose
    private ArrayList<PhoneSubCategoryList> data = null;

    public ArrayList<PhoneSubCategoryList> getData() {
        return data;
    }

    public void setData(ArrayList<PhoneSubCategoryList> data) {
        this.data = data;
    }
}
