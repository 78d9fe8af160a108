/*
 * Gson fills the status block and the subject list from one response, so a caller can check
 * status.getError() before it reads data.
 */
package com.evladex.ekerala.models.response.complaints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of POST advice-complaints/subjects: a status block and the subjects of the asked
 * category.
 */
public class ComplaintsSubjectResponse {

    @SerializedName("status")
    @Expose
    private Status status;
    /**
     * Stays null when the JSON has no "data" key, so check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<ComplaintSubjectData> data = null;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public ArrayList<ComplaintSubjectData> getData() {
        return data;
    }

    public void setData(ArrayList<ComplaintSubjectData> data) {
        this.data = data;
    }
}
