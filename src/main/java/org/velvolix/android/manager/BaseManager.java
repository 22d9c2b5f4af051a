/*
 * Stores the Context given at construction so subclasses can reach it or its application context.
 */
package org.velvolix.android.manager;

import android.content.Context;

public abstract class BaseManager {

    private Context mContext = null;

    public BaseManager(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Throws NullPointerException if the manager was built with a null Context.
     */
    public Context getApplicationContext() {
        return mContext.getApplicationContext();
    }
}
