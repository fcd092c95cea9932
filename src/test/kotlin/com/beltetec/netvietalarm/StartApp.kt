/*
 * Runs the launch path once with real drawing, for a person to look at the output; it asserts
 * nothing. Each screen reached on launch is printed with its visible texts, and the main screen is
 * drawn into a bitmap and written as a PNG.
 */
package com.beltetec.netvietalarm

import android.graphics.Bitmap
import android.graphics.Canvas
import com.beltetec.netvietalarm.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the app as a tap on its launcher icon starts it, under Robolectric. Prints each screen
 * and the texts it shows, and saves the main screen as target/main-screen.png. Not one of the tests (its name does not
 * end in Test); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        tapLauncherIcon { screen ->
            println("== ${screen::class.java.simpleName}")
            shownTexts(screen.window.decorView).forEach { println("   $it") }
            if (screen is MainActivity) {
                val root = screen.window.decorView
                // The bitmap is sized from the decor view's laid-out width and height, so the view
                // must already have been measured. NATIVE graphics mode makes draw produce real
                // pixels.
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                // The relative path resolves against the working directory the test runs in.
                val png = File("target/main-screen.png")
                png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("== screenshot: ${png.absolutePath}")
            }
        }
    }
}
