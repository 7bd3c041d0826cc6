package com.cybero.nfc.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore

object FileChooseUtil {

    /**
     * Resolves a picked document of the Downloads or media providers, or any content uri with a
     * _data column, to a file path; null when it cannot.
     */
    fun getPath(context: Context, uri: Uri?): String? {
        // A null uri gives null rather than an exception.
        uri ?: return null
        if (uri.scheme == "file") return uri.path
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            when (uri.authority) {
                "com.android.providers.downloads.documents" -> {
                    // Newer Downloads providers give "raw:<path>" ids, older ones a numeric id.
                    if (docId.startsWith("raw:")) return docId.substring(4)
                    // An id that is neither "raw:" nor a number gives null instead of a
                    // NumberFormatException from withAppendedId.
                    val id = docId.toLongOrNull() ?: return null
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), id
                    )
                    return getDataColumn(context, contentUri, null, null)
                }

                "com.android.providers.media.documents" -> {
                    // Media ids are "<type>:<id>". The type is dropped and the Files table is
                    // queried by _id alone.
                    val id = docId.substringAfter(":")
                    return getDataColumn(context, MediaStore.Files.getContentUri("external"), "_id=?", arrayOf(id))
                }
            }
        }
        // Document uris of any other authority also land here, so their own _data column is tried.
        return if (uri.scheme == "content") getDataColumn(context, uri, null, null) else null
    }

    /**
     * The _data column of the first row the query gives, or null.
     */
    fun getDataColumn(
        context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?
    ): String? {
        return try {
            context.contentResolver.query(uri, arrayOf("_data"), selection, selectionArgs, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow("_data")) else null
                }
        } catch (e: Exception) {
            // Any failure gives null, whether the provider refuses the query or
            // getColumnIndexOrThrow finds no _data column.
            null
        }
    }
}
