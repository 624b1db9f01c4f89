// Stand-in for the Umeng push SDK (not served): no push server; a run or test delivers a message by
// calling dealWithNotificationMessage on getMessageHandler().
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static final PushAgent instance = new PushAgent();
	private UmengMessageHandler handler;

	public static PushAgent getInstance(Context context) {
		return instance;
	}

	public void setDebugMode(boolean debug) {
	}

	public void setMessageHandler(UmengMessageHandler messageHandler) {
		handler = messageHandler;
	}

	public UmengMessageHandler getMessageHandler() {
		return handler;
	}
}
