/*
 * Stand-in for the Adobe Experience Platform Mobile SDK 1.x: one location to prefetch.
 */
package com.adobe.marketing.mobile;

public class TargetPrefetch {
    private final String mboxName;
    private final TargetParameters targetParameters;

    public TargetPrefetch(String mboxName, TargetParameters targetParameters) {
        this.mboxName = mboxName;
        this.targetParameters = targetParameters;
    }
}
