/*
 * Base OrmLite open helper that leaves creating and removing tables to subclasses; SQLite calls
 * onCreate when the database file is new and onUpgrade when databaseVersion is above the stored
 * version.
 */
package org.fs.mvvm.common

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import java.sql.SQLException

/**
 * Tables are read from the configFileId raw resource. An upgrade drops every table and creates
 * them again.
 */
abstract class AbstractOrmliteHelper(context: Context, databaseName: String, databaseVersion: Int, configFileId: Int)
    : OrmLiteSqliteOpenHelper(context, databaseName, null, databaseVersion, configFileId) {

    /**
     * The SQLiteDatabase argument is unused; subclasses work through connectionSource.
     */
    override fun onCreate(database: SQLiteDatabase?, connectionSource: ConnectionSource?) {
        createTables(connectionSource)
    }

    override fun onUpgrade(database: SQLiteDatabase?, connectionSource: ConnectionSource?, oldVersion: Int, newVersion: Int) {
        // The version numbers are ignored, so upgrading from 1 to 2 or from 1 to 5 runs the same
        // steps.
        dropTables(connectionSource)
        createTables(connectionSource)
    }

    /**
     * A SQLException from either method is not caught here and propagates out of onCreate or
     * onUpgrade.
     */
    @Throws(SQLException::class)
    abstract fun createTables(connectionSource: ConnectionSource?)

    @Throws(SQLException::class)
    abstract fun dropTables(connectionSource: ConnectionSource?)
}
