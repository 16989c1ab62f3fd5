/*
 * Two-valued enum that tells editable text apart from static text.
 */
package unnamed;

public enum TextSourceType {
    EditableText,
    StaticText;

    TextSourceType() {
    }
}
