package com.evladex.ekerala.models.response.employees.employeesCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of GET employees: {"data":[category, ...]}. data is null when the key is absent.
 */
public class EmployeesCategoryResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<EmployeesCategoryList> data = null;

    public ArrayList<EmployeesCategoryList> getData() {
        return data;
    }

    public void setData(ArrayList<EmployeesCategoryList> data) {
        this.data = data;
    }
}
