/*
 * Holds pulse and duty values. currentBean builds a new CurrentBean from cardMsg's limits on each
 * read. For example, dutyCycle 0.5 with max 300 and min 80 gives current 150, which is raised to
 * min if it falls below it.
 */
package com.cybero.nfc.bean

import com.cybero.nfc.cardMsg

/**
 * period/pw 和电流
 */
class PWMsg {
    var uuid = ByteArray(8)
    var dutyCycleBlock = ByteArray(4)
    var pulsew = 0
    var period = 0
    var dutyCycle = 0f
    var newDutyCycle = 0f

    val currentBean: CurrentBean get() {
        val currentBean = CurrentBean()
        currentBean.max = cardMsg?.current1Max ?: 0
        currentBean.min = cardMsg?.current1Min ?: 0
        currentBean.current = (dutyCycle * currentBean.max).toInt()
        if (currentBean.current < currentBean.min) {
            currentBean.current = currentBean.min
        }
        return currentBean
    }
}
