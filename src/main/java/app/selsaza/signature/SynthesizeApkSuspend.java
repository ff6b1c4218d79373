package app.selsaza.signature;

import android.content.Context;

import com.hianthroid.eibapp.patch.ApkPatcher;

import java.io.File;
import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class SynthesizeApkSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Context context;
    public final File patchFile;
    public final String targetFileName;
    public final String expectedSha256;

    public SynthesizeApkSuspend(Context context, File file, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        patchFile = file;
        targetFileName = str;
        expectedSha256 = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SynthesizeApkSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SynthesizeApkSuspend task = new SynthesizeApkSuspend(context, patchFile, targetFileName, expectedSha256, continuation);
        task.scope = obj;
        return task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.scope;
        Context context = this.context;
        File file = patchFile;
        String str = targetFileName;
        Object resultObj;
        try {
            File cacheDir = context.getCacheDir();
            long usableSpace = cacheDir.getUsableSpace();
            long j = 157286400L;
            if (usableSpace < j) {
                throw new K1.c_2("Insufficient storage space: available " + usableSpace + " bytes, required " + j + " bytes");
            }
            if (!file.exists() || file.length() == 0L) {
                throw new IllegalArgumentException("Patch file does not exist or is empty: " + file.getAbsolutePath());
            }
            String sourceDir = context.getApplicationInfo().sourceDir;
            if (sourceDir == null) {
                throw new IllegalStateException("context.applicationInfo.sourceDir is null");
            }
            File baseApk = new File(sourceDir);
            if (!baseApk.exists()) {
                throw new IllegalStateException("Installed base APK not found at " + sourceDir);
            }
            ApkPatcher patcher = ApkPatcher.INSTANCE;
            File filesDir = new File(context.getCacheDir(), "updates");
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }
            File targetFile = new File(filesDir, str);
            File tempFile = new File(filesDir, str + ".tmp");
            if (!isInsideDir(filesDir, targetFile) || !isInsideDir(filesDir, tempFile)) {
                throw new IllegalArgumentException("Target file name resolves outside of " + filesDir.getAbsolutePath() + ": " + str);
            }
            if (tempFile.exists()) {
                tempFile.delete();
            }
            int patchResult = ApkPatcher.patch(baseApk.getAbsolutePath(), tempFile.getAbsolutePath(), file.getAbsolutePath());
            if (patchResult != 0) {
                tempFile.delete();
                throw new SelsaZaException("bspatch JNI failed with exit code " + patchResult);
            }
            String expectedSha = expectedSha256;
            if (expectedSha != null && !StringsKt.isBlank(expectedSha)) {
                String returnedTargetFile = ApkPatcher.computeSha256(tempFile);
                if (returnedTargetFile == null ? expectedSha != null : !returnedTargetFile.equalsIgnoreCase(expectedSha)) {
                    tempFile.delete();
                    throw new K1.c_2("Synthesized APK hash mismatch! Expected: " + expectedSha + ", Actual: " + returnedTargetFile);
                }
            }
            if (targetFile.exists()) {
                targetFile.delete();
            }
            if (!tempFile.renameTo(targetFile)) {
                // rename can fail across file systems; copy instead
                FilesKt.copyTo(tempFile, targetFile, false, ConstantsKt.DEFAULT_BUFFER_SIZE);
                tempFile.delete();
            }
            resultObj = targetFile;
        } catch (Throwable th) {
            resultObj = ResultKt.createFailure(th);
        }
        return resultObj;
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }
}
