/*
 * Continuation for a suspended ApkPatcher.synthesizeDiffApk call, holding the value it resumes
 * with and its state label.
 */
package app.selsaza.signature;

import com.hianthroid.eibapp.patch.ApkPatcher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PatchApkContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ApkPatcher patcher;

    public PatchApkContinuation(ApkPatcher apkPatcher, ContinuationImpl continuation) {
        super(continuation);
        patcher = apkPatcher;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        result = outcome;
        // Sets the top bit of label, then re-enters synthesizeDiffApk with null arguments and this
        // object as the continuation.
        label |= 0x80000000;
        return patcher.synthesizeDiffApk(null, null, null, null, this);
    }
}
