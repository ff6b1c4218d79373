package app.selsaza.signature;

import com.hianthroid.eibapp.patch.ApkPatcher;

import h4.h_2;

import i4.i;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import p4.p;

import y4.s_2;

public final class ComputeApkHashSuspend extends i implements p {
    public final File apkFile;

    public ComputeApkHashSuspend(File file, Continuation continuation) {
        super(2, continuation);
        apkFile = file;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((ComputeApkHashSuspend) j((s_2) obj, (Continuation) obj2)).m(Unit.INSTANCE);
    }

    @Override
    public final Continuation j(Object obj, Continuation continuation) {
        return new ComputeApkHashSuspend(apkFile, continuation);
    }

    @Override
    public final Object m(Object obj) {
        h_2.getCOROUTINE_SUSPENDED();
        kotlin.a_2.b(obj);
        ApkPatcher patcher = ApkPatcher.INSTANCE;
        return ApkPatcher.computeSha256(apkFile);
    }
}
