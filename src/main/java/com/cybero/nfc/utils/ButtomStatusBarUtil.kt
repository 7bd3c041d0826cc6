package com.cybero.nfc.utils

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object ButtomStatusBarUtil {

    /**
     * Calls listener with (showing, height in px) each time the window insets are dispatched to
     * the decor view: on the first layout and whenever the navigation bar shows or hides.
     */
    fun onNavigationBarChanged(activity: Activity, listener: (Boolean, Int) -> Unit) {
        val decorView = activity.window.decorView
        // Replaces any insets listener set on the decor view before.
        ViewCompat.setOnApplyWindowInsetsListener(decorView) { view, insets ->
            val type = WindowInsetsCompat.Type.navigationBars()
            val height = insets.getInsets(type).bottom
            // A visible bar of zero height is reported as not showing.
            listener(insets.isVisible(type) && height > 0, height)
            // The decor view still applies the insets itself.
            ViewCompat.onApplyWindowInsets(view, insets)
        }
        // Asks for a dispatch now, so the listener runs once without waiting for a change.
        ViewCompat.requestApplyInsets(decorView)
    }
}
