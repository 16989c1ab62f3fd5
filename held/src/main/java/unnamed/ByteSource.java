/*
 * Declares a single read operation that fills part of a caller's byte array and may throw any of
 * five declared exception types.
 */
package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.cache.CacheDataSink$CacheDataSinkException;

import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;

public interface ByteSource {
    int read(byte[] bArr, int i, int i2) throws ParserException, DataSourceException, CacheDataSink$CacheDataSinkException, InterruptedIOException, UnsupportedEncodingException;
}
