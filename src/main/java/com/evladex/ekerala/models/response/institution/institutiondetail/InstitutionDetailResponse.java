package com.evladex.ekerala.models.response.institution.institutiondetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of one institution's detail (GET "institutes"): {"data":[item]}. Callers read only the
 * first element; data stays null when the JSON has no "data" key.
 */
public class InstitutionDetailResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<InstitutionDetailData> data = null;

    public ArrayList<InstitutionDetailData> getData() {
        return data;
    }

    public void setData(ArrayList<InstitutionDetailData> data) {
        this.data = data;
    }

}
