package app.selsaza.signature;

import com.hianthroid.eibapp.patch.ApkPatcher;

public final class PatchApkContinuation extends i4.c_2 {
    public Object result;
    public int label;
    public final ApkPatcher patcher;

    public PatchApkContinuation(ApkPatcher apkPatcher, i4.c_2 continuation) {
        super(continuation);
        patcher = apkPatcher;
    }

    @Override
    public final Object m(Object obj) {
        result = obj;
        label |= 0x80000000;
        Object res = patcher.synthesizeDiffApk(null, null, null, null, this);
        return res;
    }
}
