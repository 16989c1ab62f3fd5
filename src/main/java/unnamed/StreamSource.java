/*
 * Opens an InputStream over content that is either an in-memory byte array (kind 0) or a file (any
 * other kind), returning null instead of throwing when there is nothing to read. The caller owns
 * any stream returned and must close it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Serializable;

public final class StreamSource {

    public final byte kind;
    public final String name;
    public final String mimeType;
    public final Serializable content;

    public StreamSource(String name, String description, Serializable content, byte kind) {
        this.kind = kind;
        this.name = name;
        this.mimeType = description;
        this.content = content;
    }

    public final InputStream openStream() {
        byte mode = this.kind;
        Serializable name = this.content;
        InputStream stream = null;
        switch (mode) {
            case 0:
                byte[] bytes = (byte[]) name;
                // A null or zero-length array yields null rather than an empty stream.
                if (bytes != null && bytes.length != 0) {
                    return new ByteArrayInputStream(bytes);
                }
                return stream;
            default:
                File file = (File) name;
                // A missing path or a directory yields null, as does a file that disappears
                // between this check and the open.
                if (file.exists() && file.isFile()) {
                    try {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        return fileInputStream;
                    } catch (FileNotFoundException e) {
                        return stream;
                    }
                } else {
                    return stream;
                }
        }
    }
}
