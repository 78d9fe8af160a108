package com.evladex.ekerala.stubserver;

import com.google.gson.JsonObject;

import java.util.List;

import static com.evladex.ekerala.stubserver.ApiServer.array;
import static com.evladex.ekerala.stubserver.ApiServer.data;
import static com.evladex.ekerala.stubserver.ApiServer.pagedList;
import static com.evladex.ekerala.stubserver.ApiServer.where;

/**
 * The directories: vehicle owners, local services, the phone directory, employees and
 * educational institutions. Each POST answers one page of the rows of the category named by
 * "categoryId", as {"data": [{"remainingCount": n, "data": [...]}]}; a category that is not in
 * the directory's category list is refused. The GET category lists other than local's are in
 * StartRoutes.
 */
final class DirectoryRoutes {

    private DirectoryRoutes() {
    }

    static void register(ApiServer server) {
        server.get("local", request -> data(array(server.rows("local_categories"))));

        directory(server, "vehicles", "vehicle_categories", "vehicles");
        directory(server, "local", "local_categories", "local");
        directory(server, "phone-numbers", "phone_categories", "phone_numbers");
        directory(server, "employees", "employee_categories", "employees");
        directory(server, "education", "education_categories", "education");
    }

    private static void directory(ApiServer server, String path, String categories, String collection) {
        server.post(path, request -> {
            String categoryId = request.required("categoryId");
            server.find(categories, categoryId);
            List<JsonObject> rows = where(server.rows(collection), "category", categoryId);
            return pagedList(rows, request);
        });
    }
}
