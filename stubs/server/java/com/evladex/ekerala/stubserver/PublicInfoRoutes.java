package com.evladex.ekerala.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.evladex.ekerala.stubserver.ApiServer.array;
import static com.evladex.ekerala.stubserver.ApiServer.data;
import static com.evladex.ekerala.stubserver.ApiServer.dataOfOne;
import static com.evladex.ekerala.stubserver.ApiServer.pagedList;
import static com.evladex.ekerala.stubserver.ApiServer.text;
import static com.evladex.ekerala.stubserver.ApiServer.where;

/**
 * The endpoints of the blood bank, the application forms, the medical contacts and the
 * development programmes.
 */
final class PublicInfoRoutes {

    private static final List<String> BLOOD_GROUPS = Arrays.asList("A+", "A-", "B+", "B-", "AB+", "AB-", "O+", "O-");

    private PublicInfoRoutes() {
    }

    static void register(ApiServer server) {
        // The donors of one blood group, paged.
        server.post("blood-group", request -> {
            String group = request.required("categoryType");
            if (!BLOOD_GROUPS.contains(group)) {
                throw new ApiServer.Refusal(400, "Unknown blood group " + group);
            }
            return pagedList(where(server.rows("blood_donors"), "categoryType", group), request);
        });

        // Application forms: the list paged, one form with its media by id.
        server.post("applications", request -> pagedList(server.rows("applications"), request));
        server.get("applications", request -> dataOfOne(server.find("applications", request.required("id"))));

        // The contacts of one medical category, paged.
        server.post("medical", request -> {
            String categoryId = server.find("medical_categories", request.required("categoryId")).get("_id").getAsString();
            return pagedList(where(server.rows("medical_contacts"), "category", categoryId), request);
        });

        // Development: the years newest first, a year's programmes paged, one programme by id.
        server.get("development-years", request -> {
            List<JsonObject> years = new ArrayList<>(server.rows("development_years"));
            years.sort((a, b) -> text(b, "year").compareTo(text(a, "year")));
            return data(array(years));
        });
        server.post("development-programms", request -> {
            String yearId = server.find("development_years", request.required("yearId")).get("_id").getAsString();
            return pagedList(where(server.rows("development_programmes"), "yearId", yearId), request);
        });
        server.get("development-programms/view", request ->
                dataOfOne(server.find("development_programmes", request.required("programId"))));
    }

}
