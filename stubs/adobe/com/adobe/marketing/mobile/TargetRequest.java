/*
 * Stand-in for the Adobe Experience Platform Mobile SDK 1.x: one location to load, with the
 * content to use when Target has none and the callback that gets the answer.
 */
package com.adobe.marketing.mobile;

public class TargetRequest extends TargetPrefetch {
    private final String defaultContent;
    private final AdobeCallback<String> contentCallback;

    public TargetRequest(String mboxName, TargetParameters targetParameters, String defaultContent, AdobeCallback<String> contentCallback) {
        super(mboxName, targetParameters);
        this.defaultContent = defaultContent;
        this.contentCallback = contentCallback;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public AdobeCallback<String> getContentCallback() {
        return contentCallback;
    }
}
