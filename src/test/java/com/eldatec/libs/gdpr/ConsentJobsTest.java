/*
 * Runs the consent flow through GDPRBinding, with the default locale deciding whether consent is
 * required, and records each status the binding reports to the game through a shadow of
 * onConsentCallback. startAgain resets process statics and builds a new activity to act as a
 * restart, and any locale a test changes is restored afterwards.
 */
package com.eldatec.libs.gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyrator.boomforce.AppActivity;
import com.eldatec.bindings.gdpr.GDPRBinding;
import com.eldatec.libs.analytics.AnalyticsJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The GDPR consent job, called as the game calls it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ConsentJobsTest.ShadowGDPRBinding.class)
public class ConsentJobsTest {

    /** Records the consent status that reaches the game. */
    @Implements(GDPRBinding.class)
    public static class ShadowGDPRBinding {
        /**
         * Holds status ordinals in call order. It is cleared after the setup activity is built, so
         * callbacks made during setup are not counted.
         */
        static final List<Integer> states = new ArrayList<>();

        @Implementation
        protected static void onConsentCallback(int state) { states.add(state); }
    }

    /**
     * Captured per test instance, before any test changes it.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void startGame() throws Exception {
        startAgain();
        ShadowGDPRBinding.states.clear();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static void startAgain() throws Exception {
        AnalyticsJobsTest.newProcess();
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static void finishInit() throws Exception {
        AnalyticsJobsTest.callJni(GDPRBinding.class, "finishInit");
    }

    @Test
    public void consentIsAskedInTheRegionUntilGrantedAndKeptAcrossRestarts() throws Exception {
        Locale.setDefault(Locale.GERMANY);
        // In a consent region no status is reported until the player decides.
        finishInit();
        assertTrue(GDPRBinding.shouldAskForConsent());
        assertEquals(Arrays.asList(), ShadowGDPRBinding.states);

        GDPRBinding.grantConsent();
        assertFalse(GDPRBinding.shouldAskForConsent());
        int granted = GDPRHelper.ConsentStatus.GRANTED.ordinal();
        assertEquals(Arrays.asList(granted), ShadowGDPRBinding.states);

        // After a restart the stored grant is reported again at finishInit, and consent is no
        // longer asked for.
        startAgain();
        finishInit();
        assertFalse(GDPRBinding.shouldAskForConsent());
        assertEquals(Arrays.asList(granted, granted), ShadowGDPRBinding.states);
    }

    @Test
    public void consentResolvesAtOnceWhereItIsNotRequired() throws Exception {
        Locale.setDefault(Locale.US);
        // Outside the region NOT_REQUIRED is reported at once.
        finishInit();
        assertFalse(GDPRBinding.shouldAskForConsent());
        assertEquals(Arrays.asList(GDPRHelper.ConsentStatus.NOT_REQUIRED.ordinal()), ShadowGDPRBinding.states);
    }
}
