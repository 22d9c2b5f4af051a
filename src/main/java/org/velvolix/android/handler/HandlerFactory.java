/*
 * Builds a Handler that hands its messages to the given MessageHandler.
 */
package org.velvolix.android.handler;

import android.os.Handler;

public final class HandlerFactory{
	
	public static Handler createHandler(MessageHandler handler){
		return new DefaultMessageHandler(handler);
	}
}
