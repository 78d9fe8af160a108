/*
 * Holds the decision pages Gson reads from "data"; each page's remainingCount is boxed and may be
 * null, so test it before unboxing when deciding whether to fetch more.
 */
package com.evladex.ekerala.models.response.decisions.decisionlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of POST governing-body-decisions: {"data":[{"remainingCount":N,"data":[rows]}]}.
 */
public class DecisionResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<DecisionData> data = null;

    public ArrayList<DecisionData> getData() {
        return data;
    }

    public void setData(ArrayList<DecisionData> data) {
        this.data = data;
    }
}
