package com.eldatec.libs.billing.google

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Triggers retries on a given action using a progressive exponential backoff algorithm, doing at most 5 retries.
 *
 * @param scheduledExecutor Will retry by executing as a runnable using this instance of [ScheduledExecutorService].
 */
class RetryHandler(private val scheduledExecutor: ScheduledExecutorService) {

    //region Constants.
    private companion object {
        /** The default delay we employ if we don't set our own; 1 second. */
        const val DEFAULT_WAIT_TIME_IN_SECONDS: Long = 1

        /** The maximum delay we'll apply; 32 seconds, if you do the maths. */
        const val MAX_WAIT_TIME_IN_SECONDS: Long = 32
    }
    //endregion

    //region Public attributes.
    var currentWaitTime: Long = DEFAULT_WAIT_TIME_IN_SECONDS
    //endregion

    //region Public methods.
    fun retry(onRetry: () -> Unit) {
        // Nothing happens once the maximum wait is reached.
        retry(onRetry) {}
    }

    /**
     * Triggers a delayed run based on [currentWaitTime]; which increments by a factor of 2 after each call.
     *
     * @param onRetry What to do after the wait time is reached.
     * @param onReachedMaxRetries What to do if we reach the max number of retries; for example, by showing a message to
     * the user tell them to try again later.
     */
    fun retry(onRetry: () -> Unit, onReachedMaxRetries: () -> Unit) {
        val retryRunner = object : Runnable {
            override fun run() {
                // Checked when the delay fires. Starting at 1, retries follow waits of 1, 2, 4, 8
                // and 16 seconds; the sixth call waits 32 seconds and then reports max retries.
                if (currentWaitTime < MAX_WAIT_TIME_IN_SECONDS) {
                    // Doubled before onRetry, so a retry scheduled from inside onRetry already
                    // uses the longer delay.
                    currentWaitTime *= 2
                    onRetry.invoke()
                } else {
                    onReachedMaxRetries.invoke()
                }
            }
        }

        // The delay is read now, so concurrent calls before the runner fires share the same wait.
        scheduledExecutor.schedule(retryRunner, currentWaitTime, TimeUnit.SECONDS)
    }

    /**
     * Resets this class' timer so that next retries are done fast again. Need to call this after a successful request,
     * as that is what enables fast retry if anything goes wrong (the timer doubles on every call).
     */
    fun resetWaitTime() {
        currentWaitTime = DEFAULT_WAIT_TIME_IN_SECONDS
    }
    //endregion
}
