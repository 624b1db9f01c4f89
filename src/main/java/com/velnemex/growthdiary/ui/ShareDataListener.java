/*
 * Handles the QQ platform-info result of the authorization chain. On status 200 with a map, it
 * formats every entry as a key=value line, starts the user-info fetch with that same map, then
 * logs and displays the text. Any other outcome is only logged with its status.
 */
package com.velnemex.growthdiary.ui;

import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

class ShareDataListener implements SocializeListeners.UMDataListener {
        final ShareAuthListener parentListener;

        ShareDataListener(ShareAuthListener parentListener) {
            this.parentListener = parentListener;
        }

        @Override
        public void onStart() {
            Toast.makeText(parentListener.activity, "获取平台数据开始...", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(int status, Map<String, Object> info) {
            // Only status 200 with a non-null map goes on; a 200 with null info also falls to the
            // error log.
            if (status == 200 && info != null) {
                StringBuilder sb = new StringBuilder();
                Set<String> keys = info.keySet();
                for (String key : keys) {
                    // Each entry becomes one line ending in CRLF, for example a map holding gender
                    // and screen_name gives two lines.
                    sb.append(key + "=" + info.get(key).toString() + "\r\n");
                }
                // The same map is handed on so the user-info step can read the screen name and
                // gender. The key=value dump is logged and shown in messageView.
                parentListener.activity.socialService.getUserInfo(parentListener.activity, new ShareUserInfoListener(this,info));
                Log.e("TestData", sb.toString());
                parentListener.activity.messageView.setText(sb.toString());
            } else {
                Log.e("TestData", "发生错误：" + status);
            }
        }
    }
