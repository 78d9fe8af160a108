package com.evladex.ekerala.models.response.budget;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of one budget year's detail (GET "budget-years/view"): {"data":[item]}. The list is
 * typed, so Gson builds BudgetDetailData elements. Data stays null when the JSON has no "data"
 * key.
 */
public class BudgetDetailResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<BudgetDetailData> data = null;

    public ArrayList<BudgetDetailData> getData() {
        return data;
    }

    public void setData(ArrayList<BudgetDetailData> data) {
        this.data = data;
    }

}
