/*
 * Encodes with FFmpeg's H.264 and AAC encoders through JavaCV, instead of the Android media codecs
 * that the library drives, so output size and key frames can differ from those on a device.
 */
package com.hw.videoprocessor;

import android.content.Context;

import com.hw.videoprocessor.util.VideoProgressListener;

import org.bytedeco.ffmpeg.global.avcodec;
import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.FFmpegFrameRecorder;
import org.bytedeco.javacv.Frame;

/**
 * Working replacement for the video processing library, which no registry serves: it hands the
 * transcoding on to JavaCV with FFmpeg. The input is decoded, scaled to outWidth x outHeight (the
 * input's size where unset), cut to startTimeMs..endTimeMs, played at speed and written as H.264
 * in MP4 at the given bitrate and frame rate, with a key frame every iFrameInterval seconds (0:
 * every frame, negative: the first one only). Audio is carried over, but dropped when the speed
 * changes. Any failure throws.
 */
public class VideoProcessor {

    public static Processor processor(Context context) {
        // The context is never used in this stub, unlike the library, which keeps it in the
        // Processor it returns.
        return new Processor();
    }

    public static class Processor {
        private String input;
        private String output;
        private Integer outWidth;
        private Integer outHeight;
        private Integer startTimeMs;
        private Integer endTimeMs;
        private Float speed;
        private Integer bitrate;
        private Integer frameRate;
        private Integer iFrameInterval;
        private VideoProgressListener listener;

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor outWidth(int outWidth) {
            this.outWidth = outWidth;
            return this;
        }

        public Processor outHeight(int outHeight) {
            this.outHeight = outHeight;
            return this;
        }

        public Processor startTimeMs(int startTimeMs) {
            this.startTimeMs = startTimeMs;
            return this;
        }

        public Processor endTimeMs(int endTimeMs) {
            this.endTimeMs = endTimeMs;
            return this;
        }

        public Processor speed(float speed) {
            this.speed = speed;
            return this;
        }

        public Processor bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Processor frameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Processor iFrameInterval(int iFrameInterval) {
            this.iFrameInterval = iFrameInterval;
            return this;
        }

        public Processor progressListener(VideoProgressListener listener) {
            this.listener = listener;
            return this;
        }

        public void process() throws Exception {
            float rateOfPlay = speed == null ? 1 : speed;
            if (rateOfPlay <= 0) {
                throw new IllegalArgumentException("speed must be above 0: " + rateOfPlay);
            }
            try (FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(input)) {
                grabber.start();
                long startUs = startTimeMs == null ? 0 : startTimeMs * 1000L;
                long endUs = endTimeMs == null ? grabber.getLengthInTime() : endTimeMs * 1000L;
                double rate = frameRate == null ? grabber.getFrameRate() : frameRate;
                int audioChannels = rateOfPlay == 1 ? grabber.getAudioChannels() : 0;
                try (FFmpegFrameRecorder recorder = new FFmpegFrameRecorder(output,
                        outWidth == null ? grabber.getImageWidth() : outWidth,
                        outHeight == null ? grabber.getImageHeight() : outHeight, audioChannels)) {
                    recorder.setFormat("mp4");
                    recorder.setVideoCodec(avcodec.AV_CODEC_ID_H264);
                    recorder.setFrameRate(rate);
                    if (bitrate != null) {
                        recorder.setVideoBitrate(bitrate);
                    }
                    if (iFrameInterval != null) {
                        recorder.setGopSize(iFrameInterval < 0 ? Integer.MAX_VALUE
                                : Math.max(1, (int) Math.round(iFrameInterval * rate)));
                    }
                    if (audioChannels > 0) {
                        recorder.setAudioCodec(avcodec.AV_CODEC_ID_AAC);
                        recorder.setSampleRate(grabber.getSampleRate());
                    }
                    recorder.start();
                    if (startUs > 0) {
                        grabber.setTimestamp(startUs);
                    }
                    Frame frame;
                    while ((frame = grabber.grab()) != null && frame.timestamp < endUs) {
                        if (frame.timestamp < startUs) {
                            continue;
                        }
                        if (frame.samples != null && audioChannels > 0) {
                            recorder.record(frame);
                        }
                        if (frame.image == null) {
                            continue;
                        }
                        long frameNumber = Math.round((frame.timestamp - startUs) / rateOfPlay * rate / 1000000);
                        // frames that fall on one already written are dropped when played faster
                        if (frameNumber >= recorder.getFrameNumber()) {
                            recorder.setFrameNumber((int) frameNumber);
                            recorder.record(frame);
                        }
                        if (listener != null) {
                            listener.onProgress(Math.min(1f, (float) (frame.timestamp - startUs) / (endUs - startUs)));
                        }
                    }
                    recorder.stop();
                }
            }
            if (listener != null) {
                listener.onProgress(1f);
            }
        }
    }
}
