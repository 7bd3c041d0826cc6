/*
 * Shows a centered confirmation popup built from the dialog_write layout and runs the supplied
 * callback only when the confirm button is tapped. On creation it first applies theme-attribute
 * colors, background and bold font to the views, then wires both buttons to one click handler. The
 * lazy view lookups resolve on first use, after the layout exists.
 */
package com.cybero.nfc.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cybero.nfc.R
import com.cybero.nfc.utils.font_bold
import com.cybero.nfc.utils.setBgStyleBackground
import com.cybero.nfc.utils.setFontStyle
import com.cybero.nfc.utils.setLineStyleColor
import com.cybero.nfc.utils.setTextStyleColor
import com.lxj.xpopup.core.CenterPopupView

class WriteTipDialog(ctx: Context, var cb: () -> Unit) : CenterPopupView(ctx),View.OnClickListener {

    val content by lazy { findViewById<LinearLayout>(R.id.ll_content) }
    val tvTip by lazy { findViewById<TextView>(R.id.tv_tip) }
    val tvCancel by lazy { findViewById<TextView>(R.id.tv_cancel) }
    val tvSure by lazy { findViewById<TextView>(R.id.tv_sure) }
    val line1 by lazy { findViewById<View>(R.id.line1) }
    val line2 by lazy { findViewById<View>(R.id.line2) }
    /**
     * Styling and listener setup come after super.onCreate so the lazy findViewById lookups see
     * the inflated views.
     */
    override fun onCreate() {
        super.onCreate()
        initStyle()
        initView()
    }

    fun initView() {
        tvCancel.setOnClickListener(this)
        tvSure.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == tvCancel) {
            dismiss()
        } else if(v == tvSure){
            // The callback runs before dismiss, so the confirm action starts while the popup is
            // still shown; cancel dismisses without calling it.
            cb.invoke()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_write
    }

    /**
     * 初始化样式
     */
    private fun initStyle() {
        content.setBgStyleBackground(R.attr.bg_dialog)
        tvTip.setTextStyleColor(R.attr.color_dialog_1)
        tvCancel.setTextStyleColor(R.attr.color_dialog_2)
        tvSure.setTextStyleColor(R.attr.color_dialog_3)
        line1.setLineStyleColor(R.attr.color_dialog_line)
        line2.setLineStyleColor(R.attr.color_dialog_line)
        tvTip.setFontStyle(font_bold)
    }

}
