/*
 * Holds one row's time and light values and their indexes.
 */
package com.cybero.nfc.bean

class LuMenData {
    var indexTime = 0
    var indexLight = 0
    var time = 0
    var light = 0
}
