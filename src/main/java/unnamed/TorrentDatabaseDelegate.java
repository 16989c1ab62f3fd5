/*
 * Defines the schema for three tables (feeds, torrents and feed entries) and checks an opened
 * database against it. createAllTables runs the DDL and writes the identity row; dropAllTables
 * removes only the data tables. validateMigration rebuilds the expected layout of each table and
 * compares it with what TableSpecReader finds, stopping at the first mismatch. onCreate always
 * throws, and onOpen only prepares the connection.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class TorrentDatabaseDelegate implements OpenDelegateMarker {
    public final int version;
    public final String identityHash;
    public final String databaseName;

    public TorrentDatabaseDelegate(int version, String identityHash, String databaseName) {
        this.version = version;
        this.identityHash = identityHash;
        this.databaseName = databaseName;
    }

    /**
     * Every statement uses IF NOT EXISTS or OR REPLACE, so running this again on an existing
     * schema changes nothing.
     */
    public void createAllTables(DbConnection connection) {
        // feed_link must be present; the index below makes it unique, so a second feed with the
        // same link is rejected.
        DbConnection.execSQL(connection, "CREATE TABLE IF NOT EXISTS `t_feeds` (`feed_name` TEXT, `feed_link` TEXT NOT NULL, `feed_auto_download` INTEGER, `feed_regex` TEXT, `feed_auto_d_path` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT, `last_updated` TEXT, `migratedFromLibtorrent` INTEGER NOT NULL DEFAULT 0)");
        DbConnection.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `feed_link_index` ON `t_feeds` (`feed_link`)");
        // sha1 is NOT NULL and, through sha1_index, unique, so each torrent hash can occupy only
        // one row.
        DbConnection.execSQL(connection, "CREATE TABLE IF NOT EXISTS `t_torrents` (`name` TEXT NOT NULL, `state` INTEGER, `isPaused` INTEGER, `filepath` TEXT NOT NULL, `savepath` TEXT NOT NULL, `sha1` TEXT NOT NULL, `a_timestamp` TEXT, `f_timestamp` TEXT, `queue_no` INTEGER, `firstAndLastPiecesFirst` INTEGER NOT NULL, `seeding_limits_override` BLOB, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        DbConnection.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `sha1_index` ON `t_torrents` (`sha1`)");
        // Entries point to t_feeds._id with CASCADE on update and delete, so removing a feed
        // removes its entries when SQLite enforces foreign keys on the connection.
        DbConnection.execSQL(connection, "CREATE TABLE IF NOT EXISTS `t_feed_entries` (`feed_id` INTEGER NOT NULL, `title` TEXT, `link` TEXT, `uri` TEXT, `entry_published_date` TEXT, `entry_updated_date` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT, FOREIGN KEY(`feed_id`) REFERENCES `t_feeds`(`_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        DbConnection.execSQL(connection, "CREATE INDEX IF NOT EXISTS `feed_entry_feed_id_index` ON `t_feed_entries` (`feed_id`)");
        // The unique index on uri rejects duplicate non-null URIs; SQLite still allows several
        // rows whose uri is NULL.
        DbConnection.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `feed_entry_uri` ON `t_feed_entries` (`uri`)");
        DbConnection.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps the master table at one identity row, however
        // often this runs.
        DbConnection.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e839e4f28e701a861fcc8c17d26d6e1b')");
    }

    /**
     * Dropping a table also drops its indexes; room_master_table is left in place.
     */
    public void dropAllTables(DbConnection connection) {

        DbConnection.execSQL(connection, "DROP TABLE IF EXISTS `t_feeds`");
        DbConnection.execSQL(connection, "DROP TABLE IF EXISTS `t_torrents`");
        DbConnection.execSQL(connection, "DROP TABLE IF EXISTS `t_feed_entries`");

    }

    public void onPreMigrate(DbConnection connection) {

    }

    public void onCreate(DbConnection connection) {
        // Any call to onCreate fails with IllegalStateException, so schema creation must go
        // through createAllTables.
        throw new IllegalStateException("NOP delegate should never be called");

    }

    public void onPostMigrate(DbConnection connection) {

    }

    public void onOpen(DbConnection connection) {
        // Opening does nothing beyond DbConnection.prepareConnection.
        DbConnection.prepareConnection(connection);


    }

    /**
     * Tables are checked in the order feeds, torrents, entries; a mismatch returns false right
     * away with the expected and found specs, so later tables are not checked.
     */
    public SchemaCheckResult validateMigration(DbConnection connection) {
        Map<String, ColumnSpec> feedsColumns = new LinkedHashMap<String, ColumnSpec>();
        // The first argument is 1 only for _id, the PRIMARY KEY column; the boolean is true for
        // exactly the NOT NULL columns in the DDL, and the fifth argument is the declared default.
        feedsColumns.put("feed_name", new ColumnSpec(0, 1, "feed_name", "TEXT", null, false));
        feedsColumns.put("feed_link", new ColumnSpec(0, 1, "feed_link", "TEXT", null, true));
        feedsColumns.put("feed_auto_download", new ColumnSpec(0, 1, "feed_auto_download", "INTEGER", null, false));
        feedsColumns.put("feed_regex", new ColumnSpec(0, 1, "feed_regex", "TEXT", null, false));
        feedsColumns.put("feed_auto_d_path", new ColumnSpec(0, 1, "feed_auto_d_path", "TEXT", null, false));
        feedsColumns.put("_id", new ColumnSpec(1, 1, "_id", "INTEGER", null, false));
        feedsColumns.put("last_updated", new ColumnSpec(0, 1, "last_updated", "TEXT", null, false));
        // The expected default "0" and NOT NULL must match the DDL's DEFAULT 0 NOT NULL, or
        // validation fails.
        feedsColumns.put("migratedFromLibtorrent", new ColumnSpec(0, 1, "migratedFromLibtorrent", "INTEGER", "0", true));

        // t_feeds declares no foreign keys, so the expected set is empty and any foreign key found
        // causes a mismatch.
        Set<ForeignKeySpec> feedsForeignKeys = new LinkedHashSet<ForeignKeySpec>();
        Set<IndexSpec> feedsIndices = new LinkedHashSet<IndexSpec>();
        // Expects feed_link_index to be unique over feed_link ascending, as created in
        // createAllTables.
        feedsIndices.add(new IndexSpec("feed_link_index", true, Collections.singletonList("feed_link"), Collections.singletonList("ASC")));
        TableSpec feedsExpectedInfo = new TableSpec("t_feeds", feedsColumns, feedsForeignKeys, feedsIndices);
        TableSpec feedsFoundInfo = TableSpecReader.read(connection, "t_feeds");
        // TableSpec.equals compares the whole expected layout with the one read from the live
        // database.
        if (!feedsExpectedInfo.equals(feedsFoundInfo)) {
            // The message names the table and its entity class, then prints both specs so the
            // difference can be seen.
            return new SchemaCheckResult("t_feeds(com.welvano.flud.database.entities.FeedDatabaseInfo).\n Expected:\n" + feedsExpectedInfo + "\n Found:\n" + feedsFoundInfo, false);
        }

        Map<String, ColumnSpec> torrentsColumn = new LinkedHashMap<>();
        torrentsColumn.put("name", new ColumnSpec(0, 1, "name", "TEXT", null, true));
        torrentsColumn.put("state", new ColumnSpec(0, 1, "state", "INTEGER", null, false));
        torrentsColumn.put("isPaused", new ColumnSpec(0, 1, "isPaused", "INTEGER", null, false));
        torrentsColumn.put("filepath", new ColumnSpec(0, 1, "filepath", "TEXT", null, true));
        torrentsColumn.put("savepath", new ColumnSpec(0, 1, "savepath", "TEXT", null, true));
        torrentsColumn.put("sha1", new ColumnSpec(0, 1, "sha1", "TEXT", null, true));
        torrentsColumn.put("a_timestamp", new ColumnSpec(0, 1, "a_timestamp", "TEXT", null, false));
        torrentsColumn.put("f_timestamp", new ColumnSpec(0, 1, "f_timestamp", "TEXT", null, false));
        torrentsColumn.put("queue_no", new ColumnSpec(0, 1, "queue_no", "INTEGER", null, false));
        // firstAndLastPiecesFirst is NOT NULL with no default, so the expected spec gives null for
        // the default.
        torrentsColumn.put("firstAndLastPiecesFirst", new ColumnSpec(0, 1, "firstAndLastPiecesFirst", "INTEGER", null, true));
        torrentsColumn.put("seeding_limits_override", new ColumnSpec(0, 1, "seeding_limits_override", "BLOB", null, false));
        torrentsColumn.put("_id", new ColumnSpec(1, 1, "_id", "INTEGER", null, false));

        Set<ForeignKeySpec> torrentsForeignKeys = new LinkedHashSet<>();
        Set<IndexSpec> torrentsIndices = new LinkedHashSet<>();
        // Expects sha1_index to be unique over sha1, matching the DDL.
        torrentsIndices.add(new IndexSpec("sha1_index", true, Collections.singletonList("sha1"), Collections.singletonList("ASC")));
        TableSpec torrentsExpectedInfo = new TableSpec("t_torrents", torrentsColumn, torrentsForeignKeys, torrentsIndices);
        TableSpec torrentsFoundInfo = TableSpecReader.read(connection, "t_torrents");
        if (!torrentsExpectedInfo.equals(torrentsFoundInfo)) {
            return new SchemaCheckResult("t_torrents(com.welvano.flud.database.entities.TorrentDatabaseInfo).\n Expected:\n" + torrentsExpectedInfo + "\n Found:\n" + torrentsFoundInfo, false);
        }

        Map<String, ColumnSpec> feedItemColumns = new LinkedHashMap<>();
        feedItemColumns.put("feed_id", new ColumnSpec(0, 1, "feed_id", "INTEGER", null, true));
        feedItemColumns.put("title", new ColumnSpec(0, 1, "title", "TEXT", null, false));
        feedItemColumns.put("link", new ColumnSpec(0, 1, "link", "TEXT", null, false));
        feedItemColumns.put("uri", new ColumnSpec(0, 1, "uri", "TEXT", null, false));
        feedItemColumns.put("entry_published_date", new ColumnSpec(0, 1, "entry_published_date", "TEXT", null, false));
        feedItemColumns.put("entry_updated_date", new ColumnSpec(0, 1, "entry_updated_date", "TEXT", null, false));
        feedItemColumns.put("_id", new ColumnSpec(1, 1, "_id", "INTEGER", null, false));

        Set<ForeignKeySpec> feedItemForeignKeys = new LinkedHashSet<>();
        // Expects one foreign key from feed_id to t_feeds._id with CASCADE for both actions, as
        // declared in the DDL.
        feedItemForeignKeys.add(new ForeignKeySpec("t_feeds", "CASCADE", "CASCADE", Collections.singletonList("feed_id"), Collections.singletonList("_id")));
        Set<IndexSpec> feedItemIndices = new LinkedHashSet<>();
        // Expects a non-unique index on feed_id and a unique index on uri, both ascending.
        feedItemIndices.add(new IndexSpec("feed_entry_feed_id_index", false, Collections.singletonList("feed_id"), Collections.singletonList("ASC")));
        feedItemIndices.add(new IndexSpec("feed_entry_uri", true, Collections.singletonList("uri"), Collections.singletonList("ASC")));
        TableSpec feedItemsExpectedInfo = new TableSpec("t_feed_entries", feedItemColumns, feedItemForeignKeys, feedItemIndices);
        TableSpec feedItemsFoundInfo = TableSpecReader.read(connection, "t_feed_entries");
        if (!feedItemsExpectedInfo.equals(feedItemsFoundInfo)) {
            return new SchemaCheckResult("t_feed_entries(com.welvano.flud.database.entities.FeedItem).\n Expected:\n" + feedItemsExpectedInfo + "\n Found:\n" + feedItemsFoundInfo, false);
        }

        // A null message with true means all three tables matched.
        return new SchemaCheckResult(null, true);
    }
}
