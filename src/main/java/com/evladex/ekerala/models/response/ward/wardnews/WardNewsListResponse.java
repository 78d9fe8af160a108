/*
 * Gson fills this outer wrapper of the ward news reply; each element is a WardNewsListDetailData
 * page holding the count and rows, and data stays null when the key is missing.
 */
package com.evladex.ekerala.models.response.ward.wardnews;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of POST ward-items: {"data":[{"remainingCount":N,"data":[rows]}]}.
 */
public class WardNewsListResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<WardNewsListDetailData> data = null;

    public ArrayList<WardNewsListDetailData> getData() {
        return data;
    }

    public void setData(ArrayList<WardNewsListDetailData> data) {
        this.data = data;
    }
}
