/*
 * Callback contract for code that handles Android messages passed on by a Handler.
 */
package org.velvolix.android.handler;

import android.os.Message;

public interface MessageHandler{
	public void handleMessage(Message msg);
}
