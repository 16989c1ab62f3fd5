package unnamed

import android.content.Context
import android.webkit.MimeTypeMap
import java.util.Locale

/**
 * File kinds and MIME types from file names, for the file lists' icons and categories and for
 * opening a downloaded file.
 */
object FileTypeUtils {
    private val EBOOK_EXTENSIONS = setOf("epub", "mobi", "azw", "azw3", "fb2", "djvu", "cbz", "cbr")
    private val DOCUMENT_EXTENSIONS = setOf("pdf", "doc", "docx", "odt", "rtf", "txt", "xls", "xlsx", "ods", "ppt", "pptx", "odp", "md", "csv")

    /** The part of name after its last dot, lower-cased; "" when there is none. */
    @JvmStatic
    fun getExtension(name: String): String {
        val dot = name.lastIndexOf('.')
        return if (dot < 0 || dot == name.length - 1) "" else name.substring(dot + 1).lowercase(Locale.ROOT)
    }

    @JvmStatic
    fun getFileType(context: Context, extension: String): FileType {
        if (extension in EBOOK_EXTENSIONS) return FileType.EBOOK
        if (extension in DOCUMENT_EXTENSIONS) return FileType.DOCUMENT
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: return FileType.OTHER
        return when {
            mime.startsWith("audio/") -> FileType.AUDIO
            mime.startsWith("video/") -> FileType.VIDEO
            mime.startsWith("image/") -> FileType.IMAGE
            mime == "application/vnd.android.package-archive" -> FileType.APP
            mime.startsWith("text/") -> FileType.DOCUMENT
            else -> FileType.OTHER
        }
    }

    /** The MIME type of a file name, or null when its extension names none (the app's table, TorrentUiUtils). */
    @JvmStatic
    fun getMimeType(context: Context, name: String): String? = TorrentUiUtils.getMimeType(context, name)
}
