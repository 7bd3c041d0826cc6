/*
 * Holds an NFCTag and its TagHelper product ID, both null until set.
 */
package com.cybero.nfc.bean

import com.st.st25sdk.NFCTag
import com.st.st25sdk.TagHelper

/**
 * TagHelper 获取到NFC
 */
class TagInfo {
    var nfcTag: NFCTag? = null
    var productID: TagHelper.ProductID? = null
}
