/*
 * Stand-in for the Adobe Experience Platform Mobile SDK 1.x: the mbox parameters of a Target
 * request.
 */
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.Map;

public class TargetParameters {
    private final Map<String, String> parameters;

    private TargetParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    public static class Builder {
        private final Map<String, String> parameters = new HashMap<>();

        public Builder parameters(Map<String, String> parameters) {
            if (parameters != null) {
                this.parameters.putAll(parameters);
            }
            return this;
        }

        public TargetParameters build() {
            return new TargetParameters(new HashMap<>(parameters));
        }
    }
}
