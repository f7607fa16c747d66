/*
 * Routes analytics calls from native code to AnalyticsManager and Adjust, using a single active
 * flag to choose between sending and queueing. The constructor hooks the activity's start, resume,
 * pause and stop callbacks. Start and stop open and close the analytics session, while resume and
 * pause are forwarded to Adjust once it has been created. The public startSession must run first,
 * because it builds the AnalyticsManager that every session call needs; until then, event calls
 * only add Runnables to the queue. Attributes mapped from native code are copied into each
 * analytics header by a header modifier registered during startSession.
 */
package com.eldatec.libs.jni;

import android.app.Activity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.eldatec.libs.analytics.AnalyticsHeaderModifier;
import com.eldatec.libs.analytics.AnalyticsManager;
import com.eldatec.libs.gdpr.GDPRHelper;
import com.eldatec.libs.jni.logger.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Bridges native analytics calls to AnalyticsManager and Adjust. Events arriving while no session
 * is active are queued as Runnables and replayed when the next session opens.
 */
public class AnalyticsManagerWrapper implements AnalyticsManagerJNI {

    private Activity activity;
    private AnalyticsManager analytics;

    /**
     * True from startSession to endSession; every send method checks it to decide whether to call
     * analytics now or save a Runnable for later.
     */
    private boolean active = false;
    private boolean debug = false;
    /**
     * Set only after Adjust.onCreate has run, so resume and pause callbacks that arrive earlier
     * skip Adjust entirely.
     */
    private boolean adjustStarted = false;

    /**
     * A synchronized map, because native calls write to it while the header modifier reads it; the
     * bulk copy in the modifier also locks the map.
     */
    private Map<String, String> attributes;
    /**
     * Guarded by its own monitor: saveEvent adds under that lock, and the replay thread runs and
     * clears the list under the same lock.
     */
    private List<Runnable> savedEvents;

    public AnalyticsManagerWrapper(Activity activity, boolean debug) {
        attributes = Collections.synchronizedMap(new HashMap<String, String>());
        savedEvents = new LinkedList<Runnable>();
        this.debug = debug;
        this.activity = activity;

        // The activity's lifecycle drives the sessions and Adjust from here on.
        CoreActivity.registerToOnStart(new CoreActivity.Callback() {
            @Override
            public void call() {
                onActivityStart();
            }
        });
        CoreActivity.registerToOnResume(new CoreActivity.Callback() {
            @Override
            public void call() {
                onActivityResume();
            }
        });
        CoreActivity.registerToOnPause(new CoreActivity.Callback() {
            @Override
            public void call() {
                onActivityPause();
            }
        });
        CoreActivity.registerToOnStop(new CoreActivity.Callback() {
            @Override
            public void call() {
                onActivityStop();
            }
        });
    }

    public AnalyticsManager getAnalytics() {
        return analytics;
    }

    public void startSession(String flurryId, String adjustAppToken) {
        // When debug is set, Adjust uses its sandbox environment and debug logging; otherwise it
        // uses production.
        AdjustConfig config =  new AdjustConfig(activity, adjustAppToken, debug ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION);
        if (debug) {
            config.setLogLevel(LogLevel.DEBUG);
        }
        Adjust.onCreate(config);
        adjustStarted = true;
        // The activity is already resumed, and its resume passed before Adjust started.
        Adjust.onResume();

        // AnalyticsManager's own debug flag is always passed as false here, whatever the debug
        // field holds.
        AnalyticsManager.init(activity, GDPRHelper.getInstance()).withDebug(false).withFlurry(flurryId).withTopaz(true).finishInit();
        analytics = AnalyticsManager.getInstance();
        analytics.addHeaderModifier(new AnalyticsHeaderModifier() {
            @Override
            public void editHeader(Map<String, String> header) {
                // Headers can be built on the replay thread while native code changes attributes.
                synchronized (attributes) {
                    header.putAll(attributes);
                }
            }
        });

        // Opens the first session now, because onActivityStart does nothing while analytics is
        // null, and replays the events queued before it.
        startSession();
        sendSavedEvents();

        Logger.info("Configured analytics session with flurry ID: " + flurryId + ".");
    }

    public void mapAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void clearAttributes() {
        attributes.clear();
    }

    /**
     * Each send method follows the same pattern: call analytics directly while a session is
     * active, or wrap the identical call in a Runnable for replay. The debug log line runs in both
     * cases, so "Sent" also covers queued events.
     */
    public void sendEvent(final String event) {
        if (active) {
            analytics.sendEvent(event);
        } else {
            saveEvent(new Runnable() {
                @Override
                public void run() {
                    analytics.sendEvent(event);
                }
            });
        }

        Logger.debug("Sent event: " + event + ".");
    }

    public void sendEvent(final String event, final Map<String, String> parameters) {
        if (active) {
            analytics.sendEvent(event, parameters);
        } else {
            saveEvent(new Runnable() {
                @Override
                public void run() {
                    analytics.sendEvent(event, parameters);
                }
            });
        }

        Logger.debug("Sent event: " + event + " / " + parameters + ".");
    }

    public void sendOneTimeEvent(final String event) {
        if (active) {
            analytics.sendEventOnce(event);
        } else {
            saveEvent(new Runnable() {
                @Override
                public void run() {
                    analytics.sendEventOnce(event);
                }
            });
        }

        Logger.debug("Sent one time event: " + event + ".");
    }

    public void sendOneTimeEvent(final String event, final Map<String, String> parameters) {
        if (active) {
            analytics.sendEventOnce(event, parameters);
        } else {
            saveEvent(new Runnable() {
                @Override
                public void run() {
                    analytics.sendEventOnce(event, parameters);
                }
            });
        }

        Logger.debug("Sent one time event: " + event + " / " + parameters + ".");
    }

    /**
     * Goes straight to Adjust, bypassing both the active flag and the replay queue.
     */
    @Override
    public void trackEvent(String event) {
        AdjustEvent adjustEvent = new AdjustEvent(event);
        Adjust.trackEvent(adjustEvent);
    }

    public void onActivityResume() {
        if(adjustStarted) {
            Adjust.onResume();
        }
    }

    /**
     * Reopens a session after a stop and flushes whatever was queued while it was closed. Before
     * startSession(String, String) has run, analytics is null, so both calls leave the queue
     * untouched.
     */
    public void onActivityStart() {
        startSession();
        sendSavedEvents();
    }

    public void onActivityPause(){
        if(adjustStarted) {
            Adjust.onPause();
        }
    }

    /**
     * Once the session is closed, later events queue until the next start.
     */
    public void onActivityStop() {
        endSession();
    }

    private void saveEvent(Runnable event) {
        synchronized (savedEvents) {
            savedEvents.add(event);
        }
    }

    /**
     * The isEmpty check outside the lock only decides whether to spawn a thread. The active check
     * runs inside the thread under the lock, so if the session closed before the thread ran, the
     * events stay queued for the next start.
     */
    private void sendSavedEvents() {
        if(!savedEvents.isEmpty()) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (savedEvents) {
                        if(active) {
                            // Ok, we send them one by one
                            for (Runnable event : savedEvents) {
                                event.run();
                            }
                            savedEvents.clear();
                        }
                    }
                }
            });
            thread.start();
        }
    }

    private void startSession() {
        // Makes repeated starts harmless: for example, startSession(String, String) followed by
        // onActivityStart opens only one analytics session.
        if(analytics!= null && !active) {
            analytics.startSession(activity);
            active = true;
            Logger.info("Started new analytics session.");
        }
    }

    private void endSession() {
        // Makes stop idempotent, and does nothing before analytics exists.
        if(analytics != null && active) {
            analytics.endSession(activity);
            active = false;
            Logger.info("Closed current analytics session.");
        }
    }
}
