package unnamed

/** Marks the schema hooks of a database (TorrentDatabaseDelegate). */
interface OpenDelegateMarker
