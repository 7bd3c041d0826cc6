package com.cybero.nfc.bean

/**
 * A file list entry. isFile is "true" or "false"; the two middle flags are kept as given.
 * isSelect is the list's selection state.
 */
class FileOrDirBeans(
    var isFile: String,
    var name: String,
    var flag1: String,
    var flag2: String,
    var path: String
) {
    /**
     * Not a constructor parameter, so every new entry starts unselected.
     */
    var isSelect = false
}
