// Stand-in for the zenrovik ORM library (not served by Maven Central): stores objects of
// @Table classes in SQLite, one row per object and one column per @Column field.
package info.zenrovik.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import info.zenrovik.orm.annotation.Column;
import info.zenrovik.orm.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class OrmSQLiteHelper extends SQLiteOpenHelper {

    private final Class<?>[] tables;

    public OrmSQLiteHelper(Context context, String name, int version, Class<?>... tables) {
        super(context, name, null, version);
        this.tables = tables;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> table : tables) {
            db.execSQL(createSql(table));
        }
    }

    /** A new version may change any table, so the tables are made again. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Class<?> table : tables) {
            db.execSQL("DROP TABLE IF EXISTS " + tableName(table));
        }
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    public SQLiteDatabase getCurrentDatabase(boolean writable) {
        return writable ? getWritableDatabase() : getReadableDatabase();
    }

    public <T> QueryAble<T> query(Class<T> type) {
        return new QueryAble<>(this, type);
    }

    /** Inserts a row; an autoincrement key left at 0 is filled with the new row id. */
    public long insert(Object entity) {
        return write(getWritableDatabase(), entity, SQLiteDatabase.CONFLICT_ABORT);
    }

    public void insertAll(Object[] entities) {
        writeAll(entities, SQLiteDatabase.CONFLICT_ABORT);
    }

    /** Inserts a row, or replaces the row with the same primary key. */
    public long insertOrUpdate(Object entity) {
        return write(getWritableDatabase(), entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void insertOrUpdateAll(Object[] entities) {
        writeAll(entities, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Deletes the row of this object, found by its primary key. */
    public int delete(Object entity) {
        Field key = primaryKey(entity.getClass());
        if (key == null) {
            throw new IllegalArgumentException(entity.getClass().getName() + " has no primary key");
        }
        return getWritableDatabase().delete(tableName(entity.getClass()), columnName(key) + " = ?",
                new String[]{String.valueOf(get(key, entity))});
    }

    /** Deletes every row of the table. */
    public int clear(Class<?> type) {
        return getWritableDatabase().delete(tableName(type), null, null);
    }

    private void writeAll(Object[] entities, int conflict) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                write(db, entity, conflict);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private long write(SQLiteDatabase db, Object entity, int conflict) {
        ContentValues values = new ContentValues();
        Field autoKey = null;
        for (Field field : columns(entity.getClass())) {
            Column column = field.getAnnotation(Column.class);
            Object value = get(field, entity);
            if (column.autoincrement() && value instanceof Number && ((Number) value).longValue() == 0) {
                autoKey = field;
                continue;
            }
            put(values, columnName(field), value);
        }
        long id = db.insertWithOnConflict(tableName(entity.getClass()), null, values, conflict);
        if (autoKey != null && id != -1) {
            set(autoKey, entity, id);
        }
        return id;
    }

    static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    static String columnName(Field field) {
        String name = field.getAnnotation(Column.class).name();
        return name.isEmpty() ? field.getName() : name;
    }

    static List<Field> columns(Class<?> type) {
        List<Field> out = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    out.add(field);
                }
            }
        }
        return out;
    }

    private static Field primaryKey(Class<?> type) {
        for (Field field : columns(type)) {
            if (field.getAnnotation(Column.class).primaryKey()) {
                return field;
            }
        }
        return null;
    }

    private static String createSql(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type)).append(" (");
        List<Field> fields = columns(type);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            Column column = field.getAnnotation(Column.class);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(columnName(field)).append(' ')
                    .append(column.type().isEmpty() ? sqlType(field.getType()) : column.type());
            if (column.primaryKey()) {
                sql.append(" PRIMARY KEY");
                if (column.autoincrement()) {
                    sql.append(" AUTOINCREMENT");
                }
            }
            if (column.notNull()) {
                sql.append(" NOT NULL");
            }
            if (column.uniqueIndex() && !column.primaryKey()) {
                sql.append(" UNIQUE");
            }
            if (!column.defaultValue().isEmpty()) {
                sql.append(" DEFAULT '").append(column.defaultValue().replace("'", "''")).append('\'');
            }
        }
        return sql.append(')').toString();
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class
                || type == byte.class || type == Byte.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            values.put(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(key, ((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof byte[]) {
            values.put(key, (byte[]) value);
        } else {
            values.put(key, value.toString());
        }
    }

    /** Reads the current row of the cursor into a new object of the type. */
    static <T> T read(Cursor cursor, Class<T> type) {
        try {
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Field field : columns(type)) {
                int index = cursor.getColumnIndex(columnName(field));
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> t = field.getType();
                if (t == int.class || t == Integer.class) {
                    field.set(entity, cursor.getInt(index));
                } else if (t == long.class || t == Long.class) {
                    field.set(entity, cursor.getLong(index));
                } else if (t == short.class || t == Short.class) {
                    field.set(entity, cursor.getShort(index));
                } else if (t == boolean.class || t == Boolean.class) {
                    field.set(entity, cursor.getInt(index) != 0);
                } else if (t == float.class || t == Float.class) {
                    field.set(entity, cursor.getFloat(index));
                } else if (t == double.class || t == Double.class) {
                    field.set(entity, cursor.getDouble(index));
                } else if (t == byte[].class) {
                    field.set(entity, cursor.getBlob(index));
                } else if (t == String.class) {
                    field.set(entity, cursor.getString(index));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + type.getName(), e);
        }
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object entity, long id) {
        try {
            Class<?> t = field.getType();
            if (t == int.class || t == Integer.class) {
                field.set(entity, (int) id);
            } else if (t == long.class || t == Long.class) {
                field.set(entity, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
