package com.hw.videoprocessor.util;

/**
 * Part of the video processing stand-in (see VideoProcessor): told how far a job has come.
 */
public interface VideoProgressListener {

    /** @param progress from 0 to 1 */
    void onProgress(float progress);
}
