package unnamed;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * A file or folder reached directly through java.io.File. The file need not exist.
 */
public class RawDocFile extends DocumentNode {
    public final File file;

    public RawDocFile(File file) {
        this.file = file;
    }

    @Override
    public Uri getUri() {
        return Uri.fromFile(file);
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public boolean exists() {
        return file.exists();
    }

    @Override
    public boolean isFile() {
        return file.isFile();
    }

    @Override
    public String getType() {
        if (file.isDirectory()) {
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    @Override
    public boolean isDirectory() {
        return file.isDirectory();
    }

    @Override
    public DocumentNode[] listFiles() {
        File[] files = file.listFiles();
        if (files == null) {
            return new DocumentNode[0];
        }
        DocumentNode[] nodes = new DocumentNode[files.length];
        for (int i = 0; i < files.length; i++) {
            nodes[i] = new RawDocFile(files[i]);
        }
        return nodes;
    }

    @Override
    public boolean delete() {
        return file.delete();
    }

    @Override
    public DocumentNode findFile(String name) {
        File child = new File(file, name);
        return child.exists() ? new RawDocFile(child) : null;
    }

    /** An existing file of that name is returned as is. */
    @Override
    public DocumentNode createFile(String name) {
        File child = new File(file, name);
        try {
            child.createNewFile();
        } catch (IOException e) {
            return null;
        }
        return child.isFile() ? new RawDocFile(child) : null;
    }

    /** An existing folder of that name is returned as is. */
    @Override
    public DocumentNode createDirectory(String name) {
        File child = new File(file, name);
        return child.isDirectory() || child.mkdir() ? new RawDocFile(child) : null;
    }
}
