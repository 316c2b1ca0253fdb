package io.dcloud.feature.uniapp.bridge;

/**
 * Stand-in for the uni-app host's callback to a JS function; the host implements it.
 */
public interface UniJSCallback {

    /** Hands data to the JS callback, which may then be released. */
    void invoke(Object data);

    /** Hands data to the JS callback and keeps it for later calls. */
    void invokeAndKeepAlive(Object data);
}
