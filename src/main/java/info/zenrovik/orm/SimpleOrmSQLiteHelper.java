package info.zenrovik.orm;

import android.content.Context;

/**
 * An OrmSQLiteHelper for a fixed list of classes.
 */
public class SimpleOrmSQLiteHelper extends OrmSQLiteHelper {
    public SimpleOrmSQLiteHelper(Context context, String name, int version, Class... tables) {
        super(context, name, version, tables);
    }
}
