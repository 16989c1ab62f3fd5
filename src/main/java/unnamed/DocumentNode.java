package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * A file or folder that the storage classes reach either as a plain java.io.File (RawDocFile) or
 * as a document of a tree the user granted (UriNode). Lookups and creation go one level at a time.
 */
public abstract class DocumentNode {

    public abstract Uri getUri();

    public abstract String getName();

    public abstract boolean exists();

    public abstract boolean isFile();

    /** The MIME type, or null for a folder or an unknown kind. */
    public abstract String getType();

    public abstract boolean isDirectory();

    /** The entries of a folder; empty for a file or a missing entry. */
    public abstract DocumentNode[] listFiles();

    public abstract boolean delete();

    /** The child of exactly that name, or null. */
    public abstract DocumentNode findFile(String name);

    /**
     * Creates a child file and returns it, or null on failure. A provider may give the new child
     * another name when the name is taken.
     */
    public abstract DocumentNode createFile(String name);

    /** Creates a child folder, as createFile does for a file. */
    public abstract DocumentNode createDirectory(String name);

    /**
     * The folder a tree uri names, or the document a uri under a tree names.
     */
    public static DocumentNode fromUri(Context context, Uri treeUri) {
        String documentId = DocumentsContract.isDocumentUri(context, treeUri)
                ? DocumentsContract.getDocumentId(treeUri)
                : DocumentsContract.getTreeDocumentId(treeUri);
        return new UriNode(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId));
    }
}
