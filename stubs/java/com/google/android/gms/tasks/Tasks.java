/*
 * Stand-in for Play services' task helpers: await gives a finished task's result.
 */
package com.google.android.gms.tasks;

public class Tasks {

    public static <T> T await(Task<T> task) {
        return task.result;
    }
}
