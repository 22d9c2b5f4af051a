/*
 * Receives the Result a ResultTask produces once its background work finishes.
 */
package org.velvolix.android.task;

public interface Updator<T> {

    void process(Result<T> result);
}
