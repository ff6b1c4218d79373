/*
 * Install and settings intents, SHA-256 of a file, bspatch (through jbsdiff) and the diff-APK
 * synthesis that SynthesizeApkSuspend carries out, for ApkPatcherPlugin and its tasks.
 */
package com.hianthroid.eibapp.patch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import app.selsaza.signature.SynthesizeApkSuspend
import io.sigpipe.jbsdiff.Patch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest

object ApkPatcher {
    private const val TAG = "ApkPatcher"

    @JvmStatic
    fun createInstallIntent(context: Context, file: File): Intent =
        Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)

    @JvmStatic
    fun createPermissionSettingsIntent(context: Context): Intent =
        Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${context.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    @JvmStatic
    fun computeSha256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /* bspatch of oldPath with the BSDIFF40 patch at patchPath into newPath: 0 on success, 1 on failure. */
    @JvmStatic
    fun patch(oldPath: String, newPath: String, patchPath: String): Int =
        try {
            FileOutputStream(newPath).use { Patch.patch(File(oldPath).readBytes(), File(patchPath).readBytes(), it) }
            0
        } catch (e: Exception) {
            Log.e(TAG, "bspatch failed", e)
            1
        }

    @JvmName("synthesizeDiffApk")
    suspend fun synthesizeDiffApk(context: Context, patchFile: File, targetFileName: String, expectedSha256: String?): Result<File> =
        withContext(Dispatchers.IO) {
            val raw = SynthesizeApkSuspend(context, patchFile, targetFileName, expectedSha256, null).invokeSuspend(Unit)
            // raw is a Result's inner value: the File, or the failure that createFailure made.
            Result.success(raw).mapCatching { it as File }
        }
}
