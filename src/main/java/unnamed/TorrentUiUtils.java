/*
 * Maps file extensions to a MIME type string and an integer kind id, using a table parsed once
 * from a raw properties resource into the shared volatile map; getMimeType and getMimeFlag load it
 * on first use and look up the lower-cased extension.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.welvano.flud.R;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

/**
 * The app's MIME type helper R8 had merged into TorrentUiUtils (its log tag is MimeTypeHelper): file extension to
 * MIME type and kind id from the raw mime_types table. The library parts of the blob are held in
 * TorrentUiUtilsLibrary, its composables in TorrentUiUtilsComposables.
 */
public abstract class TorrentUiUtils {
    // File extension -> MimeTypeEntry, filled lazily from the raw mime_types resource.
    public static volatile HashMap mimeTypes;

    /**
     * Looks up the text after the last character 46; a name without one is looked up whole, and an
     * empty name returns null.
     */
    public static String getMimeType(Context context, String fileName) {
        if (mimeTypes == null) {
            loadMimeTypes(context);
        }
        if (!fileName.isEmpty()) {
            String extension = fileName.substring(fileName.lastIndexOf(46) + 1);
            if (!extension.isEmpty()) {
                MimeTypeEntry entry = (MimeTypeEntry) mimeTypes.get(extension.toLowerCase(Locale.ROOT));
                if (entry != null) {
                    return entry.description;
                }
            }
        }
        return null;
    }

    public static void loadMimeTypes(Context context) {
        // The lock and second null check let one caller parse the resource, and the map is
        // published only when complete.
        synchronized (TorrentUiUtils.class) {
            if (mimeTypes == null) {
                try {
                    Properties properties = new Properties();
                    try (InputStream in = context.getResources().openRawResource(R.raw.mime_types)) {
                        properties.load(in);
                    }
                    HashMap<String, MimeTypeEntry> map = new HashMap<>(properties.size());
                    Enumeration<Object> keys = properties.keys();
                    while (keys.hasMoreElements()) {
                        try {
                            // Each entry is "<id>|<mime type>", keyed by file extension.
                            String extension = (String) keys.nextElement();
                            // An entry with fewer than two parts or a non-numeric id throws and is
                            // skipped, dropping only that extension.
                            String[] parts = properties.getProperty(extension).split("\\|");
                            MimeTypeEntry entry = new MimeTypeEntry();
                            entry.id = Integer.parseInt(parts[0].trim());
                            entry.description = parts[1].trim();
                            map.put(extension, entry);
                        } catch (Exception ignored) {}
                    }
                    mimeTypes = map;
                } catch (Exception e) {
                    // On failure the field stays null, so a later call tries loading again.
                    Log.e("MimeTypeHelper", "Fail to load mime types raw file.", e);
                }
            }
        }
    }

    public static int getMimeFlag(Context context, String extension) {
        // With neither a context nor a loaded table nothing can be looked up, so the default 1 is
        // returned, as for unknown extensions.
        if (context != null || mimeTypes != null) {
            if (mimeTypes == null) {
                loadMimeTypes(context);
            }
            if (extension != null) {
                MimeTypeEntry entry = (MimeTypeEntry) mimeTypes.get(extension.toLowerCase(Locale.ROOT));
                if (entry != null) {
                    return entry.id;
                }
            }
        }
        return 1;
    }

    public static String getFileExtension(String fileName) {
        int lastIndexOf = fileName.lastIndexOf(46);
        // A name that only starts with character 46 has no extension; one ending in it yields an
        // empty string.
        if (lastIndexOf != -1 && lastIndexOf != 0) {
            lastIndexOf++;
            return fileName.substring(lastIndexOf);
        }
        return null;
    }
}

