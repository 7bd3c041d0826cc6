package com.cybero.nfc.address

/**
 * Tag memory layout read from assets (mcu.json, dali.json, others.json) by Gson. Every property has
 * a default, so Kotlin emits no-arg constructors and Gson keeps the defaults for keys a file omits.
 */
open class BaseDevice {
    /**
     * Gson replaces this default only when the file has a device key.
     */
    var device: Device = Device()
}
