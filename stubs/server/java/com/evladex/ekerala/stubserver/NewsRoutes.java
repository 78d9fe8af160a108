package com.evladex.ekerala.stubserver;

import com.google.gson.JsonObject;

import java.util.Collections;

import static com.evladex.ekerala.stubserver.ApiServer.array;
import static com.evladex.ekerala.stubserver.ApiServer.data;

/**
 * The endpoints of news, council decisions and notices: the notice list (paged like the others)
 * and the detail of one item by its "id" query, {"data": [item]} (400 without an id, 404 for an
 * unknown one). The news and decision lists are StartRoutes'.
 */
final class NewsRoutes {

    private NewsRoutes() {
    }

    static void register(ApiServer server) {
        server.post("notices", request -> StartRoutes.pagedList(server.rows("notices"), request));

        server.get("news", request -> detail(server, "news", request));
        server.get("governing-body-decisions", request -> detail(server, "decisions", request));
        server.get("notices", request -> detail(server, "notices", request));
    }

    private static JsonObject detail(ApiServer server, String collection, ApiServer.Request request) {
        return data(array(Collections.singletonList(server.find(collection, request.required("id")))));
    }
}
