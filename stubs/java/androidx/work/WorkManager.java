/*
 * Stand-in for androidx.work's WorkManager: runs each enqueued request's worker on a background
 * thread. A worker that answers retry runs again after an exponential backoff (30 s, doubled each
 * time, at most 5 h) counted on the main looper's clock; success, failure or an exception ends it.
 * Work is not kept across process restarts.
 */
package androidx.work;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WorkManager {
    private static final String TAG = "WorkManager";
    private static final long BACKOFF_MILLIS = 30_000L;
    private static final long MAX_BACKOFF_MILLIS = 5 * 3600_000L;
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private WorkManager(Context context) {
        this.context = context;
    }

    public static WorkManager getInstance(Context context) {
        return new WorkManager(context.getApplicationContext());
    }

    public void enqueue(OneTimeWorkRequest request) {
        run(request, 0);
    }

    private void run(OneTimeWorkRequest request, int attempt) {
        executor.execute(() -> {
            Worker.Result result;
            try {
                result = request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(context, new WorkerParameters(request.inputData)).doWork();
            } catch (Exception e) {
                Log.w(TAG, request.workerClass.getName() + " failed", e);
                result = Worker.Result.failure();
            }
            if (result == Worker.Result.retry()) {
                long backoff = Math.min(BACKOFF_MILLIS << Math.min(attempt, 20), MAX_BACKOFF_MILLIS);
                handler.postDelayed(() -> run(request, attempt + 1), backoff);
            }
            Log.i(TAG, request.workerClass.getName() + " attempt " + (attempt + 1) + ": " + result);
        });
    }
}
