package app.selsaza.signature;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.hianthroid.eibapp.patch.ApkPatcher;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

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

public final class ApkPatcherPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    public MethodChannel channel;
    public Context context;
    public final CoroutineScope scope;

    public ApkPatcherPlugin() {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    }

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        context = flutterPluginBinding.getApplicationContext();
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "com.hianthroid.eibapp/apk_patcher");
        channel.setMethodCallHandler(this);
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        MethodChannel iVar = channel;
        if (iVar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            throw null;
        }

        iVar.setMethodCallHandler(null);
        context = null;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        Context context = this.context;
        if (context == null) {
            result.error("NO_CONTEXT", "Application context is null", null);
            return;
        }
        String str = (String) call.method;
        if (str != null) {
            switch (str.hashCode()) {
                case 291939470:
                    if (str.equals("hasSufficientSpace")) {
                        Number number = (Number) call.argument("requiredBytes");
                        long j = number != null ? number.longValue() : 157286400L;
                        ApkPatcher patcher = ApkPatcher.INSTANCE;
                        result.success(context.getCacheDir().getUsableSpace() >= j);
                        return;
                    }
                    break;
                case 862494490:
                    if (str.equals("getBaseApkPath")) {
                        String sourceDir = context.getApplicationInfo().sourceDir;
                        result.success(sourceDir != null ? sourceDir : "");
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
                            String str2 = (String) call.argument("filePath");
                            String str3 = (String) call.argument("fileName");
                            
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
                                result.error("APK_NOT_FOUND", "APK file not found at " + synthesizedFile.getAbsolutePath(), null);
                                return;
                            }
                            
                            ApkPatcher patcher = ApkPatcher.INSTANCE;
                            Intent intent = ApkPatcher.createInstallIntent(context, synthesizedFile);
                            context.startActivity(intent);

                            result.success(Boolean.TRUE);
                            return;
                        } catch (Exception e) {
                            Log.e("ApkPatcherPlugin", "Failed to launch install intent", e);
                            result.error("INSTALL_ERROR", e.getMessage(), null);
                            return;
                        }
                    }
                    break;
                case 1019813965:
                    if (str.equals("synthesizeDiffApk")) {
                        String patchPath = (String) call.argument("patchPath");
                        String expectedSha256 = (String) call.argument("expectedSha256");
                        String str2 = (String) call.argument("targetFileName");
                        String targetFileName = str2 != null ? str2 : "dollia-update.apk";

                        if (patchPath == null || StringsKt.isBlank(patchPath)) {
                            result.error("INVALID_ARGS", "patchPath must not be null or blank", null);
                            return;
                        }
                        File file = new File(patchPath);
                        if (!file.exists()) {
                            result.error("PATCH_NOT_FOUND", "Patch file does not exist at " + patchPath, null);
                            return;
                        }
                        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new DiffApkSynthesisTask(context, file, targetFileName, expectedSha256, result).run(c));
                        return;
                    }
                    break;
                case 1051878911:
                    if (str.equals("canRequestPackageInstalls")) {
                        ApkPatcher patcher = ApkPatcher.INSTANCE;
                        result.success(Build.VERSION.SDK_INT >= 26 ? context.getPackageManager().canRequestPackageInstalls() : true);
                        return;
                    }
                    break;
                case 1122095412:
                    if (str.equals("getAndroidId")) {
                        String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
                        result.success(string != null ? string : "");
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
                        result.success(isWifi);
                        return;
                    }
                    break;
                case 1927968995:
                    if (str.equals("openInstallPermissionSettings")) {
                        try {
                            ApkPatcher patcher = ApkPatcher.INSTANCE;
                            context.startActivity(ApkPatcher.createPermissionSettingsIntent(context));

                            result.success(Boolean.TRUE);
                            return;
                        } catch (Exception e) {
                            Log.e("ApkPatcherPlugin", "Failed to open install permission settings", e);
                            result.error("SETTINGS_ERROR", e.getMessage(), null);
                            return;
                        }
                    }
                    break;
            }
        }
        result.notImplemented();
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }
}
