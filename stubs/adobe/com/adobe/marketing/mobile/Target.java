/*
 * Stand-in for the Adobe Experience Platform Mobile SDK 1.x: the Target extension. There is no
 * Target server here, so no location has content: each request is answered with the default
 * content its caller passed, and the caller takes its own fallback.
 */
package com.adobe.marketing.mobile;

import java.util.List;

public final class Target {
    private Target() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.checkRegistration("Target");
    }

    public static void loadRequests(List<TargetRequest> requests, TargetParameters parameters) {
        if (requests == null) {
            return;
        }
        for (TargetRequest request : requests) {
            if (request != null && request.getContentCallback() != null) {
                request.getContentCallback().call(request.getDefaultContent());
            }
        }
    }

    /** Nothing can be prefetched: the callback gets no error, and later loads answer the default content. */
    public static void prefetchContent(List<TargetPrefetch> prefetches, TargetParameters parameters, AdobeCallback<String> callback) {
        MobileCore.log("prefetch of " + (prefetches == null ? 0 : prefetches.size()) + " locations");
        if (callback != null) {
            callback.call(null);
        }
    }
}
