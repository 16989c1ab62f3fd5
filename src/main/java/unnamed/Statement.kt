package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteProgram

/**
 * One SQL statement with its values bound by 1-based index. A query, bound first, is read row by
 * row with [step] and the column getters; any other statement runs with [executeInsert] or
 * [executeUpdateDelete].
 */
class Statement(private val db: SQLiteDatabase, private val sql: String) : AutoCloseable {
    private val bindings = HashMap<Int, Any?>()
    private var cursor: Cursor? = null

    fun bindLong(index: Int, value: Long) {
        bindings[index] = value
    }

    fun bindText(index: Int, value: String) {
        bindings[index] = value
    }

    fun bindBlob(index: Int, value: ByteArray) {
        bindings[index] = value
    }

    fun bindNull(index: Int) {
        bindings[index] = null
    }

    /** Moves to the query's next row; false when there is none left. */
    fun step(): Boolean = rows().moveToNext()

    /** Returns the new row's id; a broken constraint throws SQLiteConstraintException. */
    fun executeInsert(): Long = db.compileStatement(sql).use {
        bindTo(it)
        it.executeInsert()
    }

    /** Returns the number of rows changed. */
    fun executeUpdateDelete(): Int = db.compileStatement(sql).use {
        bindTo(it)
        it.executeUpdateDelete()
    }

    fun isNull(index: Int): Boolean = rows().isNull(index)

    fun getText(index: Int): String = rows().getString(index)

    fun getLong(index: Int): Long = rows().getLong(index)

    fun getBlob(index: Int): ByteArray = rows().getBlob(index)

    override fun close() {
        cursor?.close()
    }

    /** The query's rows, opened with the values bound so far on first use. */
    private fun rows(): Cursor = cursor ?: db.rawQueryWithFactory({ _, driver, editTable, query ->
        bindTo(query)
        SQLiteCursor(driver, editTable, query)
    }, sql, emptyArray(), "").also { cursor = it }

    private fun bindTo(program: SQLiteProgram) {
        for ((index, value) in bindings) {
            when (value) {
                null -> program.bindNull(index)
                is Long -> program.bindLong(index, value)
                is String -> program.bindString(index, value)
                is ByteArray -> program.bindBlob(index, value)
            }
        }
    }

    companion object {
        @JvmStatic
        fun getColumnIndexOrThrow(statement: Statement, name: String): Int {
            val index = statement.rows().getColumnIndex(name)
            if (index < 0) {
                throw IllegalArgumentException("Column '$name' does not exist. Available columns: ${statement.rows().columnNames.contentToString()}")
            }
            return index
        }
    }
}
