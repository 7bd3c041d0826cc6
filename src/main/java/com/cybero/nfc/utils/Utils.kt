/*
 * Provides UI helpers that resolve theme colors or drawables for the current skin, plus font
 * loading, a popup builder, language lookup and dp conversion. Each style helper casts the view's
 * context to BaseActivity, picks app_skin_light when skinManager.currentSkin is 1 and
 * app_skin_dark otherwise (a null skinManager also gives dark), reads index 0 of the styled
 * attributes, applies it and recycles the array.
 */
package com.cybero.nfc.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.LocaleList
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.cybero.nfc.BaseActivity
import com.cybero.nfc.R
import com.cybero.nfc.widget.linechart.LineChartView
import com.lxj.xpopup.XPopup
import java.util.Locale

var font_bold:String = "fonts/bold.ttf"
var font_medium:String = "fonts/medium.ttf"
var font_regular:String = "fonts/regular.ttf"
var Export_:String = "Export_"

fun TextView.setTextStyleColor(atr:Int, isHintColor:Boolean?=false){
    // The cast throws ClassCastException when the view is not hosted directly by a BaseActivity.
    val act:BaseActivity = context as BaseActivity
    val attr = intArrayOf(atr)
    val isLight:Boolean = act.skinManager?.currentSkin ==1
    val array = act.obtainStyledAttributes(if(isLight) R.style.app_skin_light else R.style.app_skin_dark, attr)
    // If the attribute is missing, -1 (opaque white, 0xFFFFFFFF) is used.
    val color = array.getColor(0,-1)

    // A null isHintColor is treated like false, so the normal text color is set.
    if(isHintColor == true){
        setHintTextColor(color)
    }else{
        setTextColor(color)
    }
    // Recycled only after the color is read; the array must not be touched afterwards.
    array.recycle()
}

fun View.setLineStyleColor(atr:Int){
    var act:BaseActivity = context as BaseActivity
    val attr = intArrayOf(atr)
    val isLight:Boolean = act.skinManager?.currentSkin ==1
    val array = act.obtainStyledAttributes(if(isLight) R.style.app_skin_light else R.style.app_skin_dark, attr)
    val color = array.getColor(0,-1)

    setBackgroundColor(color)
    array.recycle()
}

fun View.setBgStyleBackground(atr:Int){
    var act:BaseActivity = context as BaseActivity
    val attr = intArrayOf(atr)
    val isLight:Boolean = act.skinManager?.currentSkin ==1
    val array = act.obtainStyledAttributes(if(isLight) R.style.app_skin_light else R.style.app_skin_dark, attr)
    // A missing drawable yields null, which clears the view's background.
    val drawable = array.getDrawable(0)

    setBackground(drawable)
    array.recycle()
}

fun TextView.setFontStyle(style:String){
    // Loads the typeface from assets on every call; pass one of the font_ asset paths above.
    var font = Typeface.createFromAsset(context.getAssets(),style);
    setElegantTextHeight(true);
    typeface = font;
}

fun setChartStyleColor(view:View){
    val act:BaseActivity = view.context as BaseActivity
    val viewChart = view as LineChartView
    // Only index 0 (chart_number) is read from this array; the two line colors are resolved
    // separately below.
    val attr = intArrayOf(R.attr.chart_number, R.attr.chart_line1,R.attr.chart_line2)
    val isLight:Boolean = act.skinManager?.currentSkin ==1
    val array = act.obtainStyledAttributes(if(isLight) R.style.app_skin_light else R.style.app_skin_dark, attr)
    val color = array.getColor(0,-1)
    viewChart.setMarkTextColor(color)
    array.recycle()

    val attr1 = intArrayOf(R.attr.chart_line1)
    val isLight1:Boolean = act.skinManager?.currentSkin ==1
    val array1 = act.obtainStyledAttributes(if(isLight1) R.style.app_skin_light else R.style.app_skin_dark, attr1)
    val color1 = array1.getColor(0,-1)
    viewChart.setMarkLineColor(color1)
    array1.recycle()

    val attr2 = intArrayOf(R.attr.chart_line2)
    val isLight2:Boolean = act.skinManager?.currentSkin ==1
    val array2 = act.obtainStyledAttributes(if(isLight2) R.style.app_skin_light else R.style.app_skin_dark, attr2)
    val color2 = array2.getColor(0,-1)
    viewChart.setBtmMarkLineColor(color2)
    array2.recycle()
}


fun getXBuild(ctx:Context):XPopup.Builder{
    return XPopup.Builder(ctx)
        .dismissOnTouchOutside(false)
        .isDestroyOnDismiss(true)
}

fun getLG():String{
    val locale: Locale
    // On API 24 and later, the first entry of the user's preferred locale list is used; earlier
    // versions fall back to the default locale.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        locale = LocaleList.getDefault().get(0)
    } else {
        locale = Locale.getDefault()
    }

    return locale.getLanguage()
}

/**
 * Uses system display metrics, so the context is irrelevant; at density 2.0, 8f becomes 16f.
 */
fun dp2px(dpValue:Float):Float{
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpValue,
        Resources.getSystem().getDisplayMetrics());
}
