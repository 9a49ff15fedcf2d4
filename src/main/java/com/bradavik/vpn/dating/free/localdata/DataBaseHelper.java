/*
 * Keeps VPN servers in one SQLite table holding only each server's country long name and short
 * code. replaceServers fills the table and getCountriesByServers reads it back as one row per
 * distinct country, so the two methods share the table but no open handle. A change of the version
 * number given to the constructor makes onUpgrade drop and recreate the table, and all stored rows
 * are lost until the next replaceServers.
 */
package com.bradavik.vpn.dating.free.localdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bradavik.vpn.dating.free.localdata.model.Server;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the VPN servers that LoadingActivity last loaded. Each call opens the database and closes
 * it when done.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String TABLE_SERVERS = "servers";
    private static final String KEY_COUNTRY_LONG = "country_long";
    private static final String KEY_COUNTRY_SHORT = "country_short";

    public DataBaseHelper(Context context) {
        // Opens servers.db at schema version 1 with no cursor factory, so the default cursor type
        // is used.
        super(context, "servers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Two text columns with no key or unique constraint, so the same country can be inserted
        // many times; the read side removes the repeats.
        db.execSQL("CREATE TABLE " + TABLE_SERVERS + " (" + KEY_COUNTRY_LONG + " TEXT, " + KEY_COUNTRY_SHORT + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change throws the stored servers away rather than migrating them.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SERVERS);
        onCreate(db);
    }

    /**
     * Replaces all stored servers with these, in one transaction.
     */
    public void replaceServers(List<Server> servers) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete sits inside the transaction, so a failure while inserting rolls back to
            // the old rows instead of leaving a partial list. An empty list leaves the table
            // empty.
            db.delete(TABLE_SERVERS, null, null);
            for (Server server : servers) {
                ContentValues values = new ContentValues();
                values.put(KEY_COUNTRY_LONG, server.getCountryLong());
                values.put(KEY_COUNTRY_SHORT, server.getCountryShort());
                db.insert(TABLE_SERVERS, null, values);
            }
            // Without this mark, endTransaction rolls back the delete and every insert.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * One Server for each country among the stored servers, ordered by the long name.
     */
    public List<Server> getCountriesByServers() {
        List<Server> countries = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // distinct=true makes this SELECT DISTINCT over both columns, so for example 40 rows of
        // Japan/JP come back as one Japan/JP row, sorted ascending by country_long.
        Cursor cursor = db.query(true, TABLE_SERVERS,
                new String[]{KEY_COUNTRY_LONG, KEY_COUNTRY_SHORT}, null, null, null, null, KEY_COUNTRY_LONG, null);
        while (cursor.moveToNext()) {
            // Indexes 0 and 1 follow the order of the projection above.
            countries.add(new Server(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        db.close();
        return countries;
    }
}
