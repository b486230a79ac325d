// Stand-in for the zenrovik ORM library (not served by Maven Central): a query on one table,
// built with where/and/orderBy/limit and read as objects of the table's class.
package info.zenrovik.orm;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class QueryAble<T> {

    private final OrmSQLiteHelper helper;
    private final Class<T> type;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();
    private String orderBy;
    private String limit;
    private Cursor cursor;

    QueryAble(OrmSQLiteHelper helper, Class<T> type) {
        this.helper = helper;
        this.type = type;
    }

    /** Adds "column operator ?" with the value as its argument, e.g. where("name", "Sh%", " like"). */
    public QueryAble<T> where(String column, Object value, String operator) {
        return condition("", column, value, operator);
    }

    public QueryAble<T> and(String column, Object value, String operator) {
        return condition(" AND ", column, value, operator);
    }

    public QueryAble<T> or(String column, Object value, String operator) {
        return condition(" OR ", column, value, operator);
    }

    public QueryAble<T> orderBy(String column, String order) {
        orderBy = column + " " + order;
        return this;
    }

    public QueryAble<T> limit(int offset, int count) {
        limit = offset + "," + count;
        return this;
    }

    /** Runs the query; first and toList then read its rows. */
    public QueryAble<T> execute() {
        close();
        cursor = helper.getReadableDatabase().query(OrmSQLiteHelper.tableName(type), null,
                where.length() == 0 ? null : where.toString(), args.toArray(new String[0]), null, null, orderBy, limit);
        return this;
    }

    public ArrayList<T> toList() {
        if (cursor == null) {
            execute();
        }
        ArrayList<T> list = new ArrayList<>();
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            list.add(OrmSQLiteHelper.read(cursor, type));
        }
        close();
        return list;
    }

    /** The first row, or null when there is none. */
    public T first() {
        if (cursor == null) {
            execute();
        }
        T entity = cursor.moveToFirst() ? OrmSQLiteHelper.read(cursor, type) : null;
        close();
        return entity;
    }

    public void close() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    private QueryAble<T> condition(String joiner, String column, Object value, String operator) {
        if (where.length() > 0) {
            where.append(joiner.isEmpty() ? " AND " : joiner);
        }
        where.append(column).append(' ').append(operator.trim()).append(" ?");
        args.add(value == null ? null : String.valueOf(value));
        return this;
    }
}
