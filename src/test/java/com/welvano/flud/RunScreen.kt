package com.welvano.flud

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.Settings
import android.view.View
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The program's run (Run.main starts it; it is no test of the suite): the download service starts, the manifest's
 * launcher activity starts with the intent asked for, the main looper runs for a while, and then the texts on screen
 * are printed and the screen is drawn into a PNG. An activity the screen starts (AddTorrentActivity for a link ...) is
 * printed with its extras and run in turn.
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
        // Progress indicators animate for ever, which would keep the main looper busy: animations are off.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        harness.startService()

        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val intent = Intent(launcher)
        System.getProperty("run.action")?.let { intent.action = if (it.contains('.')) it else "android.intent.action.$it" }
        System.getProperty("run.data")?.let { intent.data = Uri.parse(it) }
        System.getProperty("run.extras").orEmpty().lines().filter { it.contains('=') }.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        var shown: Activity = harness.launch(intent)
        var controller: ActivityController<out Activity> = harness.screen
        // Ten frames a second: drawing a frame takes long in the native graphics mode.
        val frames = (System.getProperty("run.seconds")?.toDouble() ?: 3.0).times(10).toInt()
        harness.idle(frames, 100)

        // An activity of the program that the screen starts (AddTorrentActivity for a link ...) runs next, as Android
        // would start it, and the one that started it closes: up to three in turn. Others are only printed.
        for (hop in 1..3) {
            val next = shadowOf(shown).nextStartedActivity ?: break
            println("Started: " + next.component?.className + " " + next.extras?.keySet()?.associateWith { next.extras?.get(it) }.orEmpty())
            if (next.component?.packageName != app.packageName) break
            controller.pause().stop().destroy()
            controller = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup()
            shown = controller.get()
            harness.idle(frames, 100)
        }
        println("Activity: " + shown.javaClass.name)
        println("Texts on screen:")
        harness.texts().forEach { println("  $it") }
        val file = File(System.getProperty("run.screenshot") ?: "screenshot.png")
        screenshot(shown.window.decorView, file)
        println("Screenshot: " + file.absolutePath)
        if (!shown.isDestroyed) controller.pause().stop().destroy()
        harness.stop()
    }

    private fun screenshot(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
