/*
 * Drives NotificationPermissionActivity under Robolectric by clicking its Compose buttons through
 * the semantics tree, then checks what it asked the system for and what it stored. JUnit makes a
 * new instance for each test, so each test gets its own freshly set-up activity. The click helper
 * first idles the main looper so composition has run, then finds the button and invokes its click
 * action. It idles again afterwards so the activity's response settles before the assertions.
 */
package com.welvano.flud

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PreferenceUtils

/** The API 33+ notification question: Allow asks the system and closes on its answer; Not now is remembered. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionActivityTest {
    private val screen = Robolectric.buildActivity(NotificationPermissionActivity::class.java).setup()

    @Test
    fun allowAsksForPostNotificationsAndClosesOnTheAnswer() {
        click("Allow")
        val request = shadowOf(screen.get()).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)
        assertFalse(screen.get().isFinishing)
        // A denied answer still closes the screen but is not treated as Not now, so the dismissed
        // flag stays false.
        screen.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(screen.get().isFinishing)
        assertFalse(PreferenceUtils.getDefaultPreferences(screen.get()).getBoolean("firstTimeNotificationPermissionDismissed", false))
    }

    @Test
    fun notNowIsRememberedAndCloses() {
        click("Not now")
        assertTrue(PreferenceUtils.getDefaultPreferences(screen.get()).getBoolean("firstTimeNotificationPermissionDismissed", false))
        assertTrue(screen.get().isFinishing)
    }

    private fun click(label: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val content = screen.get().findViewById<ViewGroup>(android.R.id.content)!!
        // The Compose root is assumed to be the first child of the content view's first child; a
        // different view nesting would make this cast fail.
        val root = (content.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest
        root.measureAndLayoutForTest()
        // A node counts as showing the label if it or any descendant carries that text, so a
        // button whose text sits in a child node still matches.
        fun shows(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true || node.children.any { shows(it) }
        val nodes = generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten()
        // Of the clickable nodes that show the label, the last in level order is taken, which
        // favours the deepest match over a clickable container around it.
        nodes.last { it.config.getOrNull(SemanticsActions.OnClick) != null && shows(it) }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
