/*
 * Flutter plugin that answers calls on one method channel for an in-app APK update flow. It covers
 * free-space and Wi-Fi checks, the base APK path and signature, the device ID, diff-patch
 * synthesis, install permission and installation. Attaching registers the channel; detaching
 * unregisters it and clears the shared context, without which onMethodCall replies NO_CONTEXT.
 * Quick queries reply at once, while signature and synthesis run as coroutines on the main
 * dispatcher and reply through the result they are given.
 */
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
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ApkPatcherPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    public MethodChannel channel;
    public Context context;
    public final CoroutineScope scope;

    public ApkPatcherPlugin() {
        // Coroutines launched from onMethodCall start on the main thread.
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
        // Detaching without a prior attach throws UninitializedPropertyAccessException; the throw
        // null after it is never reached.
        if (channel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            throw null;
        }

        channel.setMethodCallHandler(null);
        // Clearing the context makes any later call reply NO_CONTEXT.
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
        String method = call.method;
        if (method != null) {
            switch (method) {
                case "hasSufficientSpace":
                    Number requiredBytes = call.argument("requiredBytes");
                    // A missing argument falls back to 157286400 bytes (150 MiB). Any Number is
                    // accepted, so an Integer sent from Dart is widened to long.
                    long required = requiredBytes != null ? requiredBytes.longValue() : 157286400L;
                    // Measured on the cache directory, which is where the updates directory lives.
                    result.success(context.getCacheDir().getUsableSpace() >= required);
                    return;
                case "getBaseApkPath":
                    String sourceDir = context.getApplicationInfo().sourceDir;
                    // Empty string instead of null, so the caller gets a String in both cases.
                    result.success(sourceDir != null ? sourceDir : "");
                    return;
                case "getBaseApkSign":
                    // The answer comes from the task; this branch returns right after launching
                    // it.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new BaseSignatureTask(context, result).run(c));
                    return;
                case "installApk":
                    try {
                        String filePath = call.argument("filePath");
                        String fileName = call.argument("fileName");
                        
                        String targetFileName = fileName != null ? fileName : "dollia-update.apk";
                        File synthesizedFile;
                        // A non-blank filePath is used as given, without the directory check;
                        // otherwise the file name is resolved under cache/updates.
                        if (filePath != null && !StringsKt.isBlank(filePath)) {
                            synthesizedFile = new File(filePath);
                        } else {
                            // fall back to default synthesized path in cache
                            File cacheDir = context.getCacheDir();
                            File updatesDir = new File(cacheDir, "updates");
                            if (!updatesDir.exists()) {
                                updatesDir.mkdirs();
                            }
                            synthesizedFile = new File(updatesDir, targetFileName);
                            // Rejects names that escape the directory: for example, ../x.apk
                            // canonicalises to cache/x.apk. The exception is caught below and
                            // reported as INSTALL_ERROR.
                            if (!isInsideDir(updatesDir, synthesizedFile)) {
                                throw new IllegalArgumentException("File name resolves outside of " + updatesDir.getAbsolutePath() + ": " + targetFileName);
                            }
                        }

                        if (!synthesizedFile.exists()) {
                            result.error("APK_NOT_FOUND", "APK file not found at " + synthesizedFile.getAbsolutePath(), null);
                            return;
                        }
                        
                        // Any failure to build or start the install activity is reported as
                        // INSTALL_ERROR instead of propagating to the channel.
                        Intent intent = ApkPatcher.createInstallIntent(context, synthesizedFile);
                        context.startActivity(intent);

                        result.success(Boolean.TRUE);
                        return;
                    } catch (Exception e) {
                        Log.e("ApkPatcherPlugin", "Failed to launch install intent", e);
                        result.error("INSTALL_ERROR", e.getMessage(), null);
                        return;
                    }
                case "synthesizeDiffApk":
                    String patchPath = call.argument("patchPath");
                    String expectedSha256 = call.argument("expectedSha256");
                    String fileName = call.argument("targetFileName");
                    // Same default name as installApk, so a synthesized file lands where
                    // installApk looks when it is called without filePath.
                    String targetFileName = fileName != null ? fileName : "dollia-update.apk";

                    // Arguments are checked here, so bad input is answered synchronously before
                    // any coroutine starts; expectedSha256 may be null.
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
                case "canRequestPackageInstalls":
                    // Before API 26 there is no per-app install permission query, so true is
                    // returned.
                    result.success(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? context.getPackageManager().canRequestPackageInstalls() : true);
                    return;
                case "getAndroidId":
                    String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    result.success(androidId != null ? androidId : "");
                    return;
                case "isWifiConnected":
                    Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // Cast only when the service really is a ConnectivityManager; otherwise the
                    // answer stays false.
                    ConnectivityManager cm = (systemService instanceof ConnectivityManager) ? (ConnectivityManager) systemService : null;
                    boolean isWifi = false;
                    if (cm != null) {
                        // Wi-Fi means the active network has the Wi-Fi transport; no active
                        // network or no capabilities yields false.
                        NetworkCapabilities activeNetwork = cm.getNetworkCapabilities(cm.getActiveNetwork());
                        if (activeNetwork != null && activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            isWifi = true;
                        }
                    }
                    result.success(isWifi);
                    return;
                case "openInstallPermissionSettings":
                    try {
                        // Failure to open the settings screen is reported as SETTINGS_ERROR rather
                        // than thrown.
                        context.startActivity(ApkPatcher.createPermissionSettingsIntent(context));

                        result.success(Boolean.TRUE);
                        return;
                    } catch (Exception e) {
                        Log.e("ApkPatcherPlugin", "Failed to open install permission settings", e);
                        result.error("SETTINGS_ERROR", e.getMessage(), null);
                        return;
                    }
            }
        }
        // Reached for a null method name and for any name not matched above, since every matched
        // branch returns first.
        result.notImplemented();
    }

    /**
     * Canonical paths resolve .. and symbolic links. The appended separator keeps a sibling such
     * as cache/updates2/x from counting as inside cache/updates. An IOException from
     * canonicalising propagates to the caller.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }
}
