package com.evladex.ekerala.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.evladex.ekerala.stubserver.ApiServer.array;
import static com.evladex.ekerala.stubserver.ApiServer.data;
import static com.evladex.ekerala.stubserver.ApiServer.dataOfOne;
import static com.evladex.ekerala.stubserver.ApiServer.pagedList;
import static com.evladex.ekerala.stubserver.ApiServer.text;
import static com.evladex.ekerala.stubserver.ApiServer.where;

/**
 * The endpoints of the wards, tourism, institutions and governing body screens. Offers and
 * classifieds use the advertisements endpoint of StartRoutes.
 */
final class CommunityRoutes {

    private CommunityRoutes() {
    }

    static void register(ApiServer server) {
        server.get("wards", request -> {
            request.required("deviceId");
            return data(array(server.rows("wards")));
        });
        // A ward's news, paged; a ward that does not exist is refused.
        server.post("ward-items", request -> {
            request.required("deviceId");
            String wardId = server.find("wards", request.required("wardId")).get("_id").getAsString();
            return pagedList(where(server.rows("ward_items"), "wardId", wardId), request);
        });
        server.get("ward-items/view", request -> server.detail("ward_items", request, "wardItemId"));

        server.post("tourisms", request -> {
            request.required("deviceId");
            return pagedList(server.rows("tourisms"), request);
        });
        server.get("tourisms", request -> server.detail("tourisms", request, "id"));

        server.post("institutes", request -> {
            request.required("deviceId");
            return pagedList(server.rows("institutes"), request);
        });
        server.get("institutes", request -> server.detail("institutes", request, "id"));

        // The members grouped by their level, as {"data": [{"level1": [...], "level2": [...],
        // "level3": [...]}]}.
        server.get("governing-body", request -> {
            request.required("deviceId");
            JsonObject levels = new JsonObject();
            for (String level : new String[]{"level1", "level2", "level3"}) {
                levels.add(level, new JsonArray());
            }
            for (JsonObject member : server.rows("governing_body")) {
                String level = text(member, "level");
                if (!levels.has(level)) {
                    throw new IllegalStateException("Member " + text(member, "_id") + " has no level");
                }
                levels.getAsJsonArray(level).add(member);
            }
            return dataOfOne(levels);
        });
    }

}
