/*
 * Gson wrapper for advertisements; unlike the paged responses, its data list holds the
 * advertisement rows directly, with no inner page object.
 */
package com.evladex.ekerala.models.response.offersClassifieds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response of POST advertisements: {"data":[rows]}, the rows directly.
 */
public class OffersClassifiedsResponse {

    /**
     * Null when the JSON has no "data" key.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<OffersClassifiedsList> data = null;

    public ArrayList<OffersClassifiedsList> getData() {
        return data;
    }

    public void setData(ArrayList<OffersClassifiedsList> data) {
        this.data = data;
    }
}
