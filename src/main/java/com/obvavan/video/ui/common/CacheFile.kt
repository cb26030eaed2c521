package com.obvavan.video.ui.common

import android.content.Context
import android.net.Uri
import java.io.File

/** Copies picked content into cacheDir/[name]; null when it cannot be read. Blocking: call off the main thread. */
fun Context.copyToCache(uri: Uri, name: String): File? = try {
    contentResolver.openInputStream(uri)?.use { input ->
        File(cacheDir, name).also { file -> file.outputStream().use { input.copyTo(it) } }
    }
} catch (e: Exception) {
    null
}
