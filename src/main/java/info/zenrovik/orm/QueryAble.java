package info.zenrovik.orm;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A query on one table: conditions joined with and/or, an optional limit, then execute() and
 * first(), or toList(). Values are passed as SQL parameters.
 */
public class QueryAble<T> {
    private final OrmSQLiteHelper helper;
    private final Class<T> cls;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();
    private String limit;
    private Cursor cursor;

    QueryAble(OrmSQLiteHelper helper, Class<T> cls) {
        this.helper = helper;
        this.cls = cls;
    }

    /**
     * A condition such as where("uid", 3, "=") or where("name", "a%", " like").
     */
    public QueryAble<T> where(String column, Object value, String operator) {
        return condition("", column, value, operator);
    }

    public QueryAble<T> and(String column, Object value, String operator) {
        return condition(" AND ", column, value, operator);
    }

    public QueryAble<T> or(String column, Object value, String operator) {
        return condition(" OR ", column, value, operator);
    }

    private QueryAble<T> condition(String join, String column, Object value, String operator) {
        if (where.length() > 0) {
            where.append(join.isEmpty() ? " AND " : join);
        }
        where.append(column).append(' ').append(operator.trim()).append(" ?");
        args.add(String.valueOf(value));
        return this;
    }

    public QueryAble<T> limit(int offset, int count) {
        limit = offset + "," + count;
        return this;
    }

    public QueryAble<T> execute() {
        close();
        cursor = helper.getCurrentDatabase(false).query(OrmSQLiteHelper.tableName(cls), null,
                where.length() == 0 ? null : where.toString(), args.toArray(new String[0]), null, null, null, limit);
        return this;
    }

    /**
     * The first row of the executed query, or null when there is none.
     */
    public T first() {
        if (cursor == null) {
            execute();
        }
        return cursor.moveToFirst() ? OrmSQLiteHelper.fromCursor(cursor, cls) : null;
    }

    public ArrayList<T> toList() {
        execute();
        ArrayList<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(OrmSQLiteHelper.fromCursor(cursor, cls));
            }
        } finally {
            close();
        }
        return list;
    }

    public void close() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }
}
