package unnamed

import android.database.sqlite.SQLiteDatabase

/**
 * One open SQLite database as the database code sees it: statements are prepared on it and plain
 * SQL (schema, pragmas) is run on it.
 */
class DbConnection(val db: SQLiteDatabase) {

    fun prepare(sql: String): Statement = Statement(db, sql)

    fun execSQL(sql: String) {
        db.execSQL(sql)
    }

    companion object {
        @JvmStatic
        fun execSQL(connection: DbConnection, sql: String) {
            connection.execSQL(sql)
        }

        /** SQLite enforces foreign keys (t_feed_entries follows t_feeds) only once a connection turns them on. */
        @JvmStatic
        fun prepareConnection(connection: DbConnection) {
            connection.execSQL("PRAGMA foreign_keys = ON")
        }
    }
}
