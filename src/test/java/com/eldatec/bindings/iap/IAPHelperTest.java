/*
 * Drives the in-app purchase flow through IAPHelper's JNI entry points against StandInStore, whose
 * products, held purchases, signer and consume refusals each test sets. Two Robolectric shadows
 * record every callback the game would receive, in order, in one shared list. Each test clears
 * IAPHelper's statics, builds the activity, registers products and calls finishInitJNI with the
 * public half of a key pair that is made once and reused. pay then makes the store sign purchase
 * JSON with a chosen key. Billing work finishes on the main looper or other threads, so results
 * are read only after settle has let the callback list stop growing.
 */
package com.eldatec.bindings.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.StandInStore;
import com.cyrator.boomforce.AppActivity;
import com.eldatec.libs.analytics.AnalyticsJobsTest;
import com.eldatec.libs.billing.ProductInfo;
import com.eldatec.libs.billing.google.BillingResponse;
import com.eldatec.libs.jni.AnalyticsManagerWrapper;
import com.eldatec.libs.jni.BillingListenerWrapper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The purchase jobs, called as the game calls IAPHelper, against the billing stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {IAPHelperTest.ShadowIAPHelper.class, IAPHelperTest.ShadowBillingListenerWrapper.class})
public class IAPHelperTest {

    /** Records what reaches the game through IAPHelper's native methods. */
    @Implements(IAPHelper.class)
    public static class ShadowIAPHelper {
        /**
         * Shared by both shadows and cleared in startGame. Being a copy-on-write list, it lets
         * callbacks append from any thread while the test thread reads and clears it, with no
         * locking.
         */
        static final List<String> calls = new CopyOnWriteArrayList<>();

        @Implementation
        protected void notifyProductsLoaded(ProductInfo[] products) {
            List<String> list = new ArrayList<>();
            // Each product becomes sku/name/price, so the catalogue set up in startGame yields
            // entries such as coins/Coins/€0.99, in the order the products arrive.
            for (ProductInfo p : products) list.add(p.getSku() + "/" + p.getName() + "/" + p.getPrice());
            calls.add("productsLoaded " + list);
        }

        @Implementation
        protected void notifyPurchaseSuccess(String sku, String orderId, String token, boolean refunded) {
            // The entry ends with the refunded flag, which successOf expects to be false.
            calls.add("purchaseSuccess " + sku + " " + orderId + " " + token + " " + refunded);
        }

        @Implementation
        protected void notifyPurchaseFailure(String message) { calls.add("purchaseFailure " + message); }

        @Implementation
        protected void notifyUnavailablePurchase(String sku) { calls.add("unavailablePurchase " + sku); }

        @Implementation
        protected void notifyUnavailableRestore() { calls.add("unavailableRestore"); }

        @Implementation
        protected void notifyPurchaseCancelled(String sku) { calls.add("purchaseCancelled " + sku); }
    }

    /** Records the purchases that reach the game through the older BillingListenerWrapper. */
    @Implements(BillingListenerWrapper.class)
    public static class ShadowBillingListenerWrapper {
        @Implementation
        protected void notifyPurchaseSuccess(String sku, String orderId, String token, boolean restored) {
            // Writes into the same list as ShadowIAPHelper, with a wrapper prefix. settle
            // therefore also waits on purchases reported this way, and tests can tell the two
            // paths apart.
            ShadowIAPHelper.calls.add("wrapper purchaseSuccess " + sku + " " + orderId + " " + token + " " + restored);
        }
    }

    // Its public half is given to finishInitJNI, so purchases signed with any other pair fail
    // verification, as aPurchaseWithABadSignatureFails shows.
    private static KeyPair storeKeys;
    private ActivityController<AppActivity> controller;
    /** The JSON of each purchase the store signed. */
    private final List<String> signed = new CopyOnWriteArrayList<>();

    @Before
    public void startGame() throws Exception {
        AnalyticsJobsTest.newProcess();
        // Both fields are static, hence the null receiver; clearing them keeps helper and
        // billing-manager state from an earlier test from carrying over.
        for (String name : new String[]{"instance", "billingManager"}) {
            Field field = IAPHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        if (storeKeys == null) storeKeys = newKeys();
        StandInStore.products.clear();
        // gems is offered by the store but never registered below, which is why the loaded
        // catalogue lists only coins, no_ads and vip. vip is the one subscription, and each number
        // is the price times one million, 990000 for €0.99.
        StandInStore.products.addAll(Arrays.asList(
                new ProductDetails("coins", BillingClient.ProductType.INAPP, "Coins", "€0.99", 990000, "EUR"),
                new ProductDetails("no_ads", BillingClient.ProductType.INAPP, "No ads", "€2.99", 2990000, "EUR"),
                new ProductDetails("vip", BillingClient.ProductType.SUBS, "VIP", "€4.99", 4990000, "EUR"),
                new ProductDetails("gems", BillingClient.ProductType.INAPP, "Gems", "€1.99", 1990000, "EUR")));
        StandInStore.purchases.clear();
        // A null signer leaves the store unpaid, so purchase requests fail until pay sets one.
        StandInStore.signer = null;
        StandInStore.refusedConsumes = 0;
        ShadowIAPHelper.calls.clear();
        // The activity is built only after the store and the callback list are reset, and products
        // are registered before finishInitJNI so that billing starts with them.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Only coins is registered with true. It is the product whose purchase the tests expect
        // the store to consume, while no_ads stays owned and can be restored.
        jni("registerProductJNI", "coins", true);
        jni("registerProductJNI", "no_ads", false);
        jni("registerProductJNI", "vip", false);
        // The key is passed as the base64 of its X.509 encoding.
        jni("finishInitJNI", false, Base64.getEncoder().encodeToString(storeKeys.getPublic().getEncoded()));
    }

    @After
    public void endGame() {
        // Runs the activity through pause, stop and destroy so its lifecycle ends before the next
        // test builds a new one.
        controller.pause().stop().destroy();
    }

    private static KeyPair newKeys() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    /** The store is paid, and signs with these keys. */
    private void pay(KeyPair keys) {
        // Every JSON the store asks to sign is recorded in order: signed.get(0) is the first
        // purchase, and later entries come from later signing requests.
        StandInStore.signer = json -> {
            signed.add(json);
            try {
                // Signs the UTF-8 bytes with SHA1withRSA and returns the signature in base64, to
                // be checked against the key given to finishInitJNI.
                Signature signature = Signature.getInstance("SHA1withRSA");
                signature.initSign(keys.getPrivate());
                signature.update(json.getBytes(StandardCharsets.UTF_8));
                return Base64.getEncoder().encodeToString(signature.sign());
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        };
    }

    private static Object jni(String name, Object... args) throws Exception {
        // Finds the static entry point by name and argument count; see AnalyticsJobsTest.callJni.
        return AnalyticsJobsTest.callJni(IAPHelper.class, name, args);
    }

    /** Runs the main looper until no call has reached the game for a while. */
    private static List<String> settle() throws InterruptedException {
        // quiet counts consecutive rounds with no change in list size. size starts at -1, so the
        // first round always resets quiet to 0, and five unchanged rounds must follow. A call
        // therefore lasts at least six rounds of idle plus 20 ms sleep, about 120 ms, and any new
        // callback starts the count over.
        for (int quiet = 0, size = -1; quiet < 5; size = ShadowIAPHelper.calls.size()) {
            // Runs the tasks posted to the main looper; the sleep that follows gives other threads
            // time to post more before the size is compared.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            quiet = ShadowIAPHelper.calls.size() == size ? quiet + 1 : 0;
        }
        // Returns the live shared list, not a copy.
        return ShadowIAPHelper.calls;
    }

    /** Starts billing and forgets what the start sent. */
    private static void started() throws Exception {
        // Lets billing start and load its catalogue, then drops everything that produced, such as
        // productsLoaded, so assertions see only what the test triggers.
        settle();
        ShadowIAPHelper.calls.clear();
    }

    private String successOf(String sku) throws Exception {
        // Builds the entry expected for the first purchase the store signed, from its orderId and
        // purchaseToken with refunded false. This relies on that purchase being the first JSON
        // signed.
        JSONObject purchase = new JSONObject(signed.get(0));
        return "purchaseSuccess " + sku + " " + purchase.getString("orderId") + " " + purchase.getString("purchaseToken") + " false";
    }

    private static boolean acknowledged() throws Exception {
        // Reads the acknowledged flag of the first purchase the store still holds; get(0) throws
        // if none is held.
        return new JSONObject(StandInStore.purchases.get(0).getOriginalJson()).getBoolean("acknowledged");
    }

    @Test
    public void billingStartsWithTheRegisteredProducts() throws Exception {
        // Read before any looper run, so billing has not started yet.
        assertEquals(false, jni("isStartedJNI"));
        List<String> calls = settle();
        assertEquals(true, jni("isStartedJNI"));
        // Only the last call is checked, and gems is absent because it was never registered.
        assertEquals("productsLoaded [coins/Coins/€0.99, no_ads/No ads/€2.99, vip/VIP/€4.99]", calls.get(calls.size() - 1));
    }

    @Test
    public void catalogueIsLoadedOnRequest() throws Exception {
        started();
        // Removes coins from the store, so the reloaded list has two products.
        StandInStore.products.remove(0);
        jni("requestDataJNI");
        assertEquals(Arrays.asList("productsLoaded [no_ads/No ads/€2.99, vip/VIP/€4.99]"), settle());
    }

    @Test
    public void beforeBillingStartsPurchaseAndRestoreAreUnavailable() throws Exception {
        // Without a settle, billing has not started, and both calls report at once, synchronously.
        jni("requestPurchaseJNI", "coins", "shop");
        jni("restorePurchasesJNI");
        assertEquals(Arrays.asList("unavailablePurchase coins", "unavailableRestore"), ShadowIAPHelper.calls);
    }

    @Test
    public void theUnpaidStoreRefusesPurchasesAndSubscriptions() throws Exception {
        started();
        jni("requestPurchaseJNI", "coins", "shop");
        jni("requestSubscriptionJNI", "vip", "shop");
        // With no signer, both requests fail with the same message and the store holds nothing.
        assertEquals(Arrays.asList("purchaseFailure Purchase failed (unknown reason).",
                "purchaseFailure Purchase failed (unknown reason)."), settle());
        assertEquals(Collections.emptyList(), StandInStore.purchases);
    }

    @Test
    public void aPaidConsumableIsVerifiedConsumedAndReportedOnce() throws Exception {
        started();
        pay(storeKeys);
        jni("requestPurchaseJNI", "coins", "shop");
        assertEquals(Arrays.asList(successOf("coins")), settle());
        // The store's list is empty because the consume went through, and the single success shows
        // the purchase was reported once.
        assertEquals(Collections.emptyList(), StandInStore.purchases);
        // The second JSON the store signed carries acknowledged set to true.
        assertTrue(signed.get(1).contains("\"acknowledged\":true"));
    }

    @Test
    public void aRefusedConsumeIsRetriedOnceWithoutALoopWhileTheGameRestores() throws Exception {
        started();
        pay(storeKeys);
        // The store refuses the next consume once, leaving the purchase held.
        StandInStore.refusedConsumes = 1;
        jni("requestPurchaseJNI", "coins", "shop");
        // Settles, for at most 100 rounds, until the store has used its refusal.
        for (int i = 0; i < 100 && StandInStore.refusedConsumes > 0; i++) settle();
        // A restore while the consume is retried must not report the purchase a second time.
        jni("restorePurchasesJNI");
        // Waits until the retried consume empties the store.
        for (int i = 0; i < 100 && !StandInStore.purchases.isEmpty(); i++) settle();
        assertEquals(Arrays.asList(successOf("coins")), settle());
        assertEquals(Collections.emptyList(), StandInStore.purchases);
        // Counts consume failures logged under the IAP tag; more than one would mean the refusal
        // led to repeated retries.
        int failures = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IAP")) {
            if (item.msg.equals("Purchase consumed (coins) (failure)")) failures++;
        }
        assertTrue(failures <= 1);
    }

    @Test
    public void aPaidConsumableReachesTheGameThroughTheOlderWrapper() throws Exception {
        started();
        pay(storeKeys);
        // The older path gets an analytics wrapper with a started session and the same public key
        // given to finishInitJNI.
        AnalyticsManagerWrapper analytics = new AnalyticsManagerWrapper(controller.get(), false);
        analytics.startSession("flurry-key", "adjust-app");
        BillingListenerWrapper wrapper = new BillingListenerWrapper(controller.get(), analytics,
                Base64.getEncoder().encodeToString(storeKeys.getPublic().getEncoded()), false);
        wrapper.registerProduct("coins", true);
        wrapper.startSession();
        // Lets the wrapper's billing start before the purchase.
        settle();
        wrapper.requestPurchase("coins", "shop");
        // The success arrives through ShadowBillingListenerWrapper, hence the prefix, with the
        // restored flag false.
        assertEquals(Arrays.asList("wrapper " + successOf("coins")), settle());
    }

    @Test
    public void aPurchaseWithABadSignatureFails() throws Exception {
        started();
        // A fresh pair, whose public key the helper never received, signs the purchase.
        pay(newKeys());
        jni("requestPurchaseJNI", "coins", "shop");
        assertEquals(Arrays.asList("purchaseFailure Purchase failed (invalid receipt)."), settle());
        // A purchase that fails verification is left unacknowledged.
        assertFalse(acknowledged());
    }

    @Test
    public void restoreReportsOwnedPurchasesAgain() throws Exception {
        started();
        pay(storeKeys);
        jni("requestPurchaseJNI", "no_ads", "shop");
        settle();
        // Drops the purchase's first report so that only the restore's output is compared.
        ShadowIAPHelper.calls.clear();
        jni("restorePurchasesJNI");
        // no_ads is not consumed, so the restore reports it again with the same order id and
        // token.
        assertEquals(Arrays.asList(successOf("no_ads")), settle());
    }

    @Test
    public void aSubscriberIsAPayingUser() throws Exception {
        started();
        assertEquals(false, jni("isPayingUserJNI"));
        pay(storeKeys);
        jni("requestSubscriptionJNI", "vip", "shop");
        // Only the presence of this success is checked, not the full list.
        assertTrue(settle().contains(successOf("vip")));
        assertTrue(acknowledged());
        assertEquals(true, jni("isPayingUserJNI"));
        // The JNI entry point and the billing manager agree.
        assertTrue(IAPHelper.getBillingManager().isPayingUser());
    }

    @Test
    public void aPurchaseTheStoreCancelsReachesTheGame() throws Exception {
        started();
        pay(storeKeys);
        jni("requestPurchaseJNI", "no_ads", "shop");
        settle();
        // Sets the purchaseState field of the held no_ads purchase to 1, found by its token, so
        // the next restore sees the changed state.
        StandInStore.update(StandInStore.purchases.get(0).getPurchaseToken(), "purchaseState", 1);
        ShadowIAPHelper.calls.clear();
        jni("restorePurchasesJNI");
        assertEquals(Arrays.asList("purchaseCancelled no_ads"), settle());
        // After the cancellation the player is not reported as paying.
        assertEquals(false, jni("isPayingUserJNI"));
    }

    @Test
    public void anUnknownResponseCodeHasALabel() {
        // 99 matches no known code, so getByCode falls back to an entry labelled Unknown instead
        // of failing.
        assertEquals("Unknown", BillingResponse.Companion.getByCode(99).getLabel());
    }
}
