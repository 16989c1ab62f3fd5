/*
 * Constants that split files by completion state or by media or document type.
 */
package unnamed;

public enum FileCategory {
    FINISHED,
    NOT_FINISHED,
    APP,
    AUDIO,
    DOCUMENT,
    EBOOK,
    IMAGE,
    VIDEO
}
