/*
 * Centred XPopup that reports a successful save together with the path it was given. onCreate
 * applies the theme background, text colour, button background and regular font. It then builds
 * the message and attaches the single confirm button, which only closes the popup.
 */
package com.cybero.nfc.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cybero.nfc.R
import com.cybero.nfc.utils.font_regular
import com.cybero.nfc.utils.setBgStyleBackground
import com.cybero.nfc.utils.setFontStyle
import com.cybero.nfc.utils.setTextStyleColor
import com.lxj.xpopup.core.CenterPopupView

class SaveConfigDialog(ctx: Context, path: String): CenterPopupView(ctx), View.OnClickListener {

    var ctx: Context = ctx
    var path: String = path
    val content: LinearLayout by lazy { findViewById(R.id.ll_content) }
    val tvTip: TextView by lazy { findViewById(R.id.tv_tip) }
    val tvSure: TextView by lazy { findViewById(R.id.tv_sure) }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_save_config
    }

    override fun onCreate() {
        super.onCreate()
        initStyle()
        initView()
    }

    private fun initView() {
        tvSure.setOnClickListener(this)
        // The message is the localised success string, one space, then path as given; for example,
        // "/sdcard/cfg.json" shows as the success text followed by " /sdcard/cfg.json".
        tvTip.text = ctx.getString(R.string.save_sucess) + " " + path
    }

    override fun onClick(v: View?) {
        when (v) {
            tvSure -> dismiss()
        }
    }

    private fun initStyle() {
        content.setBgStyleBackground(R.attr.bg_dialog)
        tvTip.setTextStyleColor(R.attr.color_dialog_1)
        tvSure.setBgStyleBackground(R.attr.bg_dialog_btn)
        tvTip.setFontStyle(font_regular)
    }
}
