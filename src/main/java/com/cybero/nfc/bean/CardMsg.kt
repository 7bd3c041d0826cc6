/*
 * Holds values read from a card and stores current readings in the shared readMap. Each write
 * method walks a byte buffer in pairs and turns each pair into a number with
 * CyberoUtil.byteConvertLong. It stores that number as a decimal string under the matching
 * deviceBean address (0 if absent) plus the pair's offset. clean resets every field to its
 * starting value so the object can be reused for the next read.
 */
package com.cybero.nfc.bean

import com.cybero.nfc.utils.CyberoUtil
import com.cybero.nfc.deviceBean
import com.cybero.nfc.readMap

class CardMsg {
    var type = ""
    var gtin = ""
    var hardwareVersion = ""
    var materialVersion = ""
    var version = ""
    var softVersion = ""
    var current1 = 0
    var current1Max = 0
    var current1Min = 0
    var loadWorkTime = ""
    var singleColor = 0
    var coolest = 0
    var warmest = 0
    var workTime = "0"
    var powerType = 0
    var colorCurrentState = 0 // 色温开/关状态
    var currentNumber = 0
    var humenState = 0
    var byteHumen: ByteArray? = null // 人体
    var byteLight: ByteArray? = null // 光照

    fun writeCurrentValue(currentBuff: ByteArray) {
        var i: Int = 0;
        for (value in currentBuff) {
            // By this point i has already been incremented, so buff[i] is the second byte of the
            // pair and the key offset is even. For example, a 4-byte buffer stores keys address+0
            // and address+2.
            if (i++ % 2 == 0) {
                readMap.put((deviceBean?.current?.now?.address ?: 0) + i - 1, CyberoUtil.byteConvertLong(byteArrayOf(value, currentBuff[i]), false).toInt().toString())
            }
        }
    }

    fun writeMinCurrentBuff(minCurrentBuff: ByteArray) {
        var i: Int = 0;
        for (value in minCurrentBuff) {
            if (i++ % 2 == 0) {
                readMap.put((deviceBean?.current?.min?.address ?: 0) + i - 1, CyberoUtil.byteConvertLong(byteArrayOf(value, minCurrentBuff[i]), false).toInt().toString())
            }
        }
    }

    fun writeMaxCurrentBuff(maxCurrentBuff: ByteArray) {
        var i: Int = 0;
        for (value in maxCurrentBuff) {
            if (i++ % 2 == 0) {
                readMap.put((deviceBean?.current?.max?.address ?: 0) + i - 1, CyberoUtil.byteConvertLong(byteArrayOf(value, maxCurrentBuff[i]), false).toInt().toString())
            }
        }
    }
    
    fun clean() {
        type = ""
        gtin = ""
        hardwareVersion = ""
        materialVersion = ""
        version = ""
        softVersion = ""
        current1 = 0
        current1Max = 0
        current1Min = 0
        loadWorkTime = ""
        singleColor = 0
        coolest = 0
        warmest = 0
        workTime = "0"
        powerType = 0
        currentNumber = 0
        colorCurrentState = 0
        humenState = 0
        byteHumen = null
        byteLight = null
    }
}
