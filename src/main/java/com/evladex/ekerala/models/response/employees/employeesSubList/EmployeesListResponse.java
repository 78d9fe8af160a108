/*
 * Gson fills data with EmployeesListData pages; only the first is read, so a missing or empty list
 * leaves nothing to show and should be checked before get(0).
 */
package com.evladex.ekerala.models.response.employees.employeesSubList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of POST employees: {"data":[{"remainingCount":N,"data":[row, ...]}]}; only the first
 * page is read.
 */
public class EmployeesListResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<EmployeesListData> data = null;

    public ArrayList<EmployeesListData> getData() {
        return data;
    }

    public void setData(ArrayList<EmployeesListData> data) {
        this.data = data;
    }
}
