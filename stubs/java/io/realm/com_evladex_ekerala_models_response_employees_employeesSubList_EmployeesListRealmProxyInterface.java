/*
 * Pairs a realmGet$ and realmSet$ accessor for each field of the model.
 */
package io.realm;

/** Stand-in for the accessor interface that Realm's annotation processor generates for a model. */
public interface com_evladex_ekerala_models_response_employees_employeesSubList_EmployeesListRealmProxyInterface {
    String realmGet$category();
    void realmSet$category(String category);
    String realmGet$createdAt();
    void realmSet$createdAt(String createdAt);
    String realmGet$date();
    void realmSet$date(String date);
    String realmGet$id();
    void realmSet$id(String id);
    Boolean realmGet$isDeleted();
    void realmSet$isDeleted(Boolean isDeleted);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$phone();
    void realmSet$phone(String phone);
    String realmGet$status();
    void realmSet$status(String status);
    String realmGet$updatedAt();
    void realmSet$updatedAt(String updatedAt);
}
