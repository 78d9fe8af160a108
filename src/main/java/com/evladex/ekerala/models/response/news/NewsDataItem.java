package com.evladex.ekerala.models.response.news;

import com.evladex.ekerala.models.relam.NewsList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of news: the rows and how many remain after them. Data stays null when the JSON
 * has no "data" key.
 */
public class NewsDataItem {

    /**
     * Boxed, so it is null when the key is absent.
     */
    @SerializedName("remainingCount")
    @Expose
    private Integer remainingCount;
    @SerializedName("data")
    @Expose
    private ArrayList<NewsList> data = null;

    public Integer getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(Integer remainingCount) {
        this.remainingCount = remainingCount;
    }

    public ArrayList<NewsList> getData() {
        return data;
    }

    public void setData(ArrayList<NewsList> data) {
        this.data = data;
    }
}
