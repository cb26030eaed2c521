/*
 * Launches one activity for a manual look, in a Robolectric sandbox with native graphics. By
 * default it uses the launcher intent; start.activity picks a declared activity by simple name,
 * and start.extras adds string extras. It then lets the main looper run for three seconds and
 * prints the visible texts of the window and of any showing dialog. Finally it names the next
 * started activity and saves the drawn window to target/start.png.
 */
package com.obvavan.video

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The host's part of the README's start command: starts the API stand-in, launches the activity
 * from the launcher intent (or -Dstart.activity=SimpleName with -Dstart.extras=k=v,...), prints the texts
 * on screen and saves target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        println("API stand-in on " + TestEnv.server.baseUrl)
        val app = ApplicationProvider.getApplicationContext<App>()
        // start.activity is matched against the simple name of each declared activity; first
        // throws if nothing matches.
        val name = System.getProperty("start.activity").orEmpty()
        val intent = if (name.isEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent().setClassName(app, app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES)
            .activities!!.first { it.name.substringAfterLast('.') == name }.name)
        // Entries without '=' are skipped, and each is split at its first '=', so a=b=c gives key
        // a and value b=c.
        System.getProperty("start.extras").orEmpty().split(",").filter { '=' in it }
            .forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        // Three seconds of looper time let network replies arrive before the screen is read.
        TestEnv.idle(3000)
        val root = activity.window.decorView
        println("== ${cls.simpleName}")
        texts(root)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { println("== dialog"); texts(it.window!!.decorView) }
        shadowOf(app).nextStartedActivity?.let { println("== then starts ${it.component?.className}") }
        // The decor view must already have a size from setup; a zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== saved target/start.png")
    }

    private fun texts(view: View) {
        // Only shown, non-blank TextViews are printed, in depth-first order.
        if (view is TextView && view.isShown && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i))
    }
}
