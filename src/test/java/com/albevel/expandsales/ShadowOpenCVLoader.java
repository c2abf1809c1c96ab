package com.albevel.expandsales;

import org.opencv.android.OpenCVLoader;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * What OpenCV's Android loader does on a phone: it loads OpenCV's native library and answers
 * true. The AAR's natives are built for Android, so here the same 4.9.0 library built for this
 * host (org.openpnp:opencv, linux x86_64 or ARMv8) is loaded for the AAR's org.opencv bindings.
 */
@Implements(OpenCVLoader.class)
public class ShadowOpenCVLoader {

    @Implementation
    protected static boolean initDebug() {
        nu.pattern.OpenCV.loadLocally();
        return true;
    }
}
