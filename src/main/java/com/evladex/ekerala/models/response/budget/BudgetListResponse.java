package com.evladex.ekerala.models.response.budget;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of the budget years (GET "budget-years"): {"data":[...rows...]}, the rows directly
 * under "data". Data stays null when the JSON has no "data" key.
 */
public class BudgetListResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<BudgetListData> data = null;

    public ArrayList<BudgetListData> getData() {
        return data;
    }

    public void setData(ArrayList<BudgetListData> data) {
        this.data = data;
    }

}
