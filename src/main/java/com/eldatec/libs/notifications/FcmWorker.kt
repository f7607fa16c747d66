/*
 * A WorkManager worker runs one FCM registration step, picked by the TAG_WORK string in its input
 * data, and maps the outcome to a work result.
 */
package com.eldatec.libs.notifications

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.eldatec.libs.core.Logger

class FcmWorker(
    context: Context,
    private val workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        val tag = workerParameters.inputData.getString(TAG_WORK)
        Logger.log(this, "Running task: tag=%s", tag)
        val fcmController = FcmController.instance
        // A null FcmController.instance or a false registration result returns retry, so
        // WorkManager runs the job again later.
        return if (tag == TAG_REG_GOOGLE) {
            if (fcmController != null && fcmController.registerOnGoogle()) {
                Result.success()
            } else {
                Result.retry()
            }
        } else if (tag == TAG_REG_TFG) {
            if (fcmController != null && fcmController.registerOnTfg()) {
                Result.success()
            } else {
                Result.retry()
            }
        } else {
            // A missing or unknown tag fails permanently, with no retry.
            Result.failure()
        }
    }

    /**
     * TAG_WORK is the input-data key, and the other two constants are the values it may hold.
     */
    companion object {
        const val TAG_REG_GOOGLE = "GCM:registerOnGoogle"
        const val TAG_REG_TFG = "GCM:registerOnTfg"
        const val TAG_WORK = "GCM:workTag"
    }
}
