/*
 * Shows a centered popup with red, green and blue fields and hands the three channels to cb as
 * integers when the confirm button is tapped. The constructor's r, g and b strings serve as the
 * field hints and as the fallback for any field left empty. onCreate runs initStyle and then
 * initView. onClick either dismisses on cancel or validates all three channels before calling cb
 * and dismissing. The view properties are lazy lookups, first read in onCreate.
 */
package com.cybero.nfc.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.cybero.nfc.R
import com.cybero.nfc.showToast
import com.cybero.nfc.utils.font_bold
import com.cybero.nfc.utils.setBgStyleBackground
import com.cybero.nfc.utils.setFontStyle
import com.cybero.nfc.utils.setLineStyleColor
import com.cybero.nfc.utils.setTextStyleColor
import com.lxj.xpopup.core.CenterPopupView

class SetRGBDialog(var ctx: Context, var r: String, var g: String, var b: String, var cb: (r: Int, g: Int, b: Int) -> Unit): CenterPopupView(ctx),View.OnClickListener {
    val content by lazy{ findViewById<LinearLayout>(R.id.ll_content) }
    val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    val tvR by lazy { findViewById<TextView>(R.id.tv_r) }
    val tvG by lazy { findViewById<TextView>(R.id.tv_g) }
    val tvB by lazy { findViewById<TextView>(R.id.tv_b) }
    val etR by lazy { findViewById<EditText>(R.id.et_r) }
    val etG by lazy { findViewById<EditText>(R.id.et_g) }
    val etB by lazy { findViewById<EditText>(R.id.et_b) }
    val tvCancel by lazy { findViewById<TextView>(R.id.tv_cancel) }
    val tvSure by lazy { findViewById<TextView>(R.id.tv_sure) }

    val line1 by lazy{ findViewById<View>(R.id.line1) }
    val line2 by lazy{ findViewById<View>(R.id.line2) }

    /**
     * The popup inflates this layout, and the lazy view properties above look up their ids in it.
     */
    override fun getImplLayoutId() = R.layout.dialog_set_rgb

    override fun onCreate() {
        super.onCreate()
        initStyle()
        initView()
    }

    private fun initView() {
        tvCancel.setOnClickListener(this)
        tvSure.setOnClickListener(this)
        // Current values are shown as hints; empty fields fall back to them
        etR.hint = r
        etG.hint = g
        etB.hint = b
    }

    override fun onClick(view: View) {
        if(view == tvCancel){
            dismiss()
        } else if(view == tvSure){
            // A non-empty field always wins over the fallback, so rs is either the constructor
            // string or the field's Editable, and is turned into a String only when checked; for
            // example, an empty field with r = "128" gives rs = "128".
            var rs = if( etR.text.isNullOrEmpty()) r else etR.text
            var gs = if( etG.text.isNullOrEmpty()) g else etG.text
            var bs = if( etB.text.isNullOrEmpty()) b else etB.text
            // Channels are checked in order. The first one that fails shows the range toast and
            // returns, so the dialog stays open and cb is not called. A blank fallback value, or one
            // that is not an integer or too long for one, also fails here.
            if (rs.isNullOrBlank() || (rs.toString().toIntOrNull() ?: 256) > 255){
                ctx.showToast(ctx.getString(R.string.input_right_value) + "0~255")
                return
            }
            if (gs.isNullOrBlank() || (gs.toString().toIntOrNull() ?: 256) > 255){
                ctx.showToast(ctx.getString(R.string.input_right_value) + "0~255")
                return
            }
            if (bs.isNullOrBlank() || (bs.toString().toIntOrNull() ?: 256) > 255){
                ctx.showToast(ctx.getString(R.string.input_right_value) + "0~255")
                return
            }
            // These toInt calls repeat parses that already succeeded with toIntOrNull above, and
            // the popup is dismissed only after cb returns.
            cb(rs.toString().toInt(), gs.toString().toInt(), bs.toString().toInt())
            dismiss()
        }
    }

    /**
     * Applies theme attributes to the background, the labels, the input text, the two buttons and
     * the divider lines, and makes the title bold, through the utils extension functions.
     */
    private fun initStyle(){
        content.setBgStyleBackground(R.attr.bg_dialog)
        tvTitle.setTextStyleColor(R.attr.color_dialog_1)
        tvR.setTextStyleColor(R.attr.color_dialog_1)
        tvG.setTextStyleColor(R.attr.color_dialog_1)
        tvB.setTextStyleColor(R.attr.color_dialog_1)
        etR.setTextStyleColor(R.attr.color_dialog_input)
        etG.setTextStyleColor(R.attr.color_dialog_input)
        etB.setTextStyleColor(R.attr.color_dialog_input)
        tvCancel.setTextStyleColor(R.attr.color_dialog_2)
        tvSure.setTextStyleColor(R.attr.color_dialog_3)
        line1.setLineStyleColor(R.attr.color_dialog_line)
        line2.setLineStyleColor(R.attr.color_dialog_line)
        tvTitle.setFontStyle(font_bold)
    }
}
