package com.valvano.random.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database behind DBManager: table "list", one entry a row in "string", keyed by "_id".
 */
public class DBHelper extends SQLiteOpenHelper {
	
	private static final String DB_NAME="random.db";
	private static final int DB_VERSION=1;
	
	public DBHelper(Context context){
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE list (_id INTEGER PRIMARY KEY AUTOINCREMENT, string TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
