package com.evdedex.infra.database.tables;

import android.database.sqlite.SQLiteDatabase;

/**
 * One table of the messaging database: its name, the SQL that creates it and its upgrade step.
 */
public interface BaseTable {

    String getCreateSQL();

    String getName();

    void onTableUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
