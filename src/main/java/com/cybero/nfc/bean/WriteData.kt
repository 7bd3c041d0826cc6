package com.cybero.nfc.bean

/**
 * One pending write: length bytes of buffer go to the tag image at startIndex. newValue keeps the
 * decimal text of the new value for the pages that show it before the write.
 */
class WriteData {
    var startIndex = 0
    var buffer = ByteArray(0)
    var length = 0
    /**
     * Null until a page sets the text.
     */
    var newValue: String? = null
}
