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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The program's run (Run.main starts it; it is no test of the suite): the download service starts, the manifest's
 * launcher activity starts with the intent asked for, the main looper runs for a while, and then the texts on screen
 * are printed and the screen is drawn into a PNG. The activities the screen starts (AddTorrentActivity for a link
 * ...) are printed with their extras.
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
        val shown: Activity = harness.launch(intent)
        // Ten frames a second: drawing a frame takes long in the native graphics mode.
        val frames = (System.getProperty("run.seconds")?.toDouble() ?: 3.0).times(10).toInt()
        harness.idle(frames, 100)

        // What the screen started (AddTorrentActivity for a link ...) is reported; it is not run here.
        val started = LinkedHashSet<String>()
        while (true) {
            val next = shadowOf(shown).nextStartedActivity ?: break
            started += next.component?.className + " " + next.extras?.keySet()?.associateWith { next.extras?.get(it) }.orEmpty()
        }
        started.forEach { println("Started: $it") }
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
