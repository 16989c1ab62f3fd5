/*
 * Declares what one message type's schema offers: making new instances, filling one from another
 * message, a reader or a byte range, writing and sizing it, and comparing, hashing, checking and
 * freezing it.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzafg;
import com.google.android.gms.internal.measurement.zzafv;

import java.io.IOException;

public interface MessageSchema {
  boolean equals(zzafv message, zzafv other);

  void makeImmutable(Object message);

  void mergeFrom(Object message, Object other);

  void mergeFrom(Object message, MessageInput reader, zzafg registry);

  void parseFrom(Object instance, byte[] data, int position, int limit, ParseOptions options);

  Object newInstance();

  int hashCode(zzafv message);

  void writeTo(Object message, MessageOutput writer)
      throws IOException;

  boolean isInitialized(Object message);

  int serializedSize(zzafv message);
}
