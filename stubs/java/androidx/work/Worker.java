/*
 * Stand-in for androidx.work's Worker (androidx.work is served only as an AAR): a unit of work that
 * WorkManager runs on a background thread and that answers success, retry or failure.
 */
package androidx.work;

import android.content.Context;

public abstract class Worker {
    public Worker(Context context, WorkerParameters parameters) {
    }

    public abstract Result doWork();

    public static final class Result {
        private static final Result SUCCESS = new Result("success");
        private static final Result RETRY = new Result("retry");
        private static final Result FAILURE = new Result("failure");
        private final String name;

        private Result(String name) {
            this.name = name;
        }

        public static Result success() {
            return SUCCESS;
        }

        public static Result retry() {
            return RETRY;
        }

        public static Result failure() {
            return FAILURE;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
