package com.evladex.ekerala.models.response.institution.institutionlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of the institutions list (POST "institutes"). The rows sit in the first page's own
 * "data" list; data stays null when the JSON has no "data" key.
 */
public class InstitutionListResponse {

    @SerializedName("data")
    @Expose
    private ArrayList<InstitutionListData> data = null;

    public ArrayList<InstitutionListData> getData() {
        return data;
    }

    public void setData(ArrayList<InstitutionListData> data) {
        this.data = data;
    }

}
