package com.evladex.ekerala.models.response.decisions.decisionlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of governing-body decisions: the rows and how many remain after them. Data stays null when the JSON
 * has no "data" key.
 */
public class DecisionData {

    /**
     * Boxed, so it is null when the key is absent.
     */
    @SerializedName("remainingCount")
    @Expose
    private Integer remainingCount;
    @SerializedName("data")
    @Expose
    private ArrayList<DecisionDataDetails> data = null;

    public Integer getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(Integer remainingCount) {
        this.remainingCount = remainingCount;
    }

    public ArrayList<DecisionDataDetails> getData() {
        return data;
    }

    public void setData(ArrayList<DecisionDataDetails> data) {
        this.data = data;
    }
}
