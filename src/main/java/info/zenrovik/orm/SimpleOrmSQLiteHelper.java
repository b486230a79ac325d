package info.zenrovik.orm;

import android.content.Context;

/**
 * The ORM helper the app opens its databases with.
 */
public class SimpleOrmSQLiteHelper extends OrmSQLiteHelper {
    public SimpleOrmSQLiteHelper(Context context, String name, int version, Class<?>... tables) {
        super(context, name, version, tables);
    }
}
