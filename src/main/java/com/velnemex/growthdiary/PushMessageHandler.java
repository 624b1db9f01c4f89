/*
 * Receives notification-type push messages, hands each one to the base handler and then writes an
 * error-level log line. AppInitializer registers it and passes itself in.
 */
package com.velnemex.growthdiary;

import android.content.Context;
import android.util.Log;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

 class PushMessageHandler extends UmengMessageHandler {
     final AppInitializer initializer;

    PushMessageHandler(AppInitializer initializer){

        super();
        this.initializer = initializer;

    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        //调用super，会展示通知，不调用super，则不展示通知。
        super.dealWithNotificationMessage(context, uMessage);
        Log.e("", "### 自行处理推送消息");
    }
}
