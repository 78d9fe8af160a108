package com.evladex.ekerala.models.response.onlineservices.onlineDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of one online service's detail (GET "services"): {"data":[item]}. Callers read only
 * the first element; data stays null when the JSON has no "data" key.
 */
public class OnlineDetailResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<OnlineDataDetails> data = null;

    public ArrayList<OnlineDataDetails> getData() {
        return data;
    }

    public void setData(ArrayList<OnlineDataDetails> data) {
        this.data = data;
    }

}
