package com.evladex.ekerala.models.response.decisionDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET news and GET employement-guarantees by id: {"data":[item]}.
 */
public class Response {

    @SerializedName("data")
    @Expose
    private List<DataItemItem> data = null;

    public List<DataItemItem> getData() {
        return data;
    }

    public void setData(List<DataItemItem> data) {
        this.data = data;
    }
}
