/*
 * Supplies the background work a ResultTask runs, returning its Result.
 */
package org.velvolix.android.task;

public interface Executor<T> {

    Result<T> execute();

}
