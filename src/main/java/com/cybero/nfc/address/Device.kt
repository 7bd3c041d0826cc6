package com.cybero.nfc.address

/**
 * Identity fields shared by every layout. The defaults of producttype and powertype are the fixed
 * offsets other code reads directly (readMap[192], Device().powertype = 183).
 */
class Device(
    var machine: Field = Field(),
    var gtin: Field = Field(),
    var hardware: Version = Version(),
    var software: Version = Version(),
    var material: Material = Material(),
    var producttype: Int = 192,
    var powertype: Int = 183
)

/** A run of bytes: start offset in the tag image and its length. */
class Field(var address: Int = 0, var length: Int = 0)

/** Two single-byte version parts, shown as "head.middle". */
class Version(var head: Int = 0, var middle: Int = 0)

/** Material number bytes, plus the offset of its one-byte version flag. */
class Material(var address: Int = 0, var length: Int = 0, var flag: Int = 0)
