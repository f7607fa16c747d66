/*
 * Stand-in for the Helpshift SDK's options of a support screen (see Support): keeps what it is
 * given.
 */
package com.helpshift.support;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * Only kept and printed for the log line of Support.showFAQs, whereas the SDK uses them to offer
 * contact us and to attach the issue fields and metadata to tickets.
 */
public class ApiConfig {
    private final Support.EnableContactUs enableContactUs;
    private final Map<String, String[]> customIssueFields;
    private final Metadata customMetadata;

    private ApiConfig(Builder builder) {
        enableContactUs = builder.enableContactUs;
        customIssueFields = builder.customIssueFields;
        customMetadata = builder.customMetadata;
    }

    /** Contact us, the issue fields as [type, value] and the metadata, each in key order. */
    @Override
    public String toString() {
        Map<String, String> fields = new TreeMap<>();
        if (customIssueFields != null) {
            for (Map.Entry<String, String[]> field : customIssueFields.entrySet()) {
                fields.put(field.getKey(), Arrays.toString(field.getValue()));
            }
        }
        return "contact us " + enableContactUs + ", issue fields " + fields + ", metadata " + customMetadata;
    }

    public static class Builder {
        private Support.EnableContactUs enableContactUs;
        private Map<String, String[]> customIssueFields;
        private Metadata customMetadata;

        public Builder setEnableContactUs(Support.EnableContactUs enableContactUs) {
            this.enableContactUs = enableContactUs;
            return this;
        }

        public Builder setCustomIssueFields(Map<String, String[]> customIssueFields) {
            this.customIssueFields = customIssueFields;
            return this;
        }

        public Builder setCustomMetadata(Metadata customMetadata) {
            this.customMetadata = customMetadata;
            return this;
        }

        public ApiConfig build() {
            return new ApiConfig(this);
        }
    }
}
