package com.welvano.flud

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The program's run (Run.main starts it; it is no test of the suite): the download service starts, the manifest's
 * launcher activity starts with the intent asked for, the main looper runs for a while, and then the texts on screen
 * are printed and the screen is drawn into a PNG. Activities the screen starts (AddTorrentActivity for a link ...)
 * are started in turn, and the last one is what is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DetachFdShadow::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunScreen {
    @Test
    fun run() {
        val harness = MainScreenHarness()
        val app = harness.app
        harness.prepare()
        harness.startService()

        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val intent = Intent(launcher)
        System.getProperty("run.action")?.let { intent.action = if (it.contains('.')) it else "android.intent.action.$it" }
        System.getProperty("run.data")?.let { intent.data = Uri.parse(it) }
        System.getProperty("run.extras").orEmpty().lines().filter { it.contains('=') }.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        var shown: Activity = harness.launch(intent)
        val frames = (System.getProperty("run.seconds")?.toDouble() ?: 3.0).times(60).toInt()
        harness.idle(frames)

        // What the screen started is started too, as Android would.
        while (true) {
            val next = shadowOf(shown).peekNextStartedActivity() ?: break
            shadowOf(shown).nextStartedActivity
            val component = next.component ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(component.className) as Class<Activity>
            shown = Robolectric.buildActivity(type, next).setup().get()
            harness.idle(frames)
        }

        println("Activity: " + shown.javaClass.name)
        println("Texts on screen:")
        harness.texts().forEach { println("  $it") }
        val file = File(System.getProperty("run.screenshot") ?: "screenshot.png")
        screenshot(shown.window.decorView, file)
        println("Screenshot: " + file.absolutePath)
        harness.stop()
    }

    private fun screenshot(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
