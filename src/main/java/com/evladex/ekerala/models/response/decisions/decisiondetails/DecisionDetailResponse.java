/*
 * Wraps the detail rows Gson reads from "data"; a single decision sits at index 0, so check for
 * null and emptiness before get(0).
 */
package com.evladex.ekerala.models.response.decisions.decisiondetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of GET governing-body-decisions by id: {"data":[item]}.
 */
public class DecisionDetailResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<DecisionDetailDatas> data = null;

    public ArrayList<DecisionDetailDatas> getData() {
        return data;
    }

    public void setData(ArrayList<DecisionDetailDatas> data) {
        this.data = data;
    }
}
