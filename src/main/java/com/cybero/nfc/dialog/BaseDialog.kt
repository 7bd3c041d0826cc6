/*
 * Base for platform dialogs. When the dialog is created, it widens its window to the screen width
 * and turns off cancelling on an outside touch. After that it calls the subclass's initView.
 */
package com.cybero.nfc.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics

abstract class BaseDialog(ctx: Context): Dialog (ctx) {
    var ctx: Context = ctx
    abstract fun getLayoutId():Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWinWidth()
        setCanceledOnTouchOutside(false)
        initView()
    }

    // Stretch the dialog window to the full screen width
    private fun setWinWidth() {
        // The metrics come from the Activity's window manager, so ctx must be an Activity; any
        // other Context throws ClassCastException on the cast.
        val metric = DisplayMetrics()
        (ctx as Activity).windowManager.defaultDisplay.getMetrics(metric)
        val win = this.window
        if(win!=null) {
            val lp = win.attributes
            lp.width = metric.widthPixels
            win.attributes = lp
        }
    }

    abstract fun initView()
}
