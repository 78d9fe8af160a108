package com.evladex.ekerala.models.response.onlineservices.onlineList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of the online services list (POST "services"). The rows sit in the first page's own
 * "data" list; data stays null when the JSON has no "data" key.
 */
public class OnlineResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<OnlineData> data = null;

    public ArrayList<OnlineData> getData() {
        return data;
    }

    public void setData(ArrayList<OnlineData> data) {
        this.data = data;
    }

}
