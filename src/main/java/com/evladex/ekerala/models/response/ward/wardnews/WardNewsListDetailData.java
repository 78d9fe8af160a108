/*
 * Wraps one page of ward news from a JSON response: the items under "data" and the count under
 * "remainingCount", both filled by Gson through the annotations.
 */
package com.evladex.ekerala.models.response.ward.wardnews;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WardNewsListDetailData {

    /**
     * Boxed Integer, so it stays null rather than zero when the response leaves the key out.
     */
    @SerializedName("remainingCount")
    @Expose
    private Integer remainingCount;
    @SerializedName("data")
    @Expose
    private ArrayList<WardNewsListDetails> data = null;

    public Integer getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(Integer remainingCount) {
        this.remainingCount = remainingCount;
    }

    public ArrayList<WardNewsListDetails> getData() {
        return data;
    }

    public void setData(ArrayList<WardNewsListDetails> data) {
        this.data = data;
    }

}
