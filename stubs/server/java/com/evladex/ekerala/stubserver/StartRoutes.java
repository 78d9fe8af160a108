package com.evladex.ekerala.stubserver;

import com.google.gson.JsonObject;

import java.util.List;

import static com.evladex.ekerala.stubserver.ApiServer.array;
import static com.evladex.ekerala.stubserver.ApiServer.data;
import static com.evladex.ekerala.stubserver.ApiServer.page;
import static com.evladex.ekerala.stubserver.ApiServer.pagedList;
import static com.evladex.ekerala.stubserver.ApiServer.where;

/**
 * The endpoints of the app's start: device registration, the lists the first-run sync stores
 * (news, decisions, employment guarantee and the category lists) and the home screen's banners.
 */
final class StartRoutes {

    private StartRoutes() {
    }

    static void register(ApiServer server) {
        server.post("device-registration", request -> {
            request.required("deviceId");
            request.required("fcmToken");
            List<JsonObject> devices = server.rows("devices");
            devices.removeIf(device -> device.get("deviceId").equals(request.body.get("deviceId")));
            devices.add(request.body);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "Success");
            answer.addProperty("message", "Device registered");
            return answer;
        });

        // Paged lists wrapped as {"data": [{"remainingCount": n, "data": [...]}]}.
        server.post("news", request -> pagedList(server.rows("news"), request));
        server.post("governing-body-decisions", request -> pagedList(server.rows("decisions"), request));
        server.post("employement-guarantees", request -> pagedList(server.rows("employment"), request));

        // Category lists, flat under "data".
        server.get("phone-numbers", request -> data(array(server.rows("phone_categories"))));
        server.get("medical", request -> data(array(server.rows("medical_categories"))));
        server.get("vehicles", request -> data(array(server.rows("vehicle_categories"))));
        server.get("employees", request -> data(array(server.rows("employee_categories"))));
        server.get("education", request -> data(array(server.rows("education_categories"))));

        // The ads of one category (BANNERS, OFFERS or CLASSIFIEDS), a page of them flat under
        // "data".
        server.post("advertisements", request -> data(
                page(where(server.rows("advertisements"), "category", request.required("category")), request).get("data")));
    }
}
