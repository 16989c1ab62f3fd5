/*
 * Checks MIME lookup by file name: the last extension decides, its case is ignored, and a name
 * without an extension gives null.
 */
package unnamed

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The MIME type a downloaded file is opened with comes from the app's raw mime_types table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TorrentUiUtilsTest {
    @Test
    fun mimeTypeFromLastExtensionIgnoringCase() {
        val context = RuntimeEnvironment.getApplication() as Context
        // Only "MKV", after the last dot, counts, matched regardless of its case.
        assertEquals("video/x-matroska", FileTypeUtils.getMimeType(context, "Some.Show.S01E01.MKV"))
        assertEquals(7, TorrentUiUtils.getMimeFlag(context, "PDF"))
        // A name with no dot has no extension, so no MIME type is found.
        assertNull(TorrentUiUtils.getMimeType(context, "README"))
    }
}
