// Stand-in for the Umeng push SDK (not served): shows a message as a notification.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
	private static int nextId;

	public void dealWithNotificationMessage(Context context, UMessage msg) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(nextId++, new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(msg.title)
				.setContentText(msg.text)
				.build());
	}
}
