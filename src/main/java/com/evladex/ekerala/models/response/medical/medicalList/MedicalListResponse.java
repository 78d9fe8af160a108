package com.evladex.ekerala.models.response.medical.medicalList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of GET medical: {"data":[category, ...]}. data is null when the key is absent.
 */
public class MedicalListResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<MedicalCategoryList> data = null;

    public ArrayList<MedicalCategoryList> getData() {
        return data;
    }

    public void setData(ArrayList<MedicalCategoryList> data) {
        this.data = data;
    }
}
