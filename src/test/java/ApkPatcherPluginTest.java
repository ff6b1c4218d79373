/*
 * Tests ApkPatcherPlugin through its method channel, comparing the reply text of each call sent
 * with PluginExample.call. Files are written to the application's cache directory. The base APK is
 * chosen by setting sourceDir in the application info before a call. The tests cover detaching,
 * space and device queries, the base APK's path and SHA-256, install and settings intents, and
 * diff-APK synthesis with its failure replies.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.Settings;

import app.selsaza.signature.ApkPatcherPlugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class ApkPatcherPluginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(app);
    private final ApkPatcherPlugin plugin = new ApkPatcherPlugin();
    private MethodChannel.MethodCallHandler handler;

    /**
     * Runs before every test, so each test starts with the plugin attached and its handler taken
     * from the messenger.
     */
    @Before
    public void attach() {
        plugin.onAttachedToEngine(binding);
        handler = binding.getBinaryMessenger().handlers.get("com.hianthroid.eibapp/apk_patcher");
    }

    /**
     * Pairs the varargs as key, value, key, value; an odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private String call(String method, Object... keysAndValues) {
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return PluginExample.call(handler, method, arguments);
    }

    /**
     * Files.write truncates an existing file, so a test that reuses a name such as base.apk gets
     * only its own bytes.
     */
    private File file(String name, byte[] bytes) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Test
    public void detachUnregistersAndLeavesNoContext() {
        // After detaching, the messenger no longer holds the handler, yet the handler taken in
        // attach still answers, with NO_CONTEXT.
        plugin.onDetachedFromEngine(binding);
        assertNull(binding.getBinaryMessenger().handlers.get("com.hianthroid.eibapp/apk_patcher"));
        assertEquals("error NO_CONTEXT: Application context is null", call("getBaseApkPath"));
    }

    @Test
    public void answersSpaceAndDeviceQuestions() {
        // One byte fits in the free space and Long.MAX_VALUE cannot, so both the true and the
        // false reply are checked.
        assertEquals("value: true", call("hasSufficientSpace", "requiredBytes", 1L));
        assertEquals("value: false", call("hasSufficientSpace", "requiredBytes", Long.MAX_VALUE));
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals("value: true", call("canRequestPackageInstalls"));
        // With no android_id set, the reply is an empty string, not an error.
        assertEquals("value: ", call("getAndroidId"));
        Settings.Secure.putString(app.getContentResolver(), "android_id", "4f2a");
        assertEquals("value: 4f2a", call("getAndroidId"));
        assertEquals("value: false", call("isWifiConnected"));
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // isWifiConnected turns true only once the active network's capabilities include the Wi-Fi
        // transport.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        assertEquals("value: true", call("isWifiConnected"));
        // A method name the handler does not know is answered with notImplemented.
        assertEquals("not implemented", call("uninstall"));
    }

    @Test
    public void pathAndSignOfTheBaseApk() throws Exception {
        File apk = file("base.apk", "abc".getBytes());
        app.getApplicationInfo().sourceDir = apk.getPath();
        assertEquals("value: " + apk, call("getBaseApkPath"));
        // The expected hex is the SHA-256 of the three bytes abc written above.
        assertEquals("value: ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", call("getBaseApkSign"));
        // A missing file gives NOT_FOUND, and the cache directory, which exists but is not a file,
        // gives HASH_ERROR. A null sourceDir gives NO_SOURCE_DIR, while the path call answers an
        // empty value.
        app.getApplicationInfo().sourceDir = apk + ".gone";
        assertTrue(call("getBaseApkSign").startsWith("error NOT_FOUND"));
        app.getApplicationInfo().sourceDir = app.getCacheDir().getPath();
        assertTrue(call("getBaseApkSign").startsWith("error HASH_ERROR"));
        app.getApplicationInfo().sourceDir = null;
        assertEquals("value: ", call("getBaseApkPath"));
        assertTrue(call("getBaseApkSign").startsWith("error NO_SOURCE_DIR"));
    }

    @Test
    public void startsInstallAndSettingsIntents() throws Exception {
        File apk = file("update.apk", new byte[] {1});
        // The started activity is read back from the shadow application to check its action, file
        // URI and MIME type.
        assertEquals("value: true", call("installApk", "filePath", apk.getPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // With fileName instead of filePath, a name matching no file gives APK_NOT_FOUND, and one
        // climbing out with ../ gives INSTALL_ERROR.
        assertTrue(call("installApk", "fileName", "none.apk").startsWith("error APK_NOT_FOUND"));
        assertTrue(call("installApk", "fileName", "../../base.apk").startsWith("error INSTALL_ERROR"));
        assertEquals("value: true", call("openInstallPermissionSettings"));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void synthesizesThePatchedApk() throws Exception {
        byte[] base = "the base apk, version one".getBytes();
        byte[] update = "the base apk, version two and more".getBytes();
        app.getApplicationInfo().sourceDir = file("base.apk", base).getPath();
        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        // The patch is made by jbsdiff from the base bytes to the update bytes, so applying it to
        // base.apk must give back the update exactly, as the byte comparison below checks.
        io.sigpipe.jbsdiff.Diff.diff(base, update, patch);
        String patchPath = file("update.patch", patch.toByteArray()).getPath();
        // The output is expected at updates/next.apk under the cache directory, from the
        // targetFileName passed to the call.
        File target = new File(app.getCacheDir(), "updates/next.apk");
        assertTrue(call("synthesizeDiffApk", "patchPath", patchPath, "targetFileName", "next.apk")
                .startsWith("value: {success=true, filePath=" + target));
        assertArrayEquals(update, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void reportsSynthesisFailures() throws Exception {
        app.getApplicationInfo().sourceDir = file("base.apk", new byte[] {1, 2}).getPath();
        String badPatch = file("bad.patch", new byte[] {3}).getPath();
        // A one-byte file is no valid patch, so bspatch fails; the reply is a success=false map,
        // not a channel error.
        assertTrue(call("synthesizeDiffApk", "patchPath", badPatch)
                .startsWith("value: {success=false, error=bspatch JNI failed with exit code"));
        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        io.sigpipe.jbsdiff.Diff.diff(new byte[] {1, 2}, new byte[] {1, 2, 3}, patch);
        String patchPath = file("good.patch", patch.toByteArray()).getPath();
        // The good patch applies, but its hash cannot equal 00, so the expectedSha256 check fails.
        assertTrue(call("synthesizeDiffApk", "patchPath", patchPath, "expectedSha256", "00")
                .startsWith("value: {success=false, error=Synthesized APK hash mismatch! Expected: 00"));
        // ../x.apk would leave the target directory, so the name is refused before anything is
        // written.
        assertTrue(call("synthesizeDiffApk", "patchPath", patchPath, "targetFileName", "../x.apk")
                .startsWith("value: {success=false, error=Target file name resolves outside"));
        // A blank patch path and a missing patch file are answered as channel errors rather than
        // as a result map.
        assertTrue(call("synthesizeDiffApk", "patchPath", " ").startsWith("error INVALID_ARGS"));
        assertTrue(call("synthesizeDiffApk", "patchPath", patchPath + ".gone").startsWith("error PATCH_NOT_FOUND"));
    }
}
