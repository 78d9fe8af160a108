/*
 * Gson wrapper whose data list holds the notice detail items; the getter returns that same list.
 */
package com.evladex.ekerala.models.response.notice.noticeDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of GET notices by id: {"data":[item]}.
 */
public class NoticeDetailResponse {

    /**
     * Null when the JSON has no "data" key.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<NoticeDetailData> data = null;

    public ArrayList<NoticeDetailData> getData() {
        return data;
    }

    public void setData(ArrayList<NoticeDetailData> data) {
        this.data = data;
    }
}
