/*
 * Finds the queued torrent next to a given queue position, looking backward for direction 0 and
 * forward otherwise. It reads only rows with state 1 and returns the one with the closest
 * queue_no, mapped into a TorrentEntity, or null when there is none. The function runs on a
 * connection that the caller supplies and closes its own statement. Any exception leaves through
 * rethrow unchanged.
 */
package unnamed;

import com.welvano.flud.proto.UserSettings;

import kotlin.jvm.functions.Function1;

import java.util.Date;

public final class AdjacentTorrentQuery implements Function1<DbConnection, TorrentEntity> {
  /**
   * 0 selects the row just before queueNumber; every other value selects the row just after it.
   */
  public final byte direction;
  /**
   * The comparison is strict, so a row at exactly this position is never returned.
   */
  public final int queueNumber;
  public final TorrentDao torrentDao;

  public AdjacentTorrentQuery(int i, TorrentDao torrentDao, byte b) {
    this.direction = b;
    this.queueNumber = i;
    this.torrentDao = torrentDao;
  }

  @Override // kotlin.jvm.functions.Function1
  public final TorrentEntity invoke(DbConnection obj) {
    try {
      byte direction = this.direction;
      TorrentDao torrentDao = this.torrentDao;
      int queueNumber = this.queueNumber;
      switch (direction) {
        case 0: {
          // Nearest queued torrent before the given queue position
          Converters converters = torrentDao.converters;
          DbConnection connection = (DbConnection) obj;
          connection.getClass();
          // Descending order with LIMIT 1 picks the highest queue_no below the position. With
          // state-1 rows at 2, 5 and 9, position 7 gives 5 and position 2 gives null.
          Statement statement = connection.prepare("SELECT * FROM t_torrents WHERE queue_no < ? AND state = 1 ORDER BY queue_no DESC LIMIT 1");
          long position = queueNumber;
          TorrentEntity entity;
          try {
            // Statement parameters are 1-based.
            statement.bindLong(1, position);
            // Every column index is resolved by name before stepping. A missing column throws, so
            // renaming a t_torrents column breaks this mapping.
            int nameColumn = Statement.getColumnIndexOrThrow(statement, "name");
            int stateColumn = Statement.getColumnIndexOrThrow(statement, "state");
            int pausedColumn = Statement.getColumnIndexOrThrow(statement, "isPaused");
            int filePathColumn = Statement.getColumnIndexOrThrow(statement, "filepath");
            int savePathColumn = Statement.getColumnIndexOrThrow(statement, "savepath");
            int hashColumn = Statement.getColumnIndexOrThrow(statement, "sha1");
            int addedColumn = Statement.getColumnIndexOrThrow(statement, "a_timestamp");
            int finishedColumn = Statement.getColumnIndexOrThrow(statement, "f_timestamp");
            int queueColumn = Statement.getColumnIndexOrThrow(statement, "queue_no");
            int firstLastColumn = Statement.getColumnIndexOrThrow(statement, "firstAndLastPiecesFirst");
            int limitsColumn = Statement.getColumnIndexOrThrow(statement, "seeding_limits_override");
            int idColumn = Statement.getColumnIndexOrThrow(statement, "_id");
            // No matching row makes step() false, and the result is null.
            if (statement.step()) {
              String name = statement.getText(nameColumn);
              // An integer column is narrowed to Byte, and NULL stays null.
              Byte state = statement.isNull(stateColumn) ? null : Byte.valueOf((byte) (int) statement.getLong(stateColumn));
              Number pausedValue;
              if (statement.isNull(pausedColumn)) {
                pausedValue = null;
              } else {
                pausedValue = (int) statement.getLong(pausedColumn);
              }
              // Three-valued: NULL gives null, 0 gives false, and any other number gives true.
              Boolean isPaused = pausedValue != null ? Boolean.valueOf(pausedValue.intValue() != 0) : null;
              String filePath = statement.getText(filePathColumn);
              String savePath = statement.getText(savePathColumn);
              String hash = statement.getText(hashColumn);
              // Timestamps are stored as text and converted by the DAO's Converters. NULL is
              // passed on as null.
              Date added = converters.toDate(statement.isNull(addedColumn) ? null : statement.getText(addedColumn));
              Date finished = converters.toDate(statement.isNull(finishedColumn) ? null : statement.getText(finishedColumn));
              Integer queueNo = statement.isNull(queueColumn) ? null : Integer.valueOf((int) statement.getLong(queueColumn));
              // Read with no NULL check; any nonzero value means true.
              boolean firstAndLastPiecesFirst = (int) statement.getLong(firstLastColumn) != 0;
              // The limits blob is handed to the parser, which receives null when the column is
              // NULL.
              UserSettings.TorrentSettings.SeedingLimits limits = SeedingLimitsParser.parse(statement.isNull(limitsColumn) ? null
                  : statement.getBlob(limitsColumn));
              entity = new TorrentEntity(name, state, isPaused, filePath, savePath, hash, added, finished, queueNo,
                  firstAndLastPiecesFirst, limits);
              // The id is not a constructor argument, so it is set after construction.
              if (statement.isNull(idColumn)) {
                entity.id = null;
              } else {
                entity.id = statement.getLong(idColumn);
              }
            } else {
              entity = null;
            }
          } finally {
            // The finally block closes the statement even when mapping throws.
            statement.close();
          }
          return entity;
        }
        default: {
          // Nearest queued torrent after the given queue position
          Converters converters = torrentDao.converters;
          DbConnection connection = (DbConnection) obj;
          connection.getClass();
          // Ascending order with LIMIT 1 picks the lowest queue_no above the position. With rows
          // at 2, 5 and 9, position 3 gives 5 and position 9 gives null.
          Statement statement = connection.prepare("SELECT * FROM t_torrents WHERE queue_no > ? AND state = 1 ORDER BY queue_no ASC LIMIT 1");
          long position = queueNumber;
          TorrentEntity entity;
          try {
            statement.bindLong(1, position);
            // This mapping repeats branch 0 column for column, so a change to one branch must be
            // made in the other too.
            int nameColumn = Statement.getColumnIndexOrThrow(statement, "name");
            int stateColumn = Statement.getColumnIndexOrThrow(statement, "state");
            int pausedColumn = Statement.getColumnIndexOrThrow(statement, "isPaused");
            int filePathColumn = Statement.getColumnIndexOrThrow(statement, "filepath");
            int savePathColumn = Statement.getColumnIndexOrThrow(statement, "savepath");
            int hashColumn = Statement.getColumnIndexOrThrow(statement, "sha1");
            int addedColumn = Statement.getColumnIndexOrThrow(statement, "a_timestamp");
            int finishedColumn = Statement.getColumnIndexOrThrow(statement, "f_timestamp");
            int queueColumn = Statement.getColumnIndexOrThrow(statement, "queue_no");
            int firstLastColumn = Statement.getColumnIndexOrThrow(statement, "firstAndLastPiecesFirst");
            int limitsColumn = Statement.getColumnIndexOrThrow(statement, "seeding_limits_override");
            int idColumn = Statement.getColumnIndexOrThrow(statement, "_id");
            if (statement.step()) {
              String name = statement.getText(nameColumn);
              Byte state = statement.isNull(stateColumn) ? null : Byte.valueOf((byte) (int) statement.getLong(stateColumn));
              Number pausedValue;
              if (statement.isNull(pausedColumn)) {
                pausedValue = null;
              } else {
                pausedValue = (int) statement.getLong(pausedColumn);
              }
              Boolean isPaused = pausedValue != null ? Boolean.valueOf(pausedValue.intValue() != 0) : null;
              String filePath = statement.getText(filePathColumn);
              String savePath = statement.getText(savePathColumn);
              String hash = statement.getText(hashColumn);
              Date added = converters.toDate(statement.isNull(addedColumn) ? null : statement.getText(addedColumn));
              Date finished = converters.toDate(statement.isNull(finishedColumn) ? null : statement.getText(finishedColumn));
              Integer queueNo = statement.isNull(queueColumn) ? null : Integer.valueOf((int) statement.getLong(queueColumn));
              boolean firstAndLastPiecesFirst = (int) statement.getLong(firstLastColumn) != 0;
              UserSettings.TorrentSettings.SeedingLimits limits = SeedingLimitsParser.parse(statement.isNull(limitsColumn) ? null
                  : statement.getBlob(limitsColumn));
              entity = new TorrentEntity(name, state, isPaused, filePath, savePath, hash, added, finished, queueNo,
                  firstAndLastPiecesFirst, limits);
              if (statement.isNull(idColumn)) {
                entity.id = null;
              } else {
                entity.id = statement.getLong(idColumn);
              }
            } else {
              entity = null;
            }
          } finally {
            statement.close();
          }
          return entity;
        }
      }
    } catch (Throwable thrown) {
      // Checked exceptions from the database layer pass through as they are, even though invoke
      // declares none.
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the same throwable object is thrown. The
    // RuntimeException return type only allows callers to write "throw rethrow(...)".
    throw (T) thrown;
  }
}
