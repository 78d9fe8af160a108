package com.evladex.ekerala.models.response.governingbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of the governing body (GET "governing-body"): {"data":[{"level1":[...],"level2":[...],
 * "level3":[...]}]}. Callers read only the first element; data stays null when the JSON has no
 * "data" key.
 */
public class GoverningMemberResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<GoverningMemberData> data = null;

    public ArrayList<GoverningMemberData> getData() {
        return data;
    }

    public void setData(ArrayList<GoverningMemberData> data) {
        this.data = data;
    }

}
