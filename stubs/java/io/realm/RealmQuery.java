package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/** Stand-in for Realm's query: conditions on field values, an optional sort, then findAll. */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private Predicate<Object> condition = row -> true;
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        condition = condition.and(row -> Objects.equals(Realm.read(row, fieldName), value));
        return this;
    }

    /**
     * A String or other non-number field just fails the test here, whereas Realm throws on a query
     * against a field of the wrong type.
     */
    public RealmQuery<E> lessThan(String fieldName, long value) {
        condition = condition.and(row -> {
            Object field = Realm.read(row, fieldName);
            return field instanceof Number && ((Number) field).longValue() < value;
        });
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<Object> byField = Comparator.comparing(row -> (Comparable) Realm.read(row, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sortOrder == Sort.DESCENDING ? byField.reversed() : byField;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        for (Object row : realm.rows(clazz)) {
            if (condition.test(row)) {
                rows.add((E) row);
            }
        }
        if (order != null) {
            rows.sort((Comparator<? super E>) order);
        }
        // This is a fixed list of the rows matched now, unlike Realm's results, which update
        // themselves after later writes.
        return new RealmResults<>(realm, clazz, rows);
    }
}
