/*
 * Runs the plugin module much as the uni-app host would, but under Robolectric. It reads the
 * module class from the app's own plugin manifest, builds it, and hands it an instance that holds
 * the application Context. It then stores the input's real width and height with the shadow
 * metadata retriever and calls compress reflectively. Last, it pumps the main looper until a
 * result other than a progress report arrives. CompressTest reuses compress(options) for its
 * checks, while the test method only prints the results.
 */
package com.ba.videocompressor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.FrameGrabber;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;
import io.dcloud.feature.uniapp.common.UniSDKInstance;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the uni-app host under Robolectric, which stands for Android here, and compresses one
 * video: mvn -q test -Dtest=CompressExample -Doptions='{"path":"/abs/in.mp4","quality":2}'
 */
@RunWith(RobolectricTestRunner.class)
public class CompressExample {

    @Test
    public void compress() throws Exception {
        // Prints every result in arrival order, progress reports first, as one JSON line each.
        for (JSONObject result : compress(JSON.parseObject(System.getProperty("options")))) {
            System.out.println(result.toJSONString());
        }
    }

    /**
     * Creates the module that the app's dcloud_uniplugins.json registers, calls its compress on
     * the main thread as the JS side would, and returns every callback result, the final one last.
     */
    static List<JSONObject> compress(JSONObject options) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject plugins;
        // Reading the app's own manifest means the test builds whichever module class the app
        // registers, not a fixed one.
        try (InputStream in = context.getAssets().open("dcloud_uniplugins.json")) {
            plugins = JSON.parseObject(in, JSONObject.class);
        }
        // Only the first plugin of the first group is taken; any further entries in the manifest
        // are never tried.
        JSONObject plugin = plugins.getJSONArray("nativePlugins").getJSONObject(0)
                .getJSONArray("plugins").getJSONObject(0);
        // The class needs a public no-argument constructor, and the cast fails unless the class
        // extends UniModule.
        UniModule module = (UniModule) Class.forName(plugin.getString("class")).newInstance();
        // No host runs here, so the instance the host would hand over is set by hand, holding the
        // application Context.
        module.mUniSDKInstance = new UniSDKInstance(context);
        // Without a path nothing is measured, but compress is still called so that the module can
        // answer with its own error.
        if (options != null && options.containsKey("path")) {
            tellRetriever(options.getString("path"));
        }

        // A copy-on-write list lets callbacks add results from any thread while the loop below
        // reads it.
        final List<JSONObject> results = new CopyOnWriteArrayList<>();
        UniJSCallback callback = new UniJSCallback() {
            // Both callback kinds feed one list, so results keep their arrival order whichever
            // kind the module uses.
            @Override
            public void invoke(Object data) {
                results.add((JSONObject) data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                results.add((JSONObject) data);
            }
        };
        // Method.invoke wraps any exception that compress throws in an InvocationTargetException.
        module.getClass().getMethod("compress", JSONObject.class, UniJSCallback.class)
                .invoke(module, options, callback);
        // Loops until the newest result is not a progress report (code 2); getIntValue gives 0 for
        // a missing code, so a final result without one also ends the wait.
        while (results.isEmpty() || results.get(results.size() - 1).getIntValue("code") == 2) {
            // Robolectric's main looper runs posted tasks only when idled, so this is where
            // callbacks posted to the main thread get delivered.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return results;
    }

    /** Tells Android's metadata retriever the real size of the video, as a device would read it. */
    private static void tellRetriever(String path) {
        String file = path.startsWith("file:") ? Uri.parse(path).getPath() : path;
        try (FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(file)) {
            grabber.start();
            // From here on, the shadow retriever answers width and height queries for this exact
            // path with these strings.
            ShadowMediaMetadataRetriever.addMetadata(file,
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(grabber.getImageWidth()));
            ShadowMediaMetadataRetriever.addMetadata(file,
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(grabber.getImageHeight()));
        } catch (FrameGrabber.Exception e) {
            // not a video: a device's retriever reads no size from it either
        }
    }
}
