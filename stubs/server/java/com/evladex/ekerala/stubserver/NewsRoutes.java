package com.evladex.ekerala.stubserver;

import static com.evladex.ekerala.stubserver.ApiServer.dataOfOne;
import static com.evladex.ekerala.stubserver.ApiServer.pagedList;

/**
 * The endpoints of news, council decisions and notices: the notice list (paged like the others)
 * and the detail of one item by its "id" query, {"data": [item]} (400 without an id, 404 for an
 * unknown one). The news and decision lists are StartRoutes'.
 */
final class NewsRoutes {

    private NewsRoutes() {
    }

    static void register(ApiServer server) {
        server.post("notices", request -> pagedList(server.rows("notices"), request));

        server.get("news", request -> dataOfOne(server.find("news", request.required("id"))));
        server.get("governing-body-decisions", request -> dataOfOne(server.find("decisions", request.required("id"))));
        server.get("notices", request -> dataOfOne(server.find("notices", request.required("id"))));
    }

}
