/*
 * A centered popup edits the time and light values of one LuMenData entry and passes them to cb
 * once they pass validation. onCreate styles the views, then fills both inputs from lumen. Cancel
 * only dismisses. Confirm runs its checks in order, and the first failing check stops the process,
 * so cb runs only when every check passes.
 */
package com.cybero.nfc.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.cybero.nfc.R
import com.cybero.nfc.bean.LuMenData
import com.cybero.nfc.showToast
import com.cybero.nfc.utils.font_bold
import com.cybero.nfc.utils.setBgStyleBackground
import com.cybero.nfc.utils.setFontStyle
import com.cybero.nfc.utils.setLineStyleColor
import com.cybero.nfc.utils.setTextStyleColor
import com.lxj.xpopup.core.CenterPopupView

/**
 * lumen is only read to prefill the fields. cb receives the raw field texts (time, light), not
 * parsed numbers, so an input like "05" reaches it unchanged.
 */
class SetLumenDialog(
    var ctx: Context,
    var index: Int,
    var lumen: LuMenData,
    var cb: (String, String) -> Unit
) : CenterPopupView(ctx), View.OnClickListener {


    /**
     * Each lookup runs on first use, which happens in onCreate after the layout from
     * getImplLayoutId is inflated.
     */
    val content: LinearLayout by lazy { findViewById(R.id.ll_content) }
    val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    val tvUnit1: TextView by lazy { findViewById(R.id.tv_unit1) }
    val tvUnit2: TextView by lazy { findViewById(R.id.tv_unit2) }
    val tvCancel: TextView by lazy { findViewById(R.id.tv_cancel) }
    val tvSure: TextView by lazy { findViewById(R.id.tv_sure) }
    val etTime: EditText by lazy { findViewById(R.id.et_time) }
    val etLight: EditText by lazy { findViewById(R.id.et_light) }
    val line1: View by lazy {
        findViewById(R.id.line1)
    }
    val line2: View by lazy {
        findViewById(R.id.line2)
    }

    override fun onCreate() {


        super.onCreate()
        initStyle()
        initView()


    }

    private fun initView() {
        tvCancel.setOnClickListener(this)
        tvSure.setOnClickListener(this)
        etTime.setText(lumen.time.toString())
        // The first entry has a fixed time
        if (index == 0) {
            etTime.isEnabled = false
        }
        etLight.setText(lumen.light.toString())
    }

    override fun onClick(view: View?) {
        if (view == tvCancel) {
            dismiss()
        } else if (view == tvSure) {
            // A blank field makes confirm do nothing, with no message shown.
            var time = etTime.text.toString()
            if (time.isNullOrBlank()) return
            var light = etLight.text.toString()
            if (light.isNullOrBlank()) return

            // Negative values and text that is not a number get the general invalid-data message
            // before any range check runs.
            if ((time.toFloatOrNull() ?: -1f) < 0 || (light.toFloatOrNull() ?: -1f) < 0) {
                showToast(
                    ctx,
                    ctx.getString(R.string.invalid_data)
                )
                return
            }
            // The time range check is skipped for index 0. For example, "0.5" fails with the 1–100
            // message at index 1 but passes at index 0, where only the earlier negative check
            // applies.
            if (index > 0 && (time.toFloat() < 1 || time.toFloat() > 100)) {
                showToast(
                    ctx,
                    ctx.getString(R.string.input_1_100)
                )
                return
            }
            if (light.isNullOrBlank()) return
            // Both bounds are inclusive, so "100" passes and "100.5" fails. toFloat cannot throw
            // here because unparsable text was already rejected above.
            if (light.toFloat() < 1 || light.toFloat() > 100) {
                showToast(
                    ctx,
                    ctx.getString(R.string.input_1_100)
                )
                return
            }

            cb(time, light)
            dismiss()
        }

    }

    /**
     * This layout must contain every id looked up by the lazy fields, or the first access fails.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_set_lumen
    }

    /**
     * Colors are applied by theme attribute reference rather than fixed color values. Only the
     * title gets the bold font.
     */
    private fun initStyle() {
        content.setBgStyleBackground(R.attr.bg_dialog)
        tvTitle.setTextStyleColor(R.attr.color_dialog_1)
        tvUnit1.setTextStyleColor(R.attr.color_dialog_1)
        tvUnit2.setTextStyleColor(R.attr.color_dialog_1)
        etTime.setTextStyleColor(R.attr.color_dialog_input)
        etLight.setTextStyleColor(R.attr.color_dialog_input)
        tvCancel.setTextStyleColor(R.attr.color_dialog_2)
        tvSure.setTextStyleColor(R.attr.color_dialog_3)
        line1.setLineStyleColor(R.attr.color_dialog_line)
        line2.setLineStyleColor(R.attr.color_dialog_line)

        tvTitle.setFontStyle(font_bold)
    }


}
