package com.evladex.ekerala.models.response.employment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of the employment guarantee list (POST "employement-guarantees"). The rows sit in the
 * first page's own "data" list; data stays null when the JSON has no "data" key.
 */
public class EmploymentResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<EmploymentDataItem> data = null;

    public ArrayList<EmploymentDataItem> getData() {
        return data;
    }

    public void setData(ArrayList<EmploymentDataItem> data) {
        this.data = data;
    }

}
