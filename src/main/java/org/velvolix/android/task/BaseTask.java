/*
 * Abstract AsyncTask subtype that passes its three type parameters through unchanged.
 */
package org.velvolix.android.task;

import android.os.AsyncTask;

public abstract class BaseTask<R, V, T> extends AsyncTask<R, V, T> {
}
