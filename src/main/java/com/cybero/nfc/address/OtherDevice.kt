package com.cybero.nfc.address

/**
 * The full layout: currents, working time, lumen curve and colour-temperature limits. MCU tags use
 * only device and current.max/min.
 */
class OtherDevice : BaseDevice() {
    /**
     * Blocks a JSON file omits keep zero-length fields at offset 0.
     */
    var current: Current = Current()
    var devicetime: Field = Field()
    var lumen: Lumen = Lumen()
    var color: ColorRange = ColorRange()
}

/** now/max/min hold 2 bytes per channel; currentnum is the offset of the channel count byte. */
class Current(
    var currentnum: Int = 0,
    var now: Field = Field(),
    var max: Field = Field(),
    var min: Field = Field()
)

/** lumenfunction and lumenstate are single-byte offsets; lumentime/lumenlight hold one byte per row. */
class Lumen(
    var lumenfunction: Int = 0,
    var lumenstate: Int = 0,
    var lumentime: Field = Field(),
    var lumenlight: Field = Field(),
    var loadtime: Field = Field()
)

/**
 * Byte fields of the warm and cool ends of the colour-temperature range.
 */
class ColorRange(var warm: Field = Field(), var cool: Field = Field())
