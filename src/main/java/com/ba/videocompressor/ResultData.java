/*
 * A bare holder of public fields; the two-argument constructor leaves code and progress at 0, so
 * only progress reports need to set them.
 */
package com.ba.videocompressor;

/**
 * One result for the JS side: a progress report (code 2) or the final ok/msg.
 */
public class ResultData {

    public boolean ok;
    public String msg;
    public int code;
    public float progress;

    public ResultData() {
    }

    public ResultData(boolean ok, String msg) {
        this.ok = ok;
        this.msg = msg;
    }
}
