package unnamed

/**
 * The kind of a file as its extension tells it (FileTypeUtils.getFileType).
 */
enum class FileType {
    OTHER,
    AUDIO,
    VIDEO,
    IMAGE,
    APP,
    EBOOK,
    DOCUMENT
}
