package com.cybero.nfc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Starts the app as the launcher does, on a device with NFC present and [nfcOn]. */
fun launchApp(nfcOn: Boolean = true): ActivityController<out Activity> {
    val app = RuntimeEnvironment.getApplication()
    // Set before the adapter is looked up on the next line.
    shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
    shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(nfcOn)
    shadowOf(app).grantPermissions(Manifest.permission.NFC)
    val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val splash = start(launcher)
    // Advances main-looper time so the first screen starts its successor. Robolectric only records
    // that start, so it is launched by hand.
    idleFor(1500)
    return start(shadowOf(splash.get()).nextStartedActivity)
}

@Suppress("UNCHECKED_CAST")
fun start(intent: Intent): ActivityController<out Activity> {
    // The unchecked cast holds because the intent names an activity class.
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    // setup() runs the lifecycle through resume. The idle then runs whatever that posted.
    return Robolectric.buildActivity(type, intent).setup().also { idleFor(0) }
}

fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** The texts a person sees on the activity's screen, in layout order. */
fun visibleTexts(activity: Activity): List<String> {
    val texts = ArrayList<String>()
    fun walk(view: View) {
        if (!view.isShown) return
        // isShown needs every ancestor visible, and getGlobalVisibleRect drops views clipped out,
        // for example ones scrolled off.
        if (view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(Rect())) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(activity.window.decorView)
    return texts
}

/** Holds [tag] to the phone as Android does: an ACTION_TAG_DISCOVERED intent to MainActivity. */
fun scan(main: ActivityController<out Activity>, tag: Tag) {
    val before = ShadowToast.shownToastCount()
    // Android pauses the activity around onNewIntent; the tag is taken on resume.
    main.pause().newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)).resume()
    // Every scan therefore waits for the toast the tag produces.
    awaitToast(before)
}

/** Idles the main looper until a toast after the first [before] ones shows; returns its text. */
fun awaitToast(before: Int): String? {
    val deadline = System.currentTimeMillis() + 5000
    // The app's own threads post later in real time, so the loop sleeps as well as idles. On
    // timeout it still returns the latest toast, which may be an older one.
    while (ShadowToast.shownToastCount() <= before && System.currentTimeMillis() < deadline) {
        Thread.sleep(10)
        idleFor(0)
    }
    return ShadowToast.getTextOfLatestToast()
}

fun text(id: Int): String = RuntimeEnvironment.getApplication().getString(id)
