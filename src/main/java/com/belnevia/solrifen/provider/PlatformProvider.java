package com.belnevia.solrifen.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import unnamed.Logger;

/**
 * 平台程序内容管理器
 * 负责数据库层应用管理 <br>
 * 1.favorites表，负责记录和管理本地数据库应用<br>
 * 2.posters表，负责记录和管理本地数据库海报<br>
 */
public class PlatformProvider extends ContentProvider{
			
	private SQLiteOpenHelper dbHelper;
	
	@Override
	public int bulkInsert(final Uri uri, final ContentValues[] values) {
		final UriSpec spec = new UriSpec(uri);
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (ContentValues value : values) {
				// db.insert returns -1 on failure. Returning here skips setTransactionSuccessful,
				// so endTransaction rolls back every row of the batch and no change is notified.
				if (db.insert(spec.table, null, value) < 0) {
					return 0;
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		// One notification for the whole batch, sent after the commit.
		notifyUriChanged(uri);
		return values.length;
	}

	@Override
	public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
		final UriSpec spec = new UriSpec(uri, selection, selectionArgs);
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		final int deleted = db.delete(spec.table, spec.selection, spec.selectionArgs);
		if (deleted > 0) {
			notifyUriChanged(uri);
		}
		return deleted;
	}

	@Override
	public String getType(final Uri uri) {
		final UriSpec spec = new UriSpec(uri, null, null);
		// A row URI gets an "_id=" selection, so for example /favorites/5 maps to
		// vnd.android.cursor.item/favorites and /favorites maps to the dir type.
		return TextUtils.isEmpty(spec.selection) ? "vnd.android.cursor.dir/" + spec.table : "vnd.android.cursor.item/" + spec.table;
	}

	@Override
	public Uri insert(final Uri uri, final ContentValues values) {
		final UriSpec spec = new UriSpec(uri);
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		Uri result = null;
		final long id = db.insert(spec.table, null, values);
		// Row ids start at 1, so any id above 0 means success. The notified URI carries the new
		// id.
		if (id > 0) {
			result = ContentUris.withAppendedId(uri, id);
			notifyUriChanged(result);
		}
		return result;
	}

	@Override
	public boolean onCreate() {
		dbHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
		final UriSpec spec = new UriSpec(uri, selection, selectionArgs);
		final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables(spec.table);
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		final Cursor c = builder.query(db, projection, spec.selection, spec.selectionArgs, null, null, sortOrder);
		// Registers the request URI, so a change notified on it or on a row under it refreshes
		// this cursor.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
		final UriSpec spec = new UriSpec(uri, selection, selectionArgs);
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		final int updated = db.update(spec.table, values, spec.selection, spec.selectionArgs);
		if (updated > 0) {
			notifyUriChanged(uri);
		}
		return updated;
	}
	
	private void notifyUriChanged(Uri uri) {
		// With no notify parameter, or notify=true, observers are told. Any other value, such as
		// notify=false, suppresses the notification.
		final String notify = uri.getQueryParameter("notify");
		if (notify == null || "true".equals(notify)) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
	}
	
	/**
	 * The first path segment is the table name, taken straight from the URI. A second segment is a
	 * row id: /favorites/12 gives table favorites and selection "_id=12".
	 */
	static class UriSpec {
		public final String table;
		public final String selection;
		public final String[] selectionArgs;

		UriSpec(final Uri uri, final String selection, final String[] args) {
			if (uri.getPathSegments().size() == 1) {
				table = uri.getPathSegments().get(0);
				this.selection = selection;
				this.selectionArgs = args;
			} else if (uri.getPathSegments().size() == 2) {
				// A row URI already fixes the WHERE clause, so a caller's selection is rejected
				// rather than combined.
				if (!TextUtils.isEmpty(selection)) {
					throw new UnsupportedOperationException("WHERE clause not supported: " + uri);
				}
				table = uri.getPathSegments().get(0);
				// parseId reads the last segment as a long and throws NumberFormatException if it
				// is not numeric.
				this.selection = "_id=" + ContentUris.parseId(uri);
				this.selectionArgs = null;
			} else {
				throw new IllegalArgumentException("Invalid URI: " + uri);
			}
		}

		/**
		 * Used by insert and bulkInsert, which accept only a table URI with no row id.
		 */
		UriSpec(final Uri uri) {
			if (uri.getPathSegments().size() == 1) {
				table = uri.getPathSegments().get(0);
				this.selection = null;
				this.selectionArgs = null;
			} else {
				throw new IllegalArgumentException("Invalid URI: " + uri);
			}
		}
	}
	
	class DatabaseHelper extends SQLiteOpenHelper {
		private static final String dbName = "platform.db";
		/**
		 * The check in updateDatabase compares with the literal 8, so raising this number needs a
		 * matching change there.
		 */
		private static final int currentDBVersion = 8;

		public DatabaseHelper(final Context ctx) {
			super(ctx, dbName, null, currentDBVersion);
			Logger.info("PlatformProvider", "DatabaseHelper...");
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			updateDatabase(db, 0, currentDBVersion);
		}

		@Override
		public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
			updateDatabase(db, oldVersion, newVersion);
		}
		
		private void updateDatabase(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
			Logger.info("PlatformProvider", "updateDatabase oldVersion = " + oldVersion + " newVersion = " + newVersion);
			// Only a target of version 8 is handled. Any other target, or a downgrade, leaves the
			// schema as it is.
			if (newVersion != 8 || oldVersion > newVersion) {
				return;
			}
			
			// Version 0 comes from onCreate or from the recursive call below. Both tables are
			// dropped and created again, so stored apps and posters are lost.
			if (oldVersion == 0) {
				db.execSQL("DROP TABLE IF EXISTS favorites");
				db.execSQL("DROP TABLE IF EXISTS posters");
				db.execSQL("CREATE TABLE IF NOT EXISTS favorites ( _id INTEGER PRIMARY KEY, appSize TEXT,installUrl TEXT,desc TEXT,appId TEXT,openUrl TEXT,name TEXT,iconUrl TEXT,useCount INTEGER,assessMark INTEGER,appType INTEGER,version TEXT,num INTEGER,index_order INTEGER);");
				db.execSQL("CREATE TABLE IF NOT EXISTS posters ( _id INTEGER PRIMARY KEY, poster_id INTEGER,poster_image_url TEXT,poster_uri TEXT);");
			} else if (oldVersion < currentDBVersion) {
				// 旧版本数据库直接重建
				updateDatabase(db, 0, newVersion);
			}
		}
	}
}
