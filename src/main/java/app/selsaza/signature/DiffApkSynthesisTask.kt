/*
 * Times a single diff-APK synthesis of patchFile into targetFileName and always reports through callback.success
 * with a map. On success the map carries the output path, on failure an error message, and
 * durationMs is present in both.
 */
package app.selsaza.signature

import android.content.Context
import android.util.Log
import com.hianthroid.eibapp.patch.ApkPatcher
import io.flutter.plugin.common.MethodChannel
import java.io.File

class DiffApkSynthesisTask(
    private val context: Context,
    private val patchFile: File,
    private val targetFileName: String,
    private val expectedSha256: String?,
    private val callback: MethodChannel.Result,
) {
    companion object {
        private const val TAG = "ApkPatcherPlugin"
    }

    suspend fun run() {
        val t0 = System.currentTimeMillis()
        // run does not switch dispatcher itself before this call.
        val result = ApkPatcher.synthesizeDiffApk(context, patchFile, targetFileName, expectedSha256)
        // Wall-clock time around the synthesis call only; for example, a start of 1000 and an end
        // of 1350 gives 350.
        val durationMs = System.currentTimeMillis() - t0

        result.onSuccess { diffFile ->
            Log.i(TAG, "synthesizeDiffApk succeeded: ${diffFile.absolutePath} in ${durationMs}ms")
            callback.success(
                mapOf(
                    "success" to true,
                    "filePath" to diffFile.absolutePath,
                    "durationMs" to durationMs,
                ),
            )
        }.onFailure { e ->
            Log.e(TAG, "synthesizeDiffApk failed", e)
            // Failures also use callback.success rather than callback.error, so callers must read the
            // success flag; a null message becomes the fallback text.
            callback.success(
                mapOf(
                    "success" to false,
                    "error" to (e.message ?: "Unknown error during synthesis"),
                    "durationMs" to durationMs,
                ),
            )
        }
    }
}
