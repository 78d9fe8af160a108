/*
 * Gson wrapper for the notice list; each NoticeListData element is one page carrying its own rows
 * and remaining count.
 */
package com.evladex.ekerala.models.response.notice.noticeList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of POST notices: {"data":[{"remainingCount":N,"data":[rows]}]}.
 */
public class NoticeListResponse {

    /**
     * Null when the JSON has no "data" key.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<NoticeListData> data = null;

    public ArrayList<NoticeListData> getData() {
        return data;
    }

    public void setData(ArrayList<NoticeListData> data) {
        this.data = data;
    }
}
