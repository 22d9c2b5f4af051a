/*
 * Runs an Executor's work off the main thread through AsyncTask, then hands the Result to the
 * Updator in onPostExecute on the main thread.
 */
package org.velvolix.android.task;

import android.content.Context;

public class ResultTask<T> extends BaseTask<Executor<T>, Void, Result<T>> {

    private Context mContext = null;
    private Updator<T> mUpdator = null;

    public ResultTask(Context context, Updator<T> updator) {
        this.mContext = context;
        this.mUpdator = updator;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    protected Result<T> doInBackground(Executor<T>... params) {

        // Only the first Executor passed to execute runs; calling with none fails on the array
        // index.
        return params[0].execute();
    }

    @Override
    protected void onPostExecute(Result<T> result) {

        mUpdator.process(result);
        super.onPostExecute(result);
    }
}
