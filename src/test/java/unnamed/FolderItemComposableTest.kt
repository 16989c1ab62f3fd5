/*
 * Robolectric test that renders FolderItemComposable in a ComponentActivity and reads its
 * semantics tree directly. The row is called through its invoke form inside a clickable Column
 * that toggles the checked state shared with the row. The test checks the row's texts and that one
 * click moves the arrow's top left x by the arrow's width. idle advances the clock so frames run.
 */
package unnamed

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FolderItemComposableTest {
    @Test
    fun showsTheFolderAndTurnsItsArrowWhenTheRowIsClicked() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val checked = mutableStateOf(false)
        // Items, index 0, a subtitle and the checked state the Column's click toggles.
        val row = FolderItemComposable(listOf(Item("Movies")), 0, "12 files", checked)
        val content: @Composable () -> Unit = {
            Column(Modifier.clickable { checked.value = !checked.value }) { row.invoke(this, currentComposer, 0) }
        }
        @Suppress("UNCHECKED_CAST")
        activity.setContent(content = content)
        idle()
        // The first child of the content view, then its first child, is cast to RootForTest to
        // reach the semantics root.
        val root = ((activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup)
            .getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        // Every node, level by level, from the single root.
        val nodes = generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
        val texts = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.text }.toList()
        // Exactly these two texts, in this order.
        assertEquals(listOf("Movies", "12 files"), texts)
        val arrow = nodes.single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("New folder") }
        // The arrow node is kept, and positionInRoot is read again after the click.
        val before = arrow.positionInRoot

        // single fails unless exactly one node is clickable: the Column.
        nodes.single { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        idle()

        // turned by 180 degrees about its centre, the arrow's top left corner is now at its bottom right
        val after = arrow.positionInRoot
        // Only x is checked: an arrow 48 px wide must move right by exactly 48.
        assertTrue("$before -> $after", after.x - before.x == arrow.size.width.toFloat())
    }

    private fun idle() {
        // 150 steps of 16 ms move the clock by 2.4 s, so an animation started by the click within
        // that time runs to its end.
        repeat(150) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    }
}
