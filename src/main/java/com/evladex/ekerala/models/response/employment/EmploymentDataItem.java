/*
 * Holds a batch of employment entries parsed by Gson along with the remainingCount sent beside
 * them. It is a plain holder that Realm does not store. Both fields are null when the response
 * omits their keys.
 */
package com.evladex.ekerala.models.response.employment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EmploymentDataItem {

    @SerializedName("remainingCount")
    @Expose
    private Integer remainingCount;
    @SerializedName("data")
    @Expose
    private ArrayList<EmploymentList> data = null;

    public Integer getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(Integer remainingCount) {
        this.remainingCount = remainingCount;
    }

    public ArrayList<EmploymentList> getData() {
        return data;
    }

    public void setData(ArrayList<EmploymentList> data) {
        this.data = data;
    }

}
