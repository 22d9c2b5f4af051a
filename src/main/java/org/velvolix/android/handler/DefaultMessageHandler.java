/*
 * Android Handler that passes each message it receives on to a wrapped MessageHandler.
 */
package org.velvolix.android.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class DefaultMessageHandler extends Handler implements MessageHandler{
				
	private MessageHandler handler = null;
	
	public DefaultMessageHandler(Looper looper){
		super(looper);
	}
	
	/**
	 * Uses Handler's no-argument constructor, so it binds to the Looper of the calling thread.
	 */
	public DefaultMessageHandler(MessageHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		this.handler.handleMessage(msg);
	}

}
