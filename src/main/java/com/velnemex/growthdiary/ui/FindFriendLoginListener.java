/*
 * Opens FindActivity for the logged-in community user once the login-gated click reaches
 * doAfterLogin. The user and the launching activity's class name are passed as extras.
 */
package com.velnemex.growthdiary.ui;

import android.content.Intent;
import android.view.View;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.ui.activities.FindActivity;

// Opens the find page for the logged-in user
class FindFriendLoginListener extends Listeners.LoginOnViewClickListener {

        final FeedActivity activity;

        FindFriendLoginListener(FeedActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void doAfterLogin(View v) {
            Intent personalIntent = new Intent(activity, FindActivity.class);
            if(v == null){
                personalIntent.putExtra("user", CommConfig.getConfig().loginedUser);
            }else{
                personalIntent.putExtra("user", CommConfig.getConfig().loginedUser);

            }
            // type_class carries the fully qualified class name of the runtime class of the
            // FeedActivity that started the page.
            personalIntent.putExtra("type_class",activity.getClass().getName());
            activity.startActivity(personalIntent);
        }

    }
