/*
 * Converts StringBuilder values: on read, token code 9 is consumed as null and anything else read
 * as a string; on write, toString or null is sent.
 */
package unnamed;

import java.io.IOException;

public class StringBuilderTypeAdapter extends li6 {
    @Override
    public final Object b(b23 reader) {
        if (reader.k0() == 9) {
            reader.g0();
            return null;
        }
        return new StringBuilder(reader.i0());
    }

    @Override
    public final void c(p23 writer, Object obj) throws IOException {
        StringBuilder sb = (StringBuilder) obj;
        writer.e0(sb == null ? null : sb.toString());
    }
}
