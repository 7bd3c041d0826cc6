/*
 * Centred XPopup asking the user to confirm or cancel, and passing the answer to a callback.
 * onCreate first colours the background, the texts and the two divider lines from theme
 * attributes, then attaches click handling to the two buttons. Cancel passes false to cb and Sure
 * passes true, and either one then closes the popup.
 */
package com.cybero.nfc.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cybero.nfc.R
import com.cybero.nfc.utils.setBgStyleBackground
import com.cybero.nfc.utils.setLineStyleColor
import com.cybero.nfc.utils.setTextStyleColor
import com.lxj.xpopup.core.CenterPopupView

class ModeDifferDialog(ctx: Context, cb: (Boolean) -> Unit): CenterPopupView(ctx), View.OnClickListener {
    var cb: (Boolean) -> Unit = cb
    /**
     * The views are looked up lazily, so each findViewById runs on first use in onCreate, after
     * the layout from getImplLayoutId is in place.
     */
    val llContent: LinearLayout by lazy { findViewById(R.id.ll_content) }
    val tvTip: TextView by lazy { findViewById(R.id.tv_tip) }
    val tvCancel: TextView by lazy { findViewById(R.id.tv_cancel) }
    val tvSure: TextView by lazy { findViewById(R.id.tv_sure) }
    val line1: View by lazy { findViewById(R.id.line1) }
    val line2: View by lazy { findViewById(R.id.line2) }
    private fun initView() {
        tvCancel.setOnClickListener(this)
        tvSure.setOnClickListener(this)
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_mode_differ
    }

    override fun onCreate() {
        super.onCreate()
        initStyle()
        initView()
    }

    private fun initStyle() {
        llContent.setBgStyleBackground(R.attr.bg_dialog)
        tvTip.setTextStyleColor(R.attr.color_dialog_1)
        tvCancel.setTextStyleColor(R.attr.color_dialog_2)
        tvSure.setTextStyleColor(R.attr.color_dialog_3)
        line1.setLineStyleColor(R.attr.color_dialog_line)
        line2.setLineStyleColor(R.attr.color_dialog_line)
    }

    override fun onClick(v: View?) {
        // cb runs before dismiss, so the caller gets the answer while the popup is still showing;
        // clicks from any other view do nothing.
        when (v) {
            tvCancel -> {
                cb(false)
                dismiss()
            }
            tvSure -> {
                cb(true)
                dismiss()
            }
        }

    }
}
