/*
 * Handles only the opening ContentHandlerReplacementTag, and only when both reader and output are
 * non-null, by installing a ReplacementContentHandler on the XML reader.
 */
package unnamed;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.ContentHandler;
import org.xml.sax.XMLReader;

public final class ContentHandlerTagHandler implements Html.TagHandler {
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (xmlReader == null || output == null) return;
        if (!opening || !Intrinsics.areEqual(tag, "ContentHandlerReplacementTag")) return;
        ContentHandler contentHandler = xmlReader.getContentHandler();
        // The reader's previous handler is passed into the replacement together with the output
        // text, not discarded.
        xmlReader.setContentHandler(new ReplacementContentHandler(contentHandler, output));
    }
}
