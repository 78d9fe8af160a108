package com.evladex.ekerala.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.evladex.ekerala.stubserver.ApiServer.array;
import static com.evladex.ekerala.stubserver.ApiServer.data;
import static com.evladex.ekerala.stubserver.ApiServer.dataOfOne;
import static com.evladex.ekerala.stubserver.ApiServer.pagedList;
import static com.evladex.ekerala.stubserver.ApiServer.text;
import static com.evladex.ekerala.stubserver.ApiServer.where;

/**
 * Stands in for the council's own endpoints: an employment guarantee work's detail, the budget
 * years and a year's budget, online services, staff, and the council data (overview, categories,
 * a category's items and an item's detail). Every request names its device.
 */
final class CouncilRoutes {

    private CouncilRoutes() {
    }

    static void register(ApiServer server) {
        // Details of one row by "id", as {"data": [row]}.
        server.get("employement-guarantees", request -> server.detail("employment", request, "id"));
        server.get("services", request -> server.detail("services", request, "id"));
        server.get("staffs", request -> server.detail("staffs", request, "id"));
        server.get("common-data/view", request -> server.detail("common_data", request, "dataId"));

        // Paged lists as {"data": [{"remainingCount": n, "data": [...]}]}.
        server.post("services", request -> {
            request.required("deviceId");
            return pagedList(server.rows("services"), request);
        });
        server.post("staffs", request -> {
            request.required("deviceId");
            return pagedList(server.rows("staffs"), request);
        });
        server.post("common-data", request -> {
            request.required("deviceId");
            String categoryId = request.required("categoryId");
            server.find("common_data_categories", categoryId);
            return pagedList(where(server.rows("common_data"), "categoryId", categoryId), request);
        });

        // The budget years, latest year first, each as {"_id", "year"}.
        server.get("budget-years", request -> {
            request.required("deviceId");
            List<JsonObject> years = new ArrayList<>(server.rows("budget_years"));
            years.sort(Collections.reverseOrder((a, b) -> text(a, "year").compareTo(text(b, "year"))));
            return data(array(years));
        });
        // The budget of one year: {"data": [{"media": [...]}]}.
        server.get("budget-years/view", request -> {
            request.required("deviceId");
            String yearId = request.required("id");
            server.find("budget_years", yearId);
            JsonArray budgets = new JsonArray();
            for (JsonObject budget : where(server.rows("budgets"), "yearId", yearId)) {
                JsonObject answer = new JsonObject();
                answer.add("media", budget.get("media"));
                budgets.add(answer);
            }
            return data(budgets);
        });

        // The overview: {"data": [{"categories": [...], "about": {...}}]}.
        server.get("common-data", request -> {
            request.required("deviceId");
            JsonObject overview = new JsonObject();
            overview.add("categories", array(server.rows("common_data_categories")));
            overview.add("about", server.rows("common_data_about").get(0));
            return dataOfOne(overview);
        });
    }

}
