/*
 * Opens simplifiedapp.db at version 1; an upgrade drops and recreates the table, losing rows.
 */
package ca;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the antivirus SDK's (Trustlook) database helper for the table simplifiedapp
 * (_id, apk_path, last_updated, pkginfo); COLUMNS = its columns.
 */
public class SimplifiedAppDbHelper extends SQLiteOpenHelper {
    public static final String[] COLUMNS = {"_id", "apk_path", "last_updated", "pkginfo"};

    public SimplifiedAppDbHelper(Context context) {
        super(context, "simplifiedapp.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS simplifiedapp (_id INTEGER PRIMARY KEY AUTOINCREMENT, apk_path TEXT UNIQUE, last_updated TEXT, pkginfo TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS simplifiedapp");
        onCreate(db);
    }
}
