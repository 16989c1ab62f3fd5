package unnamed;

/**
 * One line of the raw mime_types table (TorrentUiUtils): the kind id of an extension and its MIME type.
 */
public class MimeTypeEntry {
    public int id;
    public String description;
}
