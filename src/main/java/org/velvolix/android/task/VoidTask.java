/*
 * Task with no inputs or outputs whose background work does nothing.
 */
package org.velvolix.android.task;

public class VoidTask extends BaseTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }
}
