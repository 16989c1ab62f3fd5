package unnamed

/**
 * A table's layout (columns by name, foreign keys, indices), as the schema declares it or as
 * [TableSpecReader] finds it in a database; two layouts are equal when they describe the same
 * table.
 */
data class TableSpec(
    val name: String,
    val columns: Map<String, ColumnSpec>,
    val foreignKeys: Set<ForeignKeySpec>,
    val indices: Set<IndexSpec>,
)

/**
 * A column. primaryKeyPosition is its place in the primary key (0 when not in it); createdFrom
 * tells where the spec came from (1 the schema, 2 the database) and does not count in equals.
 */
class ColumnSpec(
    val primaryKeyPosition: Int,
    val createdFrom: Int,
    val name: String,
    val type: String,
    val defaultValue: String?,
    val notNull: Boolean,
) {
    override fun equals(other: Any?): Boolean =
        other is ColumnSpec && primaryKeyPosition == other.primaryKeyPosition && name == other.name &&
            type.equals(other.type, ignoreCase = true) && defaultValue == other.defaultValue && notNull == other.notNull

    override fun hashCode(): Int = (name.hashCode() * 31 + type.uppercase().hashCode()) * 31 + primaryKeyPosition

    override fun toString(): String =
        "Column{name='$name', type='$type', notNull=$notNull, primaryKeyPosition=$primaryKeyPosition, defaultValue='$defaultValue'}"
}

data class ForeignKeySpec(
    val referenceTable: String,
    val onDelete: String,
    val onUpdate: String,
    val columnNames: List<String>,
    val referenceColumnNames: List<String>,
)

/** An index made by CREATE INDEX, with its columns in order and each one's "ASC" or "DESC". */
data class IndexSpec(
    val name: String,
    val unique: Boolean,
    val columns: List<String>,
    val orders: List<String>,
)

/** The outcome of a schema check: message tells the first mismatch when isValid is false. */
class SchemaCheckResult(@JvmField val message: String?, @JvmField val isValid: Boolean)

/** Reads a table's layout from the database through SQLite's pragmas. */
object TableSpecReader {

    @JvmStatic
    fun read(connection: DbConnection, table: String): TableSpec =
        TableSpec(table, readColumns(connection, table), readForeignKeys(connection, table), readIndices(connection, table))

    private fun readColumns(connection: DbConnection, table: String): Map<String, ColumnSpec> {
        val columns = LinkedHashMap<String, ColumnSpec>()
        connection.prepare("PRAGMA table_info(`$table`)").use { statement ->
            val nameColumn = Statement.getColumnIndexOrThrow(statement, "name")
            val typeColumn = Statement.getColumnIndexOrThrow(statement, "type")
            val notNullColumn = Statement.getColumnIndexOrThrow(statement, "notnull")
            val defaultColumn = Statement.getColumnIndexOrThrow(statement, "dflt_value")
            val pkColumn = Statement.getColumnIndexOrThrow(statement, "pk")
            while (statement.step()) {
                val name = statement.getText(nameColumn)
                columns[name] = ColumnSpec(
                    statement.getLong(pkColumn).toInt(), 2, name, statement.getText(typeColumn),
                    if (statement.isNull(defaultColumn)) null else statement.getText(defaultColumn),
                    statement.getLong(notNullColumn) != 0L,
                )
            }
        }
        return columns
    }

    private fun readForeignKeys(connection: DbConnection, table: String): Set<ForeignKeySpec> {
        // One row per column of each key, in the key's column order.
        class Key(val table: String, val onDelete: String, val onUpdate: String) {
            val from = ArrayList<String>()
            val to = ArrayList<String>()
        }
        val keys = LinkedHashMap<Long, Key>()
        connection.prepare("PRAGMA foreign_key_list(`$table`)").use { statement ->
            val idColumn = Statement.getColumnIndexOrThrow(statement, "id")
            val tableColumn = Statement.getColumnIndexOrThrow(statement, "table")
            val fromColumn = Statement.getColumnIndexOrThrow(statement, "from")
            val toColumn = Statement.getColumnIndexOrThrow(statement, "to")
            val onUpdateColumn = Statement.getColumnIndexOrThrow(statement, "on_update")
            val onDeleteColumn = Statement.getColumnIndexOrThrow(statement, "on_delete")
            while (statement.step()) {
                val key = keys.getOrPut(statement.getLong(idColumn)) {
                    Key(statement.getText(tableColumn), statement.getText(onDeleteColumn), statement.getText(onUpdateColumn))
                }
                key.from.add(statement.getText(fromColumn))
                key.to.add(statement.getText(toColumn))
            }
        }
        return keys.values.mapTo(LinkedHashSet()) { ForeignKeySpec(it.table, it.onDelete, it.onUpdate, it.from, it.to) }
    }

    private fun readIndices(connection: DbConnection, table: String): Set<IndexSpec> {
        val created = ArrayList<Pair<String, Boolean>>()
        connection.prepare("PRAGMA index_list(`$table`)").use { statement ->
            val nameColumn = Statement.getColumnIndexOrThrow(statement, "name")
            val uniqueColumn = Statement.getColumnIndexOrThrow(statement, "unique")
            val originColumn = Statement.getColumnIndexOrThrow(statement, "origin")
            while (statement.step()) {
                // "c" marks an index made by CREATE INDEX; the others come from UNIQUE or PRIMARY KEY.
                if (statement.getText(originColumn) == "c") {
                    created.add(Pair(statement.getText(nameColumn), statement.getLong(uniqueColumn) != 0L))
                }
            }
        }
        return created.mapTo(LinkedHashSet()) { (name, unique) ->
            val columns = ArrayList<String>()
            val orders = ArrayList<String>()
            connection.prepare("PRAGMA index_xinfo(`$name`)").use { statement ->
                val nameColumn = Statement.getColumnIndexOrThrow(statement, "name")
                val descColumn = Statement.getColumnIndexOrThrow(statement, "desc")
                val keyColumn = Statement.getColumnIndexOrThrow(statement, "key")
                while (statement.step()) {
                    if (statement.getLong(keyColumn) != 0L) {
                        columns.add(statement.getText(nameColumn))
                        orders.add(if (statement.getLong(descColumn) != 0L) "DESC" else "ASC")
                    }
                }
            }
            IndexSpec(name, unique, columns, orders)
        }
    }
}
