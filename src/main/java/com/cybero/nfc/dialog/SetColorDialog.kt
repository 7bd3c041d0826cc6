/*
 * A centered popup that asks for a warm and a cool value, checks them against the range 1000 to
 * 12000 and against each other, then passes both strings to a callback. onCreate styles the views
 * from theme attributes first, then wires the two buttons and sets the field hints. A confirm
 * click runs the checks in order, shows a toast and stops at the first failure, and only when all
 * pass calls the callback and dismisses. The views are looked up lazily on first use in onCreate,
 * after the layout from getImplLayoutId exists.
 */
package com.cybero.nfc.dialog

import android.annotation.SuppressLint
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
import com.cybero.nfc.widget.setInputFilter
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class SetColorDialog : CenterPopupView, View.OnClickListener {
    val content by lazy { findViewById<LinearLayout>(R.id.ll_content) }
    val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    val tvUnit1 by lazy { findViewById<TextView>(R.id.tv_unit1) }
    val tvUnit2 by lazy { findViewById<TextView>(R.id.tv_unit2) }
    val tvCancel by lazy { findViewById<TextView>(R.id.tv_cancel) }
    val tvSure by lazy { findViewById<TextView>(R.id.tv_sure) }
    val etWarm by lazy { findViewById<EditText>(R.id.et_warm) }
    val etCool by lazy { findViewById<EditText>(R.id.et_cool) }
    val line1 by lazy { findViewById<View>(R.id.line1) }
    val line2 by lazy { findViewById<View>(R.id.line2) }

    var ctx: Context
    var cb: (String, String) -> Unit
    var warm: String
    var cool: String

    /**
     * warm and cool are the current values as strings and only feed the hints; cb later receives
     * the typed field text.
     */
    constructor(ctx: Context, warm: String, cool: String, cb: (String, String) -> Unit) : super(ctx) {
        this.ctx = ctx
        this.warm = warm
        this.cool = cool
        this.cb = cb
    }

    override fun onCreate() {
        super.onCreate()
        // Styling runs before initView, and both are the first to touch the lazy views.
        initStyle()
        initView()
    }

    private fun initView() {
        tvCancel.setOnClickListener(this)
        tvSure.setOnClickListener(this)

        // "0" means no value set yet, so the range limits are shown as hints
        etWarm.hint = if (warm == "0") "1000" else warm
        etCool.hint = if (cool == "0") "12000" else cool

        etWarm.setInputFilter()
        etCool.setInputFilter()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_set_color
    }

    override fun onClick(v: View?) {
        when (v) {
            tvCancel -> {
                dismiss()
            }

            tvSure -> {
                // A field left empty is rejected even though its hint shows a value, so hints are
                // never submitted.
                if (etWarm.text.toString().isBlank()) {
                    val tip = ctx.getString(R.string.color_range_tip)
                    ctx.showToast(tip)
                    return
                }
                if (etCool.text.toString().isBlank()) {
                    val tip = ctx.getString(R.string.color_range_tip)
                    ctx.showToast(tip)
                    return
                }
                // Warm is checked only against the lower bound and cool only against the upper;
                // for example warm 900 fails here, while warm 1500 with cool 3000 passes on.
                if (etWarm.text.toString().toFloat() < 1000 || etCool.text.toString().toFloat() > 12000) {
                    val tip = ctx.getString(R.string.color_range_tip)
                    ctx.showToast(tip)
                    return
                }
                // Warm must be strictly below cool: 5000 and 5000 gets the set_color_tip toast
                // instead of the range tip.
                if (etWarm.text.toString().toFloat() >= etCool.text.toString().toFloat()) {
                    val tip = ctx.getString(R.string.set_color_tip)
                    ctx.showToast(tip)
                    return
                }
                // The callback gets the raw text as typed, not a parsed number.
                this.cb.invoke(etWarm.text.toString(), etCool.text.toString())
                dismiss()
            }
        }
    }

    private fun initStyle() {
        // Each view takes its color from a theme attribute, so the dialog follows the current
        // style.
        content.setBgStyleBackground(R.attr.bg_dialog)
        tvTitle.setTextStyleColor(R.attr.color_dialog_1)
        tvUnit1.setTextStyleColor(R.attr.color_dialog_1)
        tvUnit2.setTextStyleColor(R.attr.color_dialog_1)
        etWarm.setTextStyleColor(R.attr.color_dialog_input)
        etCool.setTextStyleColor(R.attr.color_dialog_input)
        tvCancel.setTextStyleColor(R.attr.color_dialog_2)
        tvSure.setTextStyleColor(R.attr.color_dialog_3)
        line1.setLineStyleColor(R.attr.color_dialog_line)
        line2.setLineStyleColor(R.attr.color_dialog_line)
        tvTitle.setFontStyle(font_bold)
    }
}
