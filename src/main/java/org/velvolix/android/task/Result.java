package org.velvolix.android.task;

/**
 * Carries the value an Executor produced to the Updator.
 */
public class Result<T> {

    private final T value;

    public Result(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
