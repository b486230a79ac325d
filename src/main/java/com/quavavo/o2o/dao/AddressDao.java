/*
 * Wraps the ORMLite Dao for Address rows, which the constructor gets from DatabaseHelper; the
 * methods count, bulk-insert, upsert from server JSON, delete and query by a flag column. The
 * class holds no state besides the Dao. Every method passes SQLException on to the caller, except
 * the constructor and isEmpty.
 */
package com.quavavo.o2o.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;
import com.quavavo.o2o.model.Address;
import com.quavavo.o2o.util.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The user's delivery addresses kept on the device (the ORMLite database of DatabaseHelper), as the
 * address list last loaded from the server left them.
 */
public class AddressDao {
    private final Dao<Address, Integer> dao;

    public AddressDao(Context context) {
        try {
            dao = DatabaseHelper.getHelper(context).getDao(Address.class);
        } catch (SQLException e) {
            // A Dao that can't be created is turned into an unchecked IllegalStateException, so
            // constructing an AddressDao never throws a checked exception.
            throw new IllegalStateException(e);
        }
    }

    public long count() throws SQLException {
        return dao.countOf();
    }

    /** No address kept on the device (also when the table can't be read). */
    public boolean isEmpty() {
        try {
            return count() == 0;
        } catch (SQLException e) {
            return true;
        }
    }

    public void deleteAll() throws SQLException {
        // A DeleteBuilder with no where clause removes every row of the table.
        dao.deleteBuilder().delete();
    }

    /** Drops the kept addresses before the server's list is stored again. */
    public void deleteCityId() throws SQLException {
        deleteAll();
    }

    public void inserList(List<Address> addresses) throws SQLException {
        // Inserts each element as a new row, without the createOrUpdate check that add uses.
        dao.create(addresses);
    }

    /** Stores the server's addresses (JSON objects) as the given user's. */
    public void add(JSONArray array, String userId) throws SQLException, JSONException {
        for (int i = 0; i < array.length(); i++) {
            // Each element goes through its string form into fastjson, which maps the JSON keys
            // onto Address fields; user_id is then overwritten, so every stored row belongs to
            // userId.
            Address address = JSON.parseObject(array.getJSONObject(i).toString(), Address.class);
            address.setUser_id(userId);
            // createOrUpdate updates a row with the same id instead of inserting another one.
            // There is no transaction: if a later element fails to parse, the ones before it stay
            // stored.
            dao.createOrUpdate(address);
        }
    }

    public void delete(Address address) throws SQLException {
        dao.delete(address);
    }

    /** The user's address whose flag column (e.g. is_default) is set, or null. */
    public Address queryCityId(String flagColumn, String userId) throws SQLException {
        // flagColumn is used as a column name just as given; when several rows match, only the
        // first row the database returns is used.
        return dao.queryBuilder().where().eq(flagColumn, 1).and().eq("user_id", userId).queryForFirst();
    }
}
