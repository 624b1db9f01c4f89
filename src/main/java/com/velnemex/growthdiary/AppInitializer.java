/*
 * Runs startup steps on whichever thread calls run: it registers a PushMessageHandler with the
 * push agent, then sets up the global image loader.
 */
package com.velnemex.growthdiary;

import com.umeng.message.PushAgent;

class AppInitializer implements Runnable{

    final   GrowthDiaryApplication application;


    AppInitializer(GrowthDiaryApplication application){
        this.application = application;
    }


    @Override
    public void run() {

        PushAgent.getInstance(GrowthDiaryApplication.appContext).setDebugMode(true);
        PushAgent.getInstance(GrowthDiaryApplication.appContext).setMessageHandler(new PushMessageHandler(this));

        GrowthDiaryApplication.initImageLoader();


    }
}
