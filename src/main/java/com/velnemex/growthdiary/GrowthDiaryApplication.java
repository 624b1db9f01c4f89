/*
 * Boots the app process. attachBaseContext installs MultiDex. onCreate then publishes the instance
 * and the application context as statics, creates the community SDK with SelfAccountLogin as its
 * login, and runs AppInitializer on the main thread, which calls initImageLoader in turn. The
 * statics are null until onCreate has run, so code that reads them earlier sees null.
 */
package com.velnemex.growthdiary;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.impl.CommunityFactory;
import com.velnemex.growthdiary.feedmodule.SelfAccountLogin;

import java.io.File;

public class GrowthDiaryApplication extends Application {

    /**
     * Set once in onCreate; getInstance returns null before that.
     */
    private  static GrowthDiaryApplication   instance = null;
    public static Context appContext;
    private CommunitySDK communitySDK;


    public static GrowthDiaryApplication getInstance(){

        return instance;

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so that classes in secondary dex files can be loaded.
        MultiDex.install(this);
    }



    @Override
    public void onCreate() {

        super.onCreate();
        // Both statics are assigned before AppInitializer runs, because run and initImageLoader
        // read appContext.
        instance=this;
        appContext=getApplicationContext();
        communitySDK = CommunityFactory.getCommSDK(this);
        communitySDK.setLogin(new SelfAccountLogin());

        AppInitializer initializer = new AppInitializer(this);
        // run is called directly rather than on another thread, so push and image loader setup
        // finish before onCreate returns.
        initializer.run();
    }

    public CommunitySDK getCommunitySDK() {
        return communitySDK;
    }

    public static void initImageLoader(){
        // The disk cache folder is GrowthDiary/Cache, as StorageUtils resolves it for this
        // context.
        File cacheDir= StorageUtils.getOwnCacheDirectory(appContext,"GrowthDiary/Cache");

        DisplayImageOptions  defaultDisplayImageOptions=new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

        //图片加载的配置
        ImageLoaderConfiguration configuration=new ImageLoaderConfiguration.Builder(appContext).
            	threadPoolSize(4).
            	threadPriority(Thread.NORM_PRIORITY - 1).
            	tasksProcessingOrder(QueueProcessingType.LIFO).
            	memoryCache(new LruMemoryCache(2*1024*1024)).memoryCacheSizePercentage(13).
            	diskCacheFileNameGenerator(new HashCodeFileNameGenerator()).
            	diskCache(new UnlimitedDiskCache(cacheDir)).
            	defaultDisplayImageOptions(defaultDisplayImageOptions).
            	imageDownloader(new BaseImageDownloader(appContext,5000,30000)).
            	writeDebugLogs().
            	imageDecoder(new BaseImageDecoder(true)).
            	build();

        // The configuration above uses four worker threads one step below normal priority. It
        // serves the most recently queued request first (LIFO), names cached files by URL hash
        // code, and gives downloads a 5000 ms connect timeout and a 30000 ms read timeout.
        ImageLoader.getInstance().init(configuration);

    }



}
