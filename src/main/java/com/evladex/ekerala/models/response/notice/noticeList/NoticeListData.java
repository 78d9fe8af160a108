package com.evladex.ekerala.models.response.notice.noticeList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of notices: the rows and how many remain after them. Data stays null when the JSON
 * has no "data" key.
 */
public class NoticeListData {

    /**
     * Boxed, so it is null when the key is absent.
     */
    @SerializedName("remainingCount")
    @Expose
    private Integer remainingCount;
    @SerializedName("data")
    @Expose
    private ArrayList<NoticeListDataDetails> data = null;

    public Integer getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(Integer remainingCount) {
        this.remainingCount = remainingCount;
    }

    public ArrayList<NoticeListDataDetails> getData() {
        return data;
    }

    public void setData(ArrayList<NoticeListDataDetails> data) {
        this.data = data;
    }
}
