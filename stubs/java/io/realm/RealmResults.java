package io.realm;

import java.util.AbstractList;
import java.util.List;

/** Stand-in for Realm's query results: the rows the query matched when it ran. */
public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Realm realm, Class<E> clazz, List<E> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes the matched rows from their table; as in Realm, only inside a write transaction. */
    public boolean deleteAllFromRealm() {
        boolean any = realm.delete(clazz, rows);
        rows.clear();
        return any;
    }
}
