/*
 * Stand-in for a Firestore query over the documents right under a collection: equality filters,
 * one sort field, a start-after cursor and a limit, run in memory.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Builder calls copy into a new Query; get() scans, filters, sorts and slices the shared map.
 */
public class Query {
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;
    final String path;
    private final Map<String, Object> filters;
    private final String orderField;
    private final Direction direction;
    private final DocumentSnapshot startAfter;
    private final long limit;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, new HashMap<>(), null, Direction.ASCENDING, null, -1);
    }

    private Query(FirebaseFirestore firestore, String path, Map<String, Object> filters, String orderField,
                  Direction direction, DocumentSnapshot startAfter, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orderField = orderField;
        this.direction = direction;
        this.startAfter = startAfter;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> more = new HashMap<>(filters);
        more.put(field, value);
        return new Query(firestore, path, more, orderField, direction, startAfter, limit);
    }

    public Query orderBy(String field, Direction direction) {
        // A second orderBy replaces the first; in Firestore each call adds a sort key.
        return new Query(firestore, path, filters, field, direction, startAfter, limit);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(firestore, path, filters, orderField, direction, snapshot, limit);
    }

    public Query limit(long limit) {
        return new Query(firestore, path, filters, orderField, direction, startAfter, limit);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> found = new ArrayList<>();
        String prefix = path + "/";
        for (Map.Entry<String, Map<String, Object>> entry : firestore.documents.entrySet()) {
            String key = entry.getKey();
            if (!key.startsWith(prefix) || key.indexOf('/', prefix.length()) >= 0) {
                continue;
            }
            boolean matches = true;
            for (Map.Entry<String, Object> filter : filters.entrySet()) {
                matches &= same(entry.getValue().get(filter.getKey()), filter.getValue());
            }
            if (matches) {
                found.add(new DocumentSnapshot(key.substring(prefix.length()), new HashMap<>(entry.getValue())));
            }
        }
        // Documents sort by the order field, then by id, so every page has one order.
        found.sort((a, b) -> {
            // Documents without the field stay in, first when ascending; Firestore's orderBy
            // leaves them out.
            int result = orderField == null ? 0 : compare(a.get(orderField), b.get(orderField));
            if (direction == Direction.DESCENDING) {
                result = -result;
            }
            return result != 0 ? result : a.getId().compareTo(b.getId());
        });
        int from = 0;
        if (startAfter != null) {
            for (int i = 0; i < found.size(); i++) {
                // The cursor is found by id, so from stays 0 once that document is gone; Firestore
                // places it by the snapshot's field values.
                if (found.get(i).getId().equals(startAfter.getId())) {
                    from = i + 1;
                }
            }
        }
        int to = limit < 0 ? found.size() : (int) Math.min(found.size(), from + limit);
        return Tasks.forResult(new QuerySnapshot(new ArrayList<>(found.subList(Math.min(from, to), to))));
    }

    private static boolean same(Object stored, Object wanted) {
        if (stored instanceof Number && wanted instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) wanted).doubleValue();
        }
        return Objects.equals(stored, wanted);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
