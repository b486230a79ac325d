package com.quavavo.o2o.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.StreamUtil;

import java.io.File;
import java.io.FileOutputStream;

import junit.framework.Assert;

/**
 * 城市列表
 */
public class CityProvider extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("");

    public CityProvider() {
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public String getType(Uri uri) {
        String t;
        switch (sUriMatcher.match(uri)) {
            case 0:
                t = "areas/item";
                break;
            case 1:
                t = "areas/list-children";
                break;
            case 2:
                t = "areas/list-province";
                break;
            case 3:
                t = "areas/full_name";
                break;
            default:
                throw new UnsupportedOperationException(uri.getPath());
        }
        return t;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public boolean onCreate() {

        initAreasDb();
        sqLiteHelper = new SQLiteOpenHelper(getContext(), "areas.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                Log.e("CityProvider", "wtf why create it.....");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                Log.e("CityProvider", "wtf , why need update it.....");
            }
        };
        return true;
    }

    private void initAreasDb() {
        Assert.assertNotNull(getContext());

        File distDbFile = getContext().getDatabasePath("areas.db");
        Log.d("CityProvider", "" + distDbFile);
        File parent = distDbFile.getParentFile();

        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }

        // 首次使用时从assets拷贝数据库
        if (!distDbFile.exists()) {
            try {
                StreamUtil.copy(getContext().getAssets().open(""), new FileOutputStream(distDbFile), true);
            } catch (Exception exp) {
                Log.e("CityProvider", exp.getMessage(), exp);
                distDbFile.delete();
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        String where;
        switch (sUriMatcher.match(uri)) {
            case 0:
                where = TextUtils.isEmpty(selection) ? " code = " + uri.getLastPathSegment() : selection + " AND  code = " + uri.getLastPathSegment();
                cursor = sqLiteHelper.getReadableDatabase().query("areas", projection, where, selectionArgs, null, null, sortOrder);
                break;
            case 1:
                where = TextUtils.isEmpty(selection) ? " parent  = " + uri.getLastPathSegment() : selection + " AND  parent  = " + uri.getLastPathSegment();
                cursor = sqLiteHelper.getReadableDatabase().query("areas", projection, where, selectionArgs, null, null, sortOrder);
                break;
            case 2:
                where = TextUtils.isEmpty(selection) ? " parent = '' " : selection + " AND  parent  = '' ";
                cursor = sqLiteHelper.getReadableDatabase().query("areas", projection, where, selectionArgs, null, null, sortOrder);
                break;
            case 3:
                // 返回区域树的全名
                String code = uri.getLastPathSegment();
                if (code.length() < 3)
                    throw new UnsupportedOperationException(uri.getPath());

                final String sql;
                if (code.length() < 5) {
                    sql = "select name as full_name from areas where code = " + code;
                } else if (code.length() < 7) {
                    sql = " select p || ' ' || c0  as full_name from  (select name as p from areas where code =" + code.substring(0, 3) + ")" +
                            ", (select name as c0 from areas where code = " + code.substring(0, 5) + ")";
                } else {
                    sql = " select p || ' ' || c0 || ' ' || c1  as full_name " +
                            "from  (select name as p from areas where code =" + code.substring(0, 3) + ")" +
                            ", (select name as c0 from areas where code = " + code.substring(0, 5) + ")" +
                            ",( select name  as c1 from areas where code = " + code.substring(0, 7) + ")";
                }
                cursor = sqLiteHelper.getReadableDatabase().rawQuery(sql, null);
                break;
            default:
                throw new UnsupportedOperationException(uri.getPath());
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private static final UriMatcher sUriMatcher;
    private SQLiteOpenHelper sqLiteHelper;

    static {
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI("com.quavavo.o2o", "full/#", 3);
        sUriMatcher.addURI("com.quavavo.o2o", "provinces", 2);
        sUriMatcher.addURI("com.quavavo.o2o", "item/#", 0);
        sUriMatcher.addURI("com.quavavo.o2o", "children/#", 1);
    }

}
