/*
 * Holds the MMKV key names read and written across the app.
 */
package com.cybero.nfc

/*
 *@类名:ConfigBean
 *@描述：APP一些配置
 */
object ConfigBean {
    var MMKV_MODE = "mode"
    var MMKV_CURRENT = "current"
    var MMKV_COLOR = "color_1"
    var MMKV_LANGUANG = "languages"
}
