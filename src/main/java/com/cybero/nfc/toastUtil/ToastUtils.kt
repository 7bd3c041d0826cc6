package com.cybero.nfc.toastUtil

import android.app.Application
import android.widget.Toast

object ToastUtils {
    /**
     * showRoundRectToast before init throws UninitializedPropertyAccessException.
     */
    private lateinit var app: Application

    /**
     * Called once from Application.onCreate; the toasts use this context.
     */
    fun init(app: Application) {
        this.app = app
    }

    /**
     * Must run on the main looper (showToast posts there). The system toast is a rounded
     * rectangle.
     */
    fun showRoundRectToast(msg: String) {
        // The Application context ties the toast to no activity.
        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show()
    }
}
