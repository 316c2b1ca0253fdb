/*
 * Runs the plugin module end to end through CompressExample.compress on a synthetic H.264 clip,
 * then measures the written file with FFmpeg. The tests cover the quality presets and explicit
 * overrides, trimming with speed, file URIs, and the three failure answers. Each test gets a fresh
 * temporary folder, so in.mp4 and out.mp4 never carry over between tests. Within one test,
 * output() names the same file every time, so each check must run right after the compression it
 * measures.
 */
package com.ba.videocompressor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.bytedeco.ffmpeg.global.avcodec;
import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.FFmpegFrameRecorder;
import org.bytedeco.javacv.Frame;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class CompressTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Makes a busy video of 240x180, 2 s at 10 frames a second, and gives its path. */
    private String video() throws Exception {
        // newFile fails on a name that already exists, so video() can run only once per test.
        File file = folder.newFile("in.mp4");
        // A fixed seed makes the noise, and with it the encoded size, the same on every run.
        Random random = new Random(1);
        // The last argument is the audio channel count, so 0 gives a clip with no audio track.
        try (FFmpegFrameRecorder recorder = new FFmpegFrameRecorder(file, 240, 180, 0)) {
            recorder.setFormat("mp4");
            recorder.setVideoCodec(avcodec.AV_CODEC_ID_H264);
            recorder.setFrameRate(10);
            recorder.setVideoBitrate(2000000);
            recorder.start();
            Frame frame = new Frame(240, 180, Frame.DEPTH_UBYTE, 3);
            byte[] pixels = new byte[240 * 180 * 3];
            for (int i = 0; i < 20; i++) {
                for (int p = 0; p < pixels.length; p++) {
                    // Gives 8x8 pixel blocks whose shade shifts by 20 each frame, plus two bits of
                    // noise. For example, byte 7203 is pixel 2401, which sits at column 1 and row
                    // 10. That puts it in block (0, 1), so its value is 91 + i*20 before the
                    // noise.
                    pixels[p] = (byte) ((p / 3 % 240 / 8 * 37 + p / 720 / 8 * 91 + i * 20) ^ random.nextInt(4));
                }
                ((ByteBuffer) frame.image[0]).put(pixels).rewind();
                // 20 frames at 10 a second make the 2000000 µs length that the assertions expect.
                recorder.record(frame);
            }
        }
        return file.getAbsolutePath();
    }

    private String output() {
        // Only a path; no file exists there until a compression writes it.
        return new File(folder.getRoot(), "out.mp4").getPath();
    }

    private static JSONObject last(List<JSONObject> results) {
        return results.get(results.size() - 1);
    }

    private static void assertSuccess(List<JSONObject> results) {
        assertTrue(last(results).getBooleanValue("ok"));
        assertEquals("success", last(results).getString("msg"));
    }

    /** Checks the size of the video, its bitrate within 40% and its length within a frame. */
    private static void assertVideo(String path, int width, int height, int bitrate, long lengthUs) throws Exception {
        try (FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(path)) {
            grabber.start();
            assertEquals(width, grabber.getImageWidth());
            assertEquals(height, grabber.getImageHeight());
            // A bitrate of 0 skips the check, for runs whose output bitrate no test fixes.
            if (bitrate > 0) {
                // The tolerance is 40% of the expected value, so 108000 accepts anything from
                // 64800 to 151200.
                assertEquals(bitrate, grabber.getVideoBitrate(), bitrate * 0.4);
            }
            // 100000 µs is one frame at 10 frames a second.
            assertEquals(lengthUs, grabber.getLengthInTime(), 100000);
        }
    }

    @Test
    public void compressesAtQuality2IntoTheDefaultPathAfterProgress() throws Exception {
        List<JSONObject> results = CompressExample.compress(new JSONObject()
                .fluentPut("path", video()).fluentPut("quality", 2));

        assertSuccess(results);
        // Every result before the final one must be a progress report.
        List<JSONObject> progress = results.subList(0, results.size() - 1);
        assertFalse(progress.isEmpty());
        for (JSONObject report : progress) {
            assertTrue(report.getBooleanValue("ok"));
            assertEquals("progress", report.getString("msg"));
            assertEquals(2, report.getIntValue("code"));
        }
        // A delta of 0 allows no rounding, so the last report must be exactly 1.
        assertEquals(1f, last(progress).getFloatValue("progress"), 0);
        // With no outputPath given, the result is looked up as compress.mp4 in the app's external
        // files directory named compress.
        File out = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("compress"), "compress.mp4");
        // Quality 2 is expected to halve each side of the 240x180 input.
        assertVideo(out.getPath(), 120, 90, 108000, 2000000);
    }

    @Test
    public void presetsSetSizeAndBitrateAndExplicitOptionsWin() throws Exception {
        String in = video();
        // fluentPut changes this one object and returns it, so each later call keeps every earlier
        // key.
        JSONObject options = new JSONObject().fluentPut("path", in).fluentPut("outputPath", output());

        assertSuccess(CompressExample.compress(options.fluentPut("quality", 1)));
        assertVideo(output(), 160, 120, 576000, 2000000);
        assertSuccess(CompressExample.compress(options.fluentPut("quality", 3)));
        assertVideo(output(), 120, 90, 27000, 2000000);
        // Quality 7 lies outside 1 to 3, yet it yields the same size and bitrate as quality 1.
        assertSuccess(CompressExample.compress(options.fluentPut("quality", 7)));
        assertVideo(output(), 160, 120, 576000, 2000000);
        // Quality 7 is still set here, so this shows that explicit width, height and bitrate
        // override a preset.
        assertSuccess(CompressExample.compress(options.fluentPut("width", 200).fluentPut("height", 150)
                .fluentPut("bitrate", 300000)));
        assertVideo(output(), 200, 150, 300000, 2000000);
    }

    @Test
    public void trimsAndPlaysAtSpeed() throws Exception {
        // The trim from 500 to 1500 ms keeps 1 s of input, and at speed 2 that plays in 0.5 s,
        // hence the expected 500000 µs.
        assertSuccess(CompressExample.compress(new JSONObject().fluentPut("path", video())
                .fluentPut("outputPath", output()).fluentPut("startTimeMs", 500).fluentPut("endTimeMs", 1500)
                .fluentPut("speed", 2)));
        assertVideo(output(), 160, 120, 0, 500000);
    }

    @Test
    public void takesAFileUri() throws Exception {
        assertSuccess(CompressExample.compress(new JSONObject().fluentPut("path", "file://" + video())
                .fluentPut("outputPath", output())));
        // With no quality given, the size matches quality 1 at 160x120.
        assertVideo(output(), 160, 120, 0, 2000000);
    }

    @Test
    public void reportsMissingOptionsPathAndUnreadableFiles() throws Exception {
        // null options give a single failure answer carrying the module's message for bad
        // parameters.
        JSONObject result = last(CompressExample.compress(null));
        assertFalse(result.getBooleanValue("ok"));
        assertEquals("\u53c2\u6570\u9519\u8bef\uff01", result.getString("msg"));

        // Options without a path fail with a different message than null options do.
        result = last(CompressExample.compress(new JSONObject().fluentPut("quality", 2)));
        assertFalse(result.getBooleanValue("ok"));
        assertEquals("\u89c6\u9891\u8def\u5f84\u4e0d\u80fd\u4e3a\u7a7a\uff01", result.getString("msg"));

        // An existing file that is not a video: CompressExample stores no size for it, and the
        // module answers with the plain error message.
        result = last(CompressExample.compress(new JSONObject()
                .fluentPut("path", folder.newFile("notes.txt").getPath()).fluentPut("outputPath", output())));
        assertFalse(result.getBooleanValue("ok"));
        assertEquals("error", result.getString("msg"));
    }
}
