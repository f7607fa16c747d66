/*
 * Stand-in for Play services' task (served only as an AAR): a task that is finished when made,
 * with its result.
 */
package com.google.android.gms.tasks;

public class Task<T> {
    final T result;

    public Task(T result) {
        this.result = result;
    }
}
