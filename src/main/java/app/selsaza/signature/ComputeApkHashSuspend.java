/*
 * Suspend lambda that computes the SHA-256 of one APK file through ApkPatcher.computeSha256.
 * invoke uses create to build a fresh copy bound to the given continuation, then runs it at once.
 */
package app.selsaza.signature;

import com.hianthroid.eibapp.patch.ApkPatcher;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ComputeApkHashSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File apkFile;

    public ComputeApkHashSuspend(File file, Continuation continuation) {
        super(2, continuation);
        apkFile = file;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ComputeApkHashSuspend) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ComputeApkHashSuspend(apkFile, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if resumed with a failure, before any hashing is done.
        ResultKt.throwOnFailure(result);
        return ApkPatcher.computeSha256(apkFile);
    }
}
