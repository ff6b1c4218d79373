/*
 * Looks up the installed base APK path, checks that the file exists, hashes it on the IO
 * dispatcher and passes the hash to callback.success. Each failure is reported once through callback.error
 * with a fixed code, after which run returns.
 */
package app.selsaza.signature

import android.content.Context
import android.util.Log
import com.hianthroid.eibapp.patch.ApkPatcher
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class BaseSignatureTask(
    private val context: Context,
    private val callback: MethodChannel.Result,
) {
    companion object {
        private const val TAG = "ApkPatcherPlugin"
    }

    suspend fun run() {
        try {
            val sourceDir = context.applicationInfo.sourceDir
            // A null or blank path is caught here, before File is built.
            if (sourceDir.isNullOrBlank()) {
                callback.error("NO_SOURCE_DIR", "context.applicationInfo.sourceDir is null", null)
                return
            }
            val baseApk = File(sourceDir)
            if (!baseApk.exists()) {
                callback.error("NOT_FOUND", "Base APK not found at $sourceDir", null)
                return
            }
            // Hashing reads the file, so it runs on the IO dispatcher; any exception thrown here
            // ends up as HASH_ERROR.
            val hash = withContext(Dispatchers.IO) { ApkPatcher.computeSha256(baseApk) }
            callback.success(hash)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to get base APK signature", e)
            callback.error("HASH_ERROR", e.message, null)
        }
    }
}
