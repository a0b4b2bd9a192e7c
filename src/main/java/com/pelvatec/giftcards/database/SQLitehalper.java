/*
 * Keeps one SQLite table of app records matched by package name (or by offer id), with install
 * status, isapi, isUninstall, isvisitopen and type per row. Rows are inserted by addData or
 * addOtherData, changed by the update methods and read back by the query methods. Each method gets
 * the database through getWritableDatabase itself, so there is no required call order beyond
 * construction. Readers rely on the column positions fixed by db_create. addOtherData also resets
 * a "last_timing" preference.
 */
package com.pelvatec.giftcards.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvatec.giftcards.utils.Common;

import java.util.ArrayList;
import java.util.HashMap;

public class SQLitehalper extends SQLiteOpenHelper {
	
	
	 /**
	  * onUpgrade does nothing, so raising this number would not change an existing table's
	  * columns.
	  */
	 public static final  int database_vir=1;
	 
	 public static final String database_name = Common.db_name;
	 
	 public static final String table_name=Common.table_name;
	 
	 /**
	  * Column names used both in db_create and in every query; isInstall and isOpen are not part
	  * of the created table.
	  */
	 static String id="id";
	 static String packageName="packageName";
	 static String groupId="groupId";
	 static String offerId="offerId";
	 static String installstatus="installstatus";
	 static String isapi="isapi";
	 static String isUninstall="isUninstall";
	 static String isvisitopen="isvisitopen";
	 static String type="type";
	 static String isInstall="isInstall";
	 static String isOpen="isOpen";
	 
	 
	/**
	 * Resulting column indices are id 0, offerId 1, packageName 2, installstatus 3, isapi 4,
	 * groupId 5, isUninstall 6, isvisitopen 7, type 8; getDataFromDB and getAppRecordbypackagename
	 * read by these numbers, so reordering columns breaks them.
	 */
	public static final String db_create = "CREATE TABLE IF NOT EXISTS " +
			table_name +
			"("+

			id+" INTEGER PRIMARY KEY AUTOINCREMENT,"+
			offerId+" INTEGER,"+
			packageName+" text,"+
			installstatus+" INTEGER,"+
			isapi +" INTEGER ,"+
			groupId +" INTEGER ,"+
			isUninstall +" INTEGER ,"+
			isvisitopen +" INTEGER , "+
			type +" INTEGER)";

	public SQLitehalper(Context context) {
		super(context,database_name,null, database_vir);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file does not exist yet; IF NOT EXISTS keeps a repeated call
		// harmless.
		db.execSQL(db_create);
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	
	/**
	 * Always inserts a new row with isUninstall and isvisitopen set to 0; it does not look for an
	 * existing row with the same package, which CheckIsDataAlreadyInDBorNot can test, and the
	 * insert's result is ignored.
	 */
	public void addData(int offerid,int installstatus,String packagename,int groupid,int isapi,int type) {
		
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues cv=new ContentValues();
		cv.put(offerId, offerid);
		cv.put(packageName, packagename);
		cv.put(SQLitehalper.installstatus, installstatus);
		cv.put(groupId, groupid);
		cv.put(SQLitehalper.type, type);
		cv.put(SQLitehalper.isapi, isapi);
		cv.put(isUninstall, 0);
		cv.put(isvisitopen, 0);
		db.insert(table_name, null, cv);
		db.close();
	}
	
	/**
	 * Overwrites offerId, packageName, installstatus, groupId and type on every row with this
	 * package name, leaving isapi, isUninstall and isvisitopen unchanged.
	 */
	public void updateApp(int offerid,int install_status,String packagename,int groupid,int type){

		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues cv=new ContentValues();
		cv.put(offerId, offerid);
		cv.put(packageName, packagename);
		cv.put(installstatus, install_status);
		cv.put(groupId, groupid);
		cv.put(SQLitehalper.type, type);
		db.update(table_name, cv, packageName + " = ?", new String[] { packagename });
	}
	
	
	/**
	 * Returns true when one or more rows have this package name.
	 */
	public boolean CheckIsDataAlreadyInDBorNot(String packagename) {
		String selectQuery = "SELECT * FROM " + table_name + " where "+ " packageName=?";

		  SQLiteDatabase db = this.getWritableDatabase();

		  Cursor cursor = db.rawQuery(selectQuery, new String[] { packagename.toString() });

		  if (cursor.getCount() <= 0) {
		    cursor.close();
		    return false;
		   }
		  cursor.close();
		  return true;
	 
		 }
	
	
	/**
	 * The argument is appended after "SELECT * FROM ", so it must be a table name optionally
	 * followed by a clause, e.g. table_name + " where type = 3". Any exception returns the rows
	 * collected so far, which may be empty or partial.
	 */
	public ArrayList<Databasehelp> getDataFromDB(String query){
		ArrayList< Databasehelp> PostDatalist =new ArrayList<Databasehelp>();
		String sql = "";
		try {
		    sql = "SELECT * FROM " + query;

			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(sql, null);

			if (cursor.getCount() <= 0) {
				cursor.close();
				return PostDatalist;
			}

			if (cursor.moveToFirst()) {
				do {
					Databasehelp Posts = new Databasehelp();

					// column 7 (isvisitopen) is not mapped
					Posts.setOfferId(cursor.getInt(1));
					Posts.setPackageName(cursor.getString(2));
					Posts.setInstallstatus(cursor.getInt(3));
					Posts.setIsapi(cursor.getInt(4));
					Posts.setGroupId(cursor.getInt(5));
					Posts.setIsUninstall(cursor.getInt(6));
					Posts.setType(cursor.getInt(8));
					PostDatalist.add(Posts);

				} while (cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}catch (Exception e){
			return PostDatalist;
		}
		return PostDatalist;
	}
	
	/**
	 * Builds one header line of column names, then one line per row, each value followed by " ][
	 * "; it leaves the cursor past the last row and returns "" for an empty cursor.
	 */
	public String cursorToString(Cursor cursor){
	    String cursorString = "";
	    if (cursor.moveToFirst() ){
	        String[] columnNames = cursor.getColumnNames();
	        for (String name: columnNames)
	            cursorString += String.format("%s ][ ", name);
	        cursorString += "\n";
	        do {
	            for (String name: columnNames) {
	                cursorString +=  String.format("%s ][ ", 
	                        cursor.getString(cursor.getColumnIndex(name)));
	            }
	            cursorString += "\n";
	        } while (cursor.moveToNext());
	    }
	    return cursorString;
	}
	
	/**
	 * Only packagename is bound; the table name and numbers are joined into the SQL, e.g. 1, 0, 1
	 * give "Set installstatus = 1,isapi= 0,isUninstall= 1 where packageName = ?".
	 */
	public void updateAppRc(String tablename,int install_status,int isapi,String packagename,int iuninstall){
		SQLiteDatabase db=this.getWritableDatabase();
		db.execSQL("Update "+tablename+" Set "+installstatus+" = "+install_status+","+SQLitehalper.isapi+"= "+isapi+","+isUninstall+"= "+iuninstall+" where "+ packageName+" = ?", new Object[] { String.valueOf(packagename) });
		db.close();
	}
	
/**
 * Returns ispackage "no" when nothing matches, else "yes" with install_status from column 3 and
 * isUninstall from column 6 as strings; with several matching rows the last row's values win
 * because put overwrites.
 */
public HashMap<String,String> getAppRecordbypackagename(String tablename,String packagename){
		
		HashMap<String,String> map=new HashMap<String,String>();
		String sql="";
		sql = "SELECT * FROM " + tablename+" where "+" packageName=?";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(packagename) });

		if (cursor.getCount() <= 0) {
		    cursor.close();
		    map.put("ispackage", "no");
		}else{

			if (cursor.moveToFirst()) {
			    do {
			    	
			    	   
			    	map.put("ispackage", "yes");		    	
			    	map.put("install_status", cursor.getString(3));
			    	map.put("isUninstall", cursor.getString(6));
			    	
			    	
			    	 
			    } while (cursor.moveToNext());
			}
		}

		cursor.close();
		
		
		return map;
	}




/**
 * Clears isapi on every row with this offer id; the int is joined directly into the SQL.
 */
public void updateAppAPistatus(int offerid){
	
	SQLiteDatabase db=this.getWritableDatabase();
	db.execSQL("Update "+table_name+" Set "+isapi+" = 0  where "+ offerId+" = "+offerid);
	db.close();
}

/**
 * Same as updateAppAPistatus but matches rows by package name.
 */
public void updateOtherAppAPistatus(String packagename){

	SQLiteDatabase db=this.getWritableDatabase();
	db.execSQL("Update "+table_name+" Set "+isapi+" = 0  where "+ packageName+" = ?", new Object[] { String.valueOf(packagename) });
	db.close();
}


/**
 * Leaves offerId, groupId and isUninstall unset, so those columns are NULL in rows made here.
 */
public void addOtherData(Context con,int installstatus,String packagename,int isapi,int isopen,int type) {
	
	SQLiteDatabase db=this.getWritableDatabase();
	ContentValues cv=new ContentValues();
	cv.put(packageName, packagename);
	cv.put(SQLitehalper.installstatus, installstatus);
	cv.put(SQLitehalper.isapi, isapi);

	cv.put(isvisitopen, isopen);
	cv.put(SQLitehalper.type, type);
	db.insert(table_name, null, cv);
	db.close();
	
	
	// After the insert, last_timing is stored as 0; commit writes the preference synchronously.
	SharedPreferences pref=con.getSharedPreferences(Common.pref_name, Context.MODE_PRIVATE);
	SharedPreferences.Editor edit=pref.edit();
	edit.putLong("last_timing", 0);
	edit.commit();
}


/**
 * Returns the package names of rows with type 3 and isvisitopen 1; only packageName is set on each
 * result.
 */
public ArrayList<Databasehelp> getDataFromDBForDisplayOpenOtherAPP(){
	ArrayList< Databasehelp> PostDatalist =new ArrayList<Databasehelp>();
	String sql = "";
	try {
		sql = "SELECT packageName FROM " + table_name+" where "+type+"= 3 and "+isvisitopen+"= 1";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor.getCount() <= 0) {
			cursor.close();
			return PostDatalist;
		}

		if (cursor.moveToFirst()) {
			do {
				Databasehelp Posts = new Databasehelp();

				Posts.setPackageName(cursor.getString(0));
				PostDatalist.add(Posts);

			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}catch (Exception e){
		return PostDatalist;
	}
	return PostDatalist;
}


/**
 * Clearing isvisitopen removes the package from later results of
 * getDataFromDBForDisplayOpenOtherAPP.
 */
public void updateOtherAppOpenStatus(String packagename){

	SQLiteDatabase db=this.getWritableDatabase();
	db.execSQL("Update "+table_name+" Set "+isvisitopen+" = 0  where "+ packageName+" = ?", new Object[] { String.valueOf(packagename) });
	db.close();
}

}
