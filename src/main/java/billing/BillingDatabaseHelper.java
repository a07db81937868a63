/*
 * Holds two untyped slots, delegate and helper, whose roles depend on the constructor used. With
 * the Context constructor, helper is a SQLite helper and delegate the opened database, used as a
 * cache of package info keyed by APK path and file modification time, with a trigger that trims it
 * to 1000 rows. Through the other constructors, onAdLoadFailed treats the slots as an adapter
 * wrapper and a listener, and newRequest treats them as a builder and a string key. The
 * no-argument constructor fills both slots with empty HashMaps.
 */
package billing;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.RemoteException;
import android.util.Log;

import ca.SimplifiedAppDbHelper;

import f6.CoroutineUtils;

import com.google.android.gms.ads.AdError;

import i6.MediationAdapterListener;
import i6.MediationAdapterWrapper;

import java.io.File;
import java.util.HashMap;

public final class BillingDatabaseHelper implements p5.MediationLoadCallback, o5.Callback, n6.RequestFactory {
    public Object delegate;
    public Object helper;

    public BillingDatabaseHelper(Context context) {
        this.delegate = null;
        if (this.helper != null) {
            ((SimplifiedAppDbHelper)this.helper).close();
        }
        this.helper = new SimplifiedAppDbHelper(context);
    }

    /**
     * Returns the cached string only while the file's modification time matches the stored one, so
     * an APK changed on disk misses and yields null; any exception is logged and also yields null.
     * The writable database is opened on first use and kept in delegate.
     */
    public final String getPkgInfoFromDb(String apkPath) {
        Cursor cursor = null;
        String apkLastUpdated = Long.toString(new File(apkPath).lastModified());
        try {
            if (this.delegate == null) {
                this.delegate = ((SimplifiedAppDbHelper)this.helper).getWritableDatabase();
            }
            cursor = ((SQLiteDatabase)this.delegate).query("simplifiedapp", SimplifiedAppDbHelper.COLUMNS, "apk_path = ? AND last_updated = ?", new String[]{apkPath, apkLastUpdated}, null, null, null);
            if (cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex("pkginfo"));
            }
        } catch (Exception e) {
            Log.e("TL", "getPkgInfoFromDB Exception: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Stores the file's current modification time so later lookups match this row. The database is
     * opened only in getPkgInfoFromDb, so that must have run on this instance first; failures are
     * not rethrown.
     */
    public final void insertSimplifiedApp(String apkPath, String pkgInfo) {
        String apkLastUpdated = Long.toString(new File(apkPath).lastModified());
        ContentValues contentValues = new ContentValues();
        contentValues.put("apk_path", apkPath);
        contentValues.put("last_updated", apkLastUpdated);
        contentValues.put("pkginfo", pkgInfo);
        try {
            ((SQLiteDatabase)this.delegate).insertWithOnConflict("simplifiedapp", null, contentValues, 5);
        } catch (SQLiteDatabaseLockedException e) {
            Log.e("TL", "insertSimplifiedApp SQLiteDatabaseLockedException: " + e.getMessage());
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * After any insert that takes the table past 1000 rows, the trigger deletes the rows with the
     * lowest _id until 1000 remain; at 1003 rows, for example, three rows go. The database must
     * already be open.
     */
    public final void createDeleteTrigger() {
        ((SQLiteDatabase)this.delegate).execSQL("DROP TRIGGER if exists delete_app_info");
        ((SQLiteDatabase)this.delegate).execSQL(String.format("CREATE TRIGGER if not exists delete_app_info AFTER INSERT ON simplifiedapp WHEN (select count(*) from simplifiedapp) > %1$s BEGIN DELETE FROM simplifiedapp WHERE simplifiedapp._id IN  (SELECT simplifiedapp._id FROM simplifiedapp ORDER BY simplifiedapp._id limit (select count(*) -%1$s from simplifiedapp )); END", String.valueOf(1000L)));
    }

    /**
     * Logs the failure with the adapter's class name, then reports it to the listener in three
     * forms, in this order; a RemoteException from any of them skips the rest and is logged.
     */
    @Override
    public final void onAdLoadFailed(AdError googleMobileAdsError) {
        try {
            String name = ((MediationAdapterWrapper)this.helper).adapter.getClass().getCanonicalName();
            int errorCode = googleMobileAdsError.code;
            String message = googleMobileAdsError.message;
            String domain = googleMobileAdsError.domain;
            CoroutineUtils.log(new StringBuilder(String.valueOf(name).length() + 85 + String.valueOf(message).length() + String.valueOf(domain).length()).append(name).append("failed to load mediation ad: ErrorCode = ").append(errorCode).append(". ErrorMessage = ").append(message).append(". ErrorDomain = ").append(domain).toString());
            ((MediationAdapterListener)this.delegate).onAdFailedToLoadWithError(googleMobileAdsError.toErrorInfo());
            ((MediationAdapterListener)this.delegate).onAdFailedToLoadWithMessage(googleMobileAdsError.message, googleMobileAdsError.code);
            ((MediationAdapterListener)this.delegate).onAdFailedToLoad(googleMobileAdsError.code);
        } catch (RemoteException e) {
            CoroutineUtils.logError("", e);
        }
    }

    public BillingDatabaseHelper(Object delegate, Object helper) {
        this.delegate = delegate;
        this.helper = helper;
    }

    /**
     * Takes helper first and delegate second, the reverse of the constructor above.
     */
    public BillingDatabaseHelper(Object helper, Object delegate, int variant) {
        this.helper = helper;
        this.delegate = delegate;
    }

    public BillingDatabaseHelper() {
        HashMap hashMap = new HashMap();
        this.delegate = hashMap;
        this.helper = new HashMap();
    }

    @Override
    public final viewcompat.RequestBuilder newRequest(n6.Request request) {
        viewcompat.RequestBuilder builder = ((viewcompat.RequestBuilder)this.helper).copy();
        builder.put((String)this.delegate, request);
        return builder;
    }
}
