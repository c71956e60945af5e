// Stand-in for Realm's RealmQuery (see Realm.java): filters over the objects read from the data file.
package io.realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class RealmQuery<E> {
    private List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        List<E> matching = new ArrayList<>();
        for (E object : objects) {
            if (Objects.equals(value, read(object, fieldName))) {
                matching.add(object);
            }
        }
        objects = matching;
        return this;
    }

    /** Keeps the first object of each value of the field. */
    public RealmQuery<E> distinct(String fieldName) {
        List<E> firsts = new ArrayList<>();
        Set<Object> seen = new HashSet<>();
        for (E object : objects) {
            if (seen.add(read(object, fieldName))) {
                firsts.add(object);
            }
        }
        objects = firsts;
        return this;
    }

    public RealmResults<E> findAll() {
        // Unlike Realm, whose findAll results are live and update as the data changes, this stub
        // wraps the list filtered so far, which later writes do not change.
        return new RealmResults<>(objects);
    }

    private static Object read(Object object, String fieldName) {
        try {
            return Realm.field(object.getClass(), fieldName).get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'", e);
        }
    }
}
