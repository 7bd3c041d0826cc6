/*
 * Setting type resets current to 105 and loads preset min and max values for types 0, 1 or 2. Any
 * other type keeps the previous min and max.
 */
package com.cybero.nfc.bean

/**
 * 电流
 */
class CurrentBean {
    var min = 0
    var max = 0
    var current = 0
    var address = 0

    var type = 0
        set(type) {
        field = type
        current = 105
        when (type) {
            0 -> {
                min = 80
                max = 350
            }

            1 -> {
                min = 70
                max = 400
            }

            2 -> {
                min = 50
                max = 250
            }
        }
    }
}
