/*
 * Builds the list of CurrentBean entries the UI shows, sized from two MMKV ints. When mode is 0,
 * the default, the result is always one entry of type 0. Any other mode reads current, which
 * defaults to 1, and yields one, two or three entries; for example mode 1 with current 2 gives
 * types 0 and 1. A current outside 1 to 3 leaves the list empty. Each call returns a new list.
 */
package com.cybero.nfc

import com.cybero.nfc.ConfigBean.MMKV_CURRENT
import com.cybero.nfc.ConfigBean.MMKV_MODE
import com.cybero.nfc.bean.CurrentBean
import com.tencent.mmkv.MMKV

//设置UI 界面需要显示的电流的数量 根据MMKV里面设置 动态设定
fun modeBeans(): java.util.ArrayList<CurrentBean> {
    // A missing mode key reads as 0, so before any setting is saved the UI shows a single entry.
    val mode = MMKV.defaultMMKV().getInt(MMKV_MODE, 0)
    //判断是一个电流来还是用两个电流来
    val list = java.util.ArrayList<CurrentBean>()
    if (mode == 0) {
        val currentBean = CurrentBean()
        currentBean.type = 0
        list.add(currentBean)
    } else {
        //判断是一个电流来还是用两个电流来
        val current = MMKV.defaultMMKV().getInt(MMKV_CURRENT, 1)
        if (current == 1) {
            val currentBean = CurrentBean()
            currentBean.type = 0
            list.add(currentBean)
        }
        if (current == 2) {
            val currentBean = CurrentBean()
            currentBean.type = 0
            list.add(currentBean)
            val currentBean1 = CurrentBean()
            currentBean1.type = 1
            list.add(currentBean1)
        }
        // Entries are added in type order, so index i always holds type i; for example current = 3
        // gives types 0, 1, 2.
        if (current == 3) {
            val currentBean = CurrentBean()
            currentBean.type = 0
            list.add(currentBean)
            val currentBean1 = CurrentBean()
            currentBean1.type = 1
            list.add(currentBean1)
            val currentBean2 = CurrentBean()
            currentBean2.type = 2
            list.add(currentBean2)
        }
    }
    return list
}
