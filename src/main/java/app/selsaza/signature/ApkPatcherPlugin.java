package app.selsaza.signature;

import M3.l_2;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.hianthroid.eibapp.patch.ApkPatcher;

import j2.i;

import java.io.File;
import java.io.IOException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ApkPatcherPlugin implements I3.b_2, l_2 {
    public i channel;
    public Context context;
    public final CoroutineScope scope;

    public ApkPatcherPlugin() {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    }

    @Override
    public final void onAttachedToEngine(I3.a_2 flutterPluginBinding) {
        context = flutterPluginBinding.a;
        channel = new i(flutterPluginBinding.c, "com.hianthroid.eibapp/apk_patcher");
        channel.H(this);
    }

    @Override
    public final void onDetachedFromEngine(I3.a_2 binding) {
        i iVar = channel;
        if (iVar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            throw null;
        }

        iVar.H(null);
        context = null;
    }

    @Override
    public final void k(j2.e_2 call, L3.i result) {
        Intrinsics.checkNotNullParameter(call, "call");
        Context context = this.context;
        if (context == null) {
            result.a("NO_CONTEXT", "Application context is null", null);
            return;
        }
        String str = (String) call.q;
        if (str != null) {
            switch (str.hashCode()) {
                case 291939470:
                    if (str.equals("hasSufficientSpace")) {
                        Number number = (Number) call.w("requiredBytes");
                        long j = number != null ? number.longValue() : 157286400L;
                        ApkPatcher patcher = ApkPatcher.INSTANCE;
                        result.c(context.getCacheDir().getUsableSpace() >= j);
                        return;
                    }
                    break;
                case 862494490:
                    if (str.equals("getBaseApkPath")) {
                        String sourceDir = context.getApplicationInfo().sourceDir;
                        result.c(sourceDir != null ? sourceDir : "");
                        return;
                    }
                    break;
                case 862591154:
                    if (str.equals("getBaseApkSign")) {
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new BaseSignatureTask(context, result).run(c));
                        return;
                    }
                    break;
                case 900412033:
                    if (str.equals("installApk")) {
                        try {
                            String str2 = (String) call.w("filePath");
                            String str3 = (String) call.w("fileName");
                            
                            String targetFileName = str3 != null ? str3 : "dollia-update.apk";
                            File synthesizedFile;
                            if (str2 != null && !StringsKt.isBlank(str2)) {
                                synthesizedFile = new File(str2);
                            } else {
                                // fall back to default synthesized path in cache
                                ApkPatcher patcher = ApkPatcher.INSTANCE;
                                File cacheDir = context.getCacheDir();
                                File updatesDir = new File(cacheDir, "updates");
                                if (!updatesDir.exists()) {
                                    updatesDir.mkdirs();
                                }
                                synthesizedFile = new File(updatesDir, targetFileName);
                                if (!isInsideDir(updatesDir, synthesizedFile)) {
                                    throw new IllegalArgumentException("File name resolves outside of " + updatesDir.getAbsolutePath() + ": " + targetFileName);
                                }
                            }

                            if (!synthesizedFile.exists()) {
                                result.a("APK_NOT_FOUND", "APK file not found at " + synthesizedFile.getAbsolutePath(), null);
                                return;
                            }
                            
                            ApkPatcher patcher = ApkPatcher.INSTANCE;
                            Intent intent = ApkPatcher.createInstallIntent(context, synthesizedFile);
                            context.startActivity(intent);

                            result.c(Boolean.TRUE);
                            return;
                        } catch (Exception e) {
                            Log.e("ApkPatcherPlugin", "Failed to launch install intent", e);
                            result.a("INSTALL_ERROR", e.getMessage(), null);
                            return;
                        }
                    }
                    break;
                case 1019813965:
                    if (str.equals("synthesizeDiffApk")) {
                        String patchPath = (String) call.w("patchPath");
                        String expectedSha256 = (String) call.w("expectedSha256");
                        String str2 = (String) call.w("targetFileName");
                        String targetFileName = str2 != null ? str2 : "dollia-update.apk";

                        if (patchPath == null || StringsKt.isBlank(patchPath)) {
                            result.a("INVALID_ARGS", "patchPath must not be null or blank", null);
                            return;
                        }
                        File file = new File(patchPath);
                        if (!file.exists()) {
                            result.a("PATCH_NOT_FOUND", "Patch file does not exist at " + patchPath, null);
                            return;
                        }
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new DiffApkSynthesisTask(context, file, targetFileName, expectedSha256, result).run(c));
                        return;
                    }
                    break;
                case 1051878911:
                    if (str.equals("canRequestPackageInstalls")) {
                        ApkPatcher patcher = ApkPatcher.INSTANCE;
                        result.c(Build.VERSION.SDK_INT >= 26 ? context.getPackageManager().canRequestPackageInstalls() : true);
                        return;
                    }
                    break;
                case 1122095412:
                    if (str.equals("getAndroidId")) {
                        String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
                        result.c(string != null ? string : "");
                        return;
                    }
                    break;
                case 1647239786:
                    if (str.equals("isWifiConnected")) {
                        Object systemService = context.getSystemService("connectivity");
                        ConnectivityManager cm = (systemService instanceof ConnectivityManager) ? (ConnectivityManager) systemService : null;
                        boolean isWifi = false;
                        if (cm != null) {
                            NetworkCapabilities activeNetwork = cm.getNetworkCapabilities(cm.getActiveNetwork());
                            if (activeNetwork != null && activeNetwork.hasTransport(1)) {
                                isWifi = true;
                            }
                        }
                        result.c(isWifi);
                        return;
                    }
                    break;
                case 1927968995:
                    if (str.equals("openInstallPermissionSettings")) {
                        try {
                            ApkPatcher patcher = ApkPatcher.INSTANCE;
                            context.startActivity(ApkPatcher.createPermissionSettingsIntent(context));

                            result.c(Boolean.TRUE);
                            return;
                        } catch (Exception e) {
                            Log.e("ApkPatcherPlugin", "Failed to open install permission settings", e);
                            result.a("SETTINGS_ERROR", e.getMessage(), null);
                            return;
                        }
                    }
                    break;
            }
        }
        result.b();
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }
}
