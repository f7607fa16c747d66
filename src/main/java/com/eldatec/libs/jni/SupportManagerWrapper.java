/*
 * Holds a support manager for an activity and collects extra key/value data to hand over when the
 * library asks for it. setup builds the manager from remote config, the billing manager and the
 * repo and proxy credentials, and it must come before showHelp. putExtraData may run before or
 * after setup, because the listener reads the map only when a ticket requests it.
 */
package com.eldatec.libs.jni;

import android.app.Activity;

import com.eldatec.bindings.iap.IAPHelper;
import com.eldatec.bindings.remoteconfig.RemoteConfigHelper;
import com.eldatec.libs.billing.BillingManager;
import com.eldatec.libs.jni.util.JNIUtils;
import com.eldatec.libs.remoteconfig.RemoteConfig;
import com.eldatec.libs.support.SupportListener;
import com.eldatec.libs.support.SupportManager;

import java.util.HashMap;
import java.util.Map;

public class SupportManagerWrapper implements SupportManagerJNI {

    private Activity activity;
    private SupportManager supportManager;
    private Map<String, Object> extraData;

    public SupportManagerWrapper(Activity activity) {
        this.activity = activity;
        this.extraData = new HashMap<>();
    }

    @Override
    public void setup(String repoName, String proxyUser, String proxyKey) {
        RemoteConfig remoteConfig = RemoteConfigHelper.getRemoteConfig();
        BillingManager billingManager = IAPHelper.getBillingManager();

        supportManager = SupportManager.init(activity)
                .withRemoteConfig(remoteConfig)
                .withBilling(billingManager)
                .withListener(new SupportListener() {
                    @Override
                    public void onTicketExtraDataRequested(Map<String, Object> extraData) {
                        // The parameter shadows the field, so the wrapper's map is named
                        // explicitly; its current entries are copied into the map the library
                        // supplies.
                        extraData.putAll(SupportManagerWrapper.this.extraData);
                    }
                })
                .withRepoName(repoName)
                .withProxyUser(proxyUser)
                .withProxyKey(proxyKey)
                .build();
    }

    @Override
    public void showHelp(String ticket) {
        // supportManager is assigned only in setup, so calling this first throws a
        // NullPointerException.
        supportManager.showHelp(activity, ticket);
    }

    @Override
    public void putExtraData(String key, byte[] value) {
        // A repeated key replaces the earlier value.
        this.extraData.put(key, JNIUtils.safeConvert(value));
    }
}
