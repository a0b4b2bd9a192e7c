/*
 * Creates and upgrades a local SQLite file with three tables, each keyed by an integer id: one of
 * header titles, one of title and text rows carrying a header number, and one of title and text
 * rows without one. The table and column names live in static fields that are joined into the
 * CREATE statements.
 */
package com.pelvatec.giftcards.festival.hashtag.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLitehalper extends SQLiteOpenHelper {
    public static final String table_name = "headers";
    public static final String table_name1 = "texttag";
    public static final String table_name2 = "customtag";
    public static final String database_name = "tagInsta.db";
    static String id = "id";
    static String headernum = "headernum";
    static String headertitle = "headertitle";
    static String title = "title";
    static String text = "text";
    /**
     * Passed as the schema version; raising it makes the open helper call onUpgrade for databases
     * created with an older number.
     */
    public static final int database_vir = 1;

    /**
     * With IF NOT EXISTS, running these statements again leaves any existing table and its rows
     * unchanged.
     */
    public static final String database_create1 = "CREATE TABLE IF NOT EXISTS "+ table_name + "(" + id+ " INTEGER PRIMARY KEY," + headertitle + " text)";
    public static final String database_create2 = "CREATE TABLE IF NOT EXISTS "+ table_name1 + "(" + id+ " INTEGER PRIMARY KEY," + headernum + " INTEGER," + title + " text," + text + " text)";
    public static final String database_create3 = "CREATE TABLE IF NOT EXISTS "+table_name2 + "(" + id+ " INTEGER PRIMARY KEY," + title + " text," + text + " text)";
    public String data;


    public SQLitehalper(Context context) {
        super(context, database_name, null, database_vir);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(database_create1);
        sqLiteDatabase.execSQL(database_create2);
        sqLiteDatabase.execSQL(database_create3);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Only headers is dropped here. onCreate then recreates it empty, while texttag and
        // customtag keep their rows because their CREATE statements skip existing tables.
        database.execSQL("DROP TABLE IF EXISTS headers");
        onCreate(database);
    }
}
