/*
 * Drives the folder question screen through its Compose semantics tree under Robolectric, with
 * StorageManagerShadow answering the all-files-access check. Each test clicks a button by its
 * visible label and then checks three things: the picker intent that was started, the save_path
 * preference, and that the screen finished with RESULT_OK. The second test sets the shadow's
 * static flag and has to clear it again, so that later tests in the same process see no access.
 */
package com.welvano.flud

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.DocumentsContract
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.PreferenceUtils

/** The add screen's folder question (API 30+): Choose folder opens the tree picker at the default folder; the picked tree becomes save_path. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StorageManagerShadow::class])
class StoragePermissionActivityTest {
    /**
     * Built and taken through setup once per test method, because JUnit creates a new instance of
     * the class for each test.
     */
    private val screen = Robolectric.buildActivity(StoragePermissionActivity::class.java).setup()

    @Test
    fun chooseFolderOpensTheTreePickerAndThePickedTreeBecomesTheSaveFolder() {
        click("Choose folder")
        val picker = shadowOf(screen.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        // The initial URI is the tree form of the default folder Download/Flud on the primary
        // volume, with ':' and '/' percent-encoded as %3A and %2F.
        assertEquals(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload%2FFlud/document/primary%3ADownload%2FFlud"),
            picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri::class.java))
        assertTrue(screen.get().isPickerOpen)

        val tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMovies")
        shadowOf(screen.get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree))
        // The picked tree primary:Movies is mapped back to a file path under the external storage
        // root, so save_path becomes <root>/Movies rather than the content URI.
        assertEquals(File(Environment.getExternalStorageDirectory(), "Movies").absolutePath,
            PreferenceUtils.getDefaultPreferences(screen.get()).getString("save_path", null))
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
        assertTrue(screen.get().isFinishing)
    }

    /** With all-files access already granted, Choose folder keeps the default folder instead of asking. */
    @Test
    fun chooseFolderWithAllFilesAccessKeepsTheDefaultFolder() {
        StorageManagerShadow.allFilesAccess = true
        // The flag is reset in finally because it is static and would otherwise carry into later
        // tests if click threw.
        try {
            click("Choose folder")
        } finally {
            StorageManagerShadow.allFilesAccess = false
        }
        assertEquals(TorrentDownloaderService.defaultSavePath, PreferenceUtils.getDefaultPreferences(screen.get()).getString("save_path", null))
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
        assertTrue(screen.get().isFinishing)
    }

    private fun click(label: String) {
        // Lets pending Compose frames run so the semantics tree exists before it is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val content = screen.get().findViewById<ViewGroup>(android.R.id.content)!!
        // The casts depend on this exact layout: the content view's first child holds the Compose
        // root as its own first child.
        val root = (content.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest
        root.measureAndLayoutForTest()
        // True when the node or any descendant shows the label as text, since a button's label can
        // sit on a child of the clickable node.
        fun shows(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true || node.children.any { shows(it) }
        // Walks the tree level by level: each generated list holds the children of the previous
        // list and generation stops at an empty level, so the flattened sequence is breadth-first.
        val nodes = generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten()
        // last picks the deepest clickable match, because clickable ancestors that contain the
        // label also match and come earlier in breadth-first order.
        nodes.last { it.config.getOrNull(SemanticsActions.OnClick) != null && shows(it) }.config[SemanticsActions.OnClick].action!!()
        // Runs what the click posted, such as starting the picker or finishing the screen.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
