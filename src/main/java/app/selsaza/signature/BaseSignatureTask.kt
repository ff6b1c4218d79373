/*
 * Looks up the installed base APK path, checks that the file exists, hashes it on the IO
 * dispatcher and passes the hash to callback.c. Each failure is reported once through callback.a
 * with a fixed code, after which run returns.
 */
package app.selsaza.signature

import android.content.Context
import android.util.Log
import com.hianthroid.eibapp.patch.ApkPatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class BaseSignatureTask(
    private val context: Context,
    private val callback: L3.i,
) {
    companion object {
        private const val TAG = "ApkPatcherPlugin"
    }

    suspend fun run() {
        try {
            val sourceDir = context.applicationInfo.sourceDir
            // A null or blank path is caught here, before File is built.
            if (sourceDir.isNullOrBlank()) {
                callback.a("NO_SOURCE_DIR", "context.applicationInfo.sourceDir is null", null)
                return
            }
            val baseApk = File(sourceDir)
            if (!baseApk.exists()) {
                callback.a("NOT_FOUND", "Base APK not found at $sourceDir", null)
                return
            }
            // Hashing reads the file, so it runs on the IO dispatcher; any exception thrown here
            // ends up as HASH_ERROR.
            val hash = withContext(Dispatchers.IO) { ApkPatcher.computeSha256(baseApk) }
            callback.c(hash)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get base APK signature", e)
            callback.a("HASH_ERROR", e.message, null)
        }
    }
}
