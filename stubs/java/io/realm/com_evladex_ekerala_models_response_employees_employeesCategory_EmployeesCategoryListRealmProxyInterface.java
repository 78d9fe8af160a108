package io.realm;

/** Stand-in for the accessor interface that Realm's annotation processor generates for a model. */
public interface com_evladex_ekerala_models_response_employees_employeesCategory_EmployeesCategoryListRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String id);
    String realmGet$title();
    void realmSet$title(String title);
}
