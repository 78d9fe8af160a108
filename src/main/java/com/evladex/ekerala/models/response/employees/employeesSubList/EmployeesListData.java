/*
 * Wraps one batch of employee entries from a JSON response together with the remainingCount that
 * Gson fills from the same response. It is a plain holder that Realm does not store. Either field
 * stays null when its key is absent, so callers should check before use.
 */
package com.evladex.ekerala.models.response.employees.employeesSubList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EmployeesListData {

    @SerializedName("remainingCount")
    @Expose
    private Integer remainingCount;
    @SerializedName("data")
    @Expose
    private ArrayList<EmployeesList> data = null;

    public Integer getRemainingCount() {
        return remainingCount;
    }

    public void setRemainingCount(Integer remainingCount) {
        this.remainingCount = remainingCount;
    }

    public ArrayList<EmployeesList> getData() {
        return data;
    }

    public void setData(ArrayList<EmployeesList> data) {
        this.data = data;
    }

}
