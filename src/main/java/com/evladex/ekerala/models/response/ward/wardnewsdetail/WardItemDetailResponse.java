/*
 * Gson fills this wrapper from the ward item detail reply; the one item sits at index zero of
 * data, and data is null when the "data" key is absent.
 */
package com.evladex.ekerala.models.response.ward.wardnewsdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of GET ward-items/view: {"data":[item]}.
 */
public class WardItemDetailResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<WardDetailList> data = null;

    public ArrayList<WardDetailList> getData() {
        return data;
    }

    public void setData(ArrayList<WardDetailList> data) {
        this.data = data;
    }
}
