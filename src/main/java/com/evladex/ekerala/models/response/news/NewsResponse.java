package com.evladex.ekerala.models.response.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of POST news: {"data":[{"remainingCount":N,"data":[rows]}]}; the rows are in the
 * first element.
 */
public class NewsResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<NewsDataItem> data = null;

    public ArrayList<NewsDataItem> getData() {
        return data;
    }

    public void setData(ArrayList<NewsDataItem> data) {
        this.data = data;
    }
}
