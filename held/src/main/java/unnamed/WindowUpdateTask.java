/*
 * A task that sends one stream's window increment through the connection's writer. If writing
 * throws IOException, the connection is closed with PROTOCOL_ERROR as both error codes.
 */
package unnamed;

import java.io.IOException;

public final class WindowUpdateTask extends NamedItem {
    public final Connection connection;
    public final int streamId;
    public final long increment;

    public WindowUpdateTask(String format, Connection connection, int streamId, long increment) {
        super(format, true);
        this.connection = connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    @Override
    public final long computeValue() {
        try {
            this.connection.writer.windowUpdate(this.streamId, this.increment);
        } catch (IOException e) {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            this.connection.close(errorCode, errorCode, e);
        }
        // Returns -1 whether the write succeeded or failed.
        return -1L;
    }
}
