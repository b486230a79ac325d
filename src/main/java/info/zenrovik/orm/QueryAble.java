package info.zenrovik.orm;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A select on one table: conditions (joined with and), order and limit, read back as objects
 * (execute() then first(), or toList()). Values are bound as parameters.
 */
public class QueryAble<T> {
    private final OrmSQLiteHelper helper;
    private final Class<T> cls;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();
    private String orderBy;
    private String limit;

    QueryAble(OrmSQLiteHelper helper, Class<T> cls) {
        this.helper = helper;
        this.cls = cls;
    }

    /** column op ? (op one of =, <>, <, >, <=, >=, like). */
    public QueryAble<T> where(String column, Object value, String op) {
        if (where.length() > 0) {
            where.append(" and ");
        }
        where.append(column).append(' ').append(op).append(" ?");
        args.add(String.valueOf(value));
        return this;
    }

    public QueryAble<T> and(String column, Object value, String op) {
        return where(column, value, op);
    }

    public QueryAble<T> orderBy(String column, String direction) {
        orderBy = column + " " + direction;
        return this;
    }

    public QueryAble<T> limit(int offset, int count) {
        limit = offset + "," + count;
        return this;
    }

    public ArrayList<T> toList() {
        ArrayList<T> out = new ArrayList<>();
        Cursor c = helper.getCurrentDatabase(false).query(OrmSQLiteHelper.tableName(cls), null,
                where.length() > 0 ? where.toString() : null, args.toArray(new String[0]), null, null, orderBy, limit);
        try {
            while (c.moveToNext()) {
                out.add(OrmSQLiteHelper.read(c, cls));
            }
        } finally {
            c.close();
        }
        return out;
    }

    /** The first match, or null. */
    public T first() {
        limit(0, 1);
        List<T> list = toList();
        return list.isEmpty() ? null : list.get(0);
    }

    /** Kept for the callers that run the query before reading it; reading runs it. */
    public QueryAble<T> execute() {
        return this;
    }

    /** Nothing stays open between reads. */
    public void close() {
    }
}
