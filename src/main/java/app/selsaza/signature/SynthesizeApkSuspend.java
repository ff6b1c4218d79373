/*
 * Suspend lambda that rebuilds an updated APK by applying a patch file to the installed base APK,
 * writing the result into the cache's updates directory. invokeSuspend checks free space, the
 * patch and the base APK, then patches into a temporary file. It verifies the SHA-256 when one is
 * expected and moves the file onto the target name, so the target only appears after a successful
 * patch and check. Any throwable is returned as a Result failure instead of thrown.
 */
package app.selsaza.signature;

import android.content.Context;

import com.hianthroid.eibapp.patch.ApkPatcher;

import java.io.File;
import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class SynthesizeApkSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Context context;
    public final File patchFile;
    public final String targetFileName;
    public final String expectedSha256;

    public SynthesizeApkSuspend(Context context, File patchFile, String targetFileName, String expectedSha256, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.patchFile = patchFile;
        this.targetFileName = targetFileName;
        this.expectedSha256 = expectedSha256;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SynthesizeApkSuspend) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        SynthesizeApkSuspend task = new SynthesizeApkSuspend(context, patchFile, targetFileName, expectedSha256, continuation);
        // The scope is recorded on each fresh copy, and invoke starts a new copy per call.
        task.scope = scope;
        return task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Object outcome;
        try {
            File cacheDir = context.getCacheDir();
            long usableSpace = cacheDir.getUsableSpace();
            // Same 150 MiB threshold as the plugin's default free-space check.
            long requiredBytes = 157286400L;
            if (usableSpace < requiredBytes) {
                throw new K1.c_2("Insufficient storage space: available " + usableSpace + " bytes, required " + requiredBytes + " bytes");
            }
            // A zero-length patch is rejected as well as a missing one.
            if (!patchFile.exists() || patchFile.length() == 0L) {
                throw new IllegalArgumentException("Patch file does not exist or is empty: " + patchFile.getAbsolutePath());
            }
            String sourceDir = context.getApplicationInfo().sourceDir;
            if (sourceDir == null) {
                throw new IllegalStateException("context.applicationInfo.sourceDir is null");
            }
            File baseApk = new File(sourceDir);
            if (!baseApk.exists()) {
                throw new IllegalStateException("Installed base APK not found at " + sourceDir);
            }
            File updatesDir = new File(context.getCacheDir(), "updates");
            if (!updatesDir.exists()) {
                updatesDir.mkdirs();
            }
            File targetFile = new File(updatesDir, targetFileName);
            // Patch output goes to a sibling with .tmp appended; for example, a.apk gives
            // a.apk.tmp.
            File tempFile = new File(updatesDir, targetFileName + ".tmp");
            // Both names are checked because either could escape the directory through the
            // caller's file name.
            if (!isInsideDir(updatesDir, targetFile) || !isInsideDir(updatesDir, tempFile)) {
                throw new IllegalArgumentException("Target file name resolves outside of " + updatesDir.getAbsolutePath() + ": " + targetFileName);
            }
            // Leftover output from an earlier run is removed before patching.
            if (tempFile.exists()) {
                tempFile.delete();
            }
            int patchResult = ApkPatcher.patch(baseApk.getAbsolutePath(), tempFile.getAbsolutePath(), patchFile.getAbsolutePath());
            // A nonzero return is treated as failure, and the partial temp file is deleted before
            // throwing.
            if (patchResult != 0) {
                tempFile.delete();
                throw new SelsaZaException("bspatch JNI failed with exit code " + patchResult);
            }
            // A null or blank expectation skips the check. The comparison ignores case, so hex
            // AB12 matches ab12, and a null actual hash counts as a mismatch.
            if (expectedSha256 != null && !StringsKt.isBlank(expectedSha256)) {
                String actualSha256 = ApkPatcher.computeSha256(tempFile);
                if (actualSha256 == null ? expectedSha256 != null : !actualSha256.equalsIgnoreCase(expectedSha256)) {
                    tempFile.delete();
                    throw new K1.c_2("Synthesized APK hash mismatch! Expected: " + expectedSha256 + ", Actual: " + actualSha256);
                }
            }
            // Removed first so that the rename, or the copy below that refuses to overwrite, can
            // succeed.
            if (targetFile.exists()) {
                targetFile.delete();
            }
            if (!tempFile.renameTo(targetFile)) {
                // rename can fail across file systems; copy instead
                FilesKt.copyTo(tempFile, targetFile, false, ConstantsKt.DEFAULT_BUFFER_SIZE);
                tempFile.delete();
            }
            outcome = targetFile;
        } catch (Throwable th) {
            // Any throwable becomes a Result failure object, returned in place of the File.
            outcome = ResultKt.createFailure(th);
        }
        return outcome;
    }

    /**
     * The separator keeps cache/updates2 from counting as inside cache/updates. An IOException
     * from canonicalising is caught by the try block and becomes a failure.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }
}
