/*
 * Stand-in for androidx.work's WorkerParameters: what WorkManager hands a worker, its input data.
 */
package androidx.work;

public final class WorkerParameters {
    private final Data inputData;

    WorkerParameters(Data inputData) {
        this.inputData = inputData;
    }

    public Data getInputData() {
        return inputData;
    }
}
