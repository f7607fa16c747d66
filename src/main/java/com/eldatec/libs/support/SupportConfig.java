package com.eldatec.libs.support;

/**
 * The help desk's credentials: the Helpshift app id and api key that SupportManager installs the
 * SDK with.
 */
public class SupportConfig {

    private String helpshiftApiKey;
    private String helpshiftAppId;

    public String getHelpshiftApiKey() {
        return helpshiftApiKey;
    }

    public void setHelpshiftApiKey(String helpshiftApiKey) {
        this.helpshiftApiKey = helpshiftApiKey;
    }

    public String getHelpshiftAppId() {
        return helpshiftAppId;
    }

    public void setHelpshiftAppId(String helpshiftAppId) {
        this.helpshiftAppId = helpshiftAppId;
    }

    @Override
    public String toString() {
        return "SupportConfig{helpshiftAppId=" + helpshiftAppId + ", helpshiftApiKey=" + helpshiftApiKey + "}";
    }
}
