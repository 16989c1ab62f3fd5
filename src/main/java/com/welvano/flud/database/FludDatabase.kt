package com.welvano.flud.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import unnamed.DbConnection
import unnamed.FeedDao
import unnamed.FeedEntryDao
import unnamed.TorrentDao
import unnamed.TorrentDatabaseDelegate
import java.util.concurrent.Executors

/**
 * The app's database "torrents_db": torrents (t_torrents) and RSS feeds (t_feeds, t_feed_entries),
 * created from the schema in [TorrentDatabaseDelegate]. One instance per process, from
 * [getInstance].
 */
class FludDatabase private constructor(val appContext: Context) :
    SQLiteOpenHelper(appContext, "torrents_db", null, 1) {

    val delegate = object : TorrentDatabaseDelegate(1, "e839e4f28e701a861fcc8c17d26d6e1b", "torrents_db") {}

    private val torrentDao = TorrentDao(this)
    private val feedDao = FeedDao(this)
    private val feedEntryDao = FeedEntryDao(this)

    fun torrentDao(): TorrentDao = torrentDao

    fun feedDao(): FeedDao = feedDao

    fun feedEntryDao(): FeedEntryDao = feedEntryDao

    /** The open database; the first call creates or opens the file. */
    fun connection(): DbConnection = DbConnection(writableDatabase)

    override fun onCreate(db: SQLiteDatabase) {
        delegate.createAllTables(DbConnection(db))
    }

    override fun onOpen(db: SQLiteDatabase) {
        delegate.onOpen(DbConnection(db))
    }

    /** No migration exists yet: a new version must keep the schema, or this fails as a missing migration. */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        val result = delegate.validateMigration(DbConnection(db))
        if (!result.isValid) {
            throw IllegalStateException("Migration didn't properly handle: " + result.message)
        }
    }

    companion object {
        /** All database work runs on this one thread, so a transaction and its statements share it. */
        @JvmField
        val dispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "FludDatabase").apply { isDaemon = true }
        }.asCoroutineDispatcher()

        @Volatile
        @JvmStatic
        var instance: FludDatabase? = null

        /** The instance of this application context, made on first use. */
        @JvmStatic
        fun getInstance(context: Context): FludDatabase {
            val appContext = context.applicationContext
            instance?.takeIf { it.appContext === appContext }?.let { return it }
            return synchronized(this) {
                instance?.takeIf { it.appContext === appContext }
                    ?: FludDatabase(appContext).also { instance = it }
            }
        }
    }
}
