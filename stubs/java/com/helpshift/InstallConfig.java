/*
 * Stand-in for the Helpshift SDK's install options (see Core): keeps what it is given.
 */
package com.helpshift;

/**
 * Only kept and printed for Core's install log, whereas the SDK applies them to its notifications,
 * logging and screen orientation.
 */
public class InstallConfig {
    private final boolean enableInAppNotification;
    private final boolean enableLogging;
    private final int screenOrientation;

    private InstallConfig(Builder builder) {
        enableInAppNotification = builder.enableInAppNotification;
        enableLogging = builder.enableLogging;
        screenOrientation = builder.screenOrientation;
    }

    @Override
    public String toString() {
        return "in-app notifications " + enableInAppNotification + ", logging " + enableLogging
                + ", screen orientation " + screenOrientation;
    }

    public static class Builder {
        private boolean enableInAppNotification;
        private boolean enableLogging;
        private int screenOrientation;

        public Builder setEnableInAppNotification(boolean enable) {
            enableInAppNotification = enable;
            return this;
        }

        public Builder setEnableLogging(boolean enable) {
            enableLogging = enable;
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            screenOrientation = orientation;
            return this;
        }

        public InstallConfig build() {
            return new InstallConfig(this);
        }
    }
}
