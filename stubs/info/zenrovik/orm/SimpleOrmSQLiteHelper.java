// Stand-in for the zenrovik ORM library (not served by Maven Central): the helper apps create with
// their database name, version and @Table classes.
package info.zenrovik.orm;

import android.content.Context;

public class SimpleOrmSQLiteHelper extends OrmSQLiteHelper {

    public SimpleOrmSQLiteHelper(Context context, String name, int version, Class<?>... tables) {
        super(context, name, version, tables);
    }
}
