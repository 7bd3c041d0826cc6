package com.cybero.nfc.utils

import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import com.cybero.nfc.NFCApplication

object FileUri {

    /**
     * Path of a file uri, of an external storage document ("primary:<relative path>"), or the
     * _data column of another content uri; null when none applies.
     */
    fun getPathByUri(uri: Uri?): String? {
        uri ?: return null
        // The application context is used, so this needs no Activity.
        val context = NFCApplication.instance
        if (uri.scheme == "file") return uri.path
        if (DocumentsContract.isDocumentUri(context, uri) &&
            uri.authority == "com.android.externalstorage.documents"
        ) {
            val split = DocumentsContract.getDocumentId(uri).split(":")
            // Only the primary volume maps to a path. Ids of any other volume return null below.
            if (split[0].equals("primary", true)) {
                // "primary:nfc/a.bin" gives "<external storage>/nfc/a.bin". A bare "primary" id
                // gives the storage root followed by "/".
                return Environment.getExternalStorageDirectory().absolutePath + "/" + split.getOrElse(1) { "" }
            }
            return null
        }
        return FileChooseUtil.getDataColumn(context, uri, null, null)
    }
}
