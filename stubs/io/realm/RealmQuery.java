package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the in-memory stand-in for the Realm database (see Realm): a query over the stored rows
 * of one class. Conditions are joined with AND; or() joins the conditions before and after it
 * with OR (AND binds tighter: a, or(), b, c means a OR (b AND c)).
 */
public class RealmQuery<E extends RealmObject> {
    private interface Condition {
        boolean test(Object row);
    }

    private final Realm realm;
    private final RealmStore store;
    private final Class<E> clazz;
    /** OR-joined groups of AND-joined conditions. */
    private final List<List<Condition>> groups = new ArrayList<>();

    RealmQuery(Realm realm, RealmStore store, Class<E> clazz) {
        this.realm = realm;
        this.store = store;
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) { return equal(fieldName, value, true); }
    public RealmQuery<E> equalTo(String fieldName, Integer value) { return equal(fieldName, value, true); }
    public RealmQuery<E> equalTo(String fieldName, Long value) { return equal(fieldName, value, true); }
    public RealmQuery<E> equalTo(String fieldName, Short value) { return equal(fieldName, value, true); }
    public RealmQuery<E> equalTo(String fieldName, Byte value) { return equal(fieldName, value, true); }
    public RealmQuery<E> equalTo(String fieldName, Double value) { return equal(fieldName, value, true); }
    public RealmQuery<E> equalTo(String fieldName, Float value) { return equal(fieldName, value, true); }
    public RealmQuery<E> equalTo(String fieldName, Boolean value) { return equal(fieldName, value, true); }
    public RealmQuery<E> equalTo(String fieldName, Date value) { return equal(fieldName, value, true); }

    public RealmQuery<E> notEqualTo(String fieldName, String value) { return equal(fieldName, value, false); }
    public RealmQuery<E> notEqualTo(String fieldName, Integer value) { return equal(fieldName, value, false); }
    public RealmQuery<E> notEqualTo(String fieldName, Long value) { return equal(fieldName, value, false); }
    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) { return equal(fieldName, value, false); }

    public RealmQuery<E> isNull(String fieldName) { return equal(fieldName, null, true); }
    public RealmQuery<E> isNotNull(String fieldName) { return equal(fieldName, null, false); }

    public RealmQuery<E> or() {
        if (groups.get(groups.size() - 1).isEmpty()) throw new IllegalStateException("Missing left-hand side of OR");
        groups.add(new ArrayList<>());
        return this;
    }

    public E findFirst() {
        List<E> rows = find();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        // The results are a copied list that later writes don't change in this stub, unlike
        // Realm's RealmResults, which are live.
        return new RealmResults<>(realm, find());
    }

    public long count() {
        return find().size();
    }

    private RealmQuery<E> equal(String fieldName, Object value, boolean wanted) {
        final Field field = RealmStore.field(clazz, fieldName);
        // A value whose type differs from the field's just never matches in this stub, unlike
        // Realm, which throws IllegalArgumentException for a mismatched type.
        groups.get(groups.size() - 1).add(row -> same(RealmStore.get(row, field), value) == wanted);
        return this;
    }

    private List<E> find() {
        if (realm.isClosed()) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        if (groups.size() > 1 && groups.get(groups.size() - 1).isEmpty()) throw new IllegalStateException("Missing right-hand side of OR");
        List<E> result = new ArrayList<>();
        for (RealmObject row : store.table(RealmStore.tableName(clazz))) {
            if (matches(row)) result.add(clazz.cast(row));
        }
        return result;
    }

    private boolean matches(Object row) {
        for (List<Condition> group : groups) {
            boolean all = true;
            for (Condition c : group) {
                if (!c.test(row)) {
                    all = false;
                    break;
                }
            }
            if (all) return true;
        }
        return false;
    }

    /** Values are equal when both are null, equal, or numbers of the same value. */
    static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a.equals(b);
    }
}
