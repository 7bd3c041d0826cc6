package com.cybero.nfc.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Request code handed back to the activity's onRequestPermissionsResult.
 */
private const val CODE_PERMISSION_STORAGE = 0x12

/**
 * True when the app may read and write any path under external storage. Otherwise it starts the
 * grant (all-files access on API 30+, the storage permissions below) and returns false; the user
 * taps again once granted.
 */
fun getFileManngerPermission(activity: Activity): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (Environment.isExternalStorageManager()) return true
        // The settings screen's result is not awaited, so this returns false at once.
        activity.startActivity(
            Intent(
                Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.packageName)
            )
        )
        return false
    }
    // Only permissions not yet granted are asked for, so an empty list means nothing is missing.
    val missing = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ).filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
    if (missing.isEmpty()) return true
    // The answer arrives asynchronously; this call still reports false.
    ActivityCompat.requestPermissions(activity, missing.toTypedArray(), CODE_PERMISSION_STORAGE)
    return false
}
