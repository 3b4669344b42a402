/*
 * Static helpers that store and read strings in the "list" table of a DBHelper database, keyed by
 * an "_id" column. Each method opens its own connection; insert, queryAll and remove close it,
 * while getCursor hands an open cursor to the caller, which remove later reads.
 */
package com.valvano.random.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
	
	 public static void insert(Context context,String item){
		 DBHelper dbHelper=new DBHelper(context);
	  SQLiteDatabase db= dbHelper.getWritableDatabase();
	  ContentValues cv=new ContentValues();
	  cv.put("string", item);
	  db.insert("list", null, cv);
	  db.close();
	 }
	   
	 public static List<String> queryAll(Context context){
		 List<String> dbList=new ArrayList<String>();
		 DBHelper dbHelper=new DBHelper(context);
		 SQLiteDatabase db= dbHelper.getReadableDatabase();
		 // No ordering is passed, so the list follows the order SQLite returns rows in.
		 Cursor cursor=db.query("list", null, null, null, null, null, null);
		 while(cursor.moveToNext()){
			 dbList.add(cursor.getString(cursor.getColumnIndex("string")));
		 }
		 cursor.close();
		 db.close();
		 return dbList;
	 }
	 
	 public static Cursor getCursor(Context context) {
		 DBHelper dbHelper=new DBHelper(context);
		 SQLiteDatabase db= dbHelper.getReadableDatabase();
		 Cursor cursor=db.query("list", null, null, null, null, null, null);
		 return cursor;
	 }
	 
	 
	 public static void remove(Context context,Cursor cursor,int position) {
		 // The position picks a row from this cursor, and its _id selects the row to delete.
		 cursor.moveToPosition(position);
		 int id=cursor.getInt(cursor.getColumnIndex("_id"));
		 DBHelper dbHelper=new DBHelper(context);
		 SQLiteDatabase db= dbHelper.getWritableDatabase();
		 db.delete("list", "_id=?", new String[]{id+""});
		 db.close();
	 }
	 
}
