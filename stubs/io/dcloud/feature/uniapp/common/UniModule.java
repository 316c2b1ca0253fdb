/*
 * Only the instance field is kept; the host's base class also offers lifecycle hooks.
 */
package io.dcloud.feature.uniapp.common;

/**
 * Stand-in for the uni-app host's module base class: the host creates the module and hands it
 * the instance that it runs in.
 */
public class UniModule {

    public UniSDKInstance mUniSDKInstance;
}
