package com.cybero.nfc

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start under Robolectric (README): not a test of a job. It launches the launcher
 * activity with NFC on, lets the splash pass, prints the activity now showing with its visible
 * texts, and saves a picture of its screen to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val activity = launchApp().get()
        // Runs the main looper for 3000 ms of clock time so that the splash can pass.
        idleFor(3000)
        println("Showing: ${activity.javaClass.name}")
        visibleTexts(activity).forEach { println("  $it") }
        val root = activity.window.decorView
        // createBitmap throws on a zero width or height, so the decor view must already have been
        // laid out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target directory must exist, or outputStream throws FileNotFoundException; PNG is
        // lossless, so the quality 100 is ignored.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to target/start.png")
    }
}
