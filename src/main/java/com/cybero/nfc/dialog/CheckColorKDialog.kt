/*
 * Shows a one-field popup whose hint is the allowed range. It reads an integer colour temperature,
 * hands it to cb only when it lies within warm..cool inclusive, and then closes. The lazily found
 * views are first read in onCreate, where initStyle colours them and initView wires both buttons.
 * onClick then either dismisses or validates.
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
import com.cybero.nfc.widget.setInputFilter
import com.lxj.xpopup.core.CenterPopupView

/**
 * Popup for a colour temperature in K. cb gets the value only when it lies in warm..cool;
 * anything else is refused with the range tip.
 */
class CheckColorKDialog(
    var ctx: Context,
    var warm: Int,
    var cool: Int,
    var cb: (Int) -> Unit
) : CenterPopupView(ctx), View.OnClickListener {

    /**
     * Each lookup runs once, on first access. onCreate is the first place these views are read.
     */
    val content: LinearLayout by lazy { findViewById(R.id.ll_content) }
    val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    val tvCancel: TextView by lazy { findViewById(R.id.tv_cancel) }
    val tvSure: TextView by lazy { findViewById(R.id.tv_sure) }
    val etOne: EditText by lazy { findViewById(R.id.et_one) }
    val line1: View by lazy { findViewById(R.id.line1) }
    val line2: View by lazy { findViewById(R.id.line2) }

    override fun onCreate() {
        super.onCreate()
        initStyle()
        initView()
    }

    private fun initView() {
        tvCancel.setOnClickListener(this)
        tvSure.setOnClickListener(this)
        // Example: warm 2700 and cool 6500 give the hint 2700-6500.
        etOne.hint = "$warm-$cool"
        etOne.setInputFilter()
    }

    override fun onClick(view: View?) {
        if (view == tvCancel) {
            dismiss()
        } else if (view == tvSure) {
            // A blank or non-integer text counts as out of range.
            val k = etOne.text.toString().trim().toIntOrNull()
            // Both bounds are inclusive: with that range, 2700 and 6500 pass, while 7000 is
            // refused.
            if (k == null || k < warm || k > cool) {
                showToast(ctx, ctx.getString(R.string.color_range_tip))
                // The popup stays open after a refusal so the value can be corrected.
                return
            }
            // cb runs before dismiss, while the popup is still showing.
            cb(k)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_check_clor_k
    }

    /**
     * Uses the same theme attributes as SetElectricDialog.
     */
    private fun initStyle() {
        content.setBgStyleBackground(R.attr.bg_dialog)
        tvTitle.setTextStyleColor(R.attr.color_dialog_1)
        etOne.setTextStyleColor(R.attr.color_dialog_input)
        tvCancel.setTextStyleColor(R.attr.color_dialog_2)
        tvSure.setTextStyleColor(R.attr.color_dialog_3)
        line1.setLineStyleColor(R.attr.color_dialog_line)
        line2.setLineStyleColor(R.attr.color_dialog_line)
        tvTitle.setFontStyle(font_bold)
    }
}
