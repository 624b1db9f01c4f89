/*
 * Reports each stage of a social-platform authorization as a short toast on the FeedActivity. On
 * completion it starts the next step, fetching QQ platform info through the activity's
 * socialService.
 */
package com.velnemex.growthdiary.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class ShareAuthListener implements SocializeListeners.UMAuthListener {
        /**
         * ShareDataListener also reads this through its parentListener, so both stages toast on
         * and update the same activity.
         */
        final FeedActivity activity;

        ShareAuthListener(FeedActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            Toast.makeText(activity, "授权开始", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SocializeException e, SHARE_MEDIA platform) {
            Toast.makeText(activity, "授权错误", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(Bundle value, SHARE_MEDIA platform) {
            Toast.makeText(activity, "授权完成", Toast.LENGTH_SHORT).show();
            // The new ShareDataListener keeps this listener as its parent, which is its only route
            // to the activity.
            activity.socialService.getPlatformInfo(activity, SHARE_MEDIA.QQ, new ShareDataListener(this));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
        }
    }
