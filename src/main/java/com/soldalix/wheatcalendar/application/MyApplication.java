/*
 * Application entry point that sets up the shared services once, in the app's main process only,
 * and keeps them reachable: a static upload manager, a static handle to itself, and a location
 * service returned by getLocationService. Other processes return before any of this, so in those
 * processes these stay null.
 */
package com.soldalix.wheatcalendar.application;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.soldalix.wheatcalendar.bdservice.LocationService;
import com.soldalix.wheatcalendar.utils.CommonUtils;
import com.soldalix.wheatcalendar.utils.LogUtil;
import com.soldalix.wheatcalendar.utils.eventbus.EventBusHelper;
import com.soldalix.wheatcalendar.utils.imageloaderutils.GlideLoader;
import com.soldalix.wheatcalendar.utils.imageloaderutils.ImageLoaderStrategy;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends Application {

    public static UploadManager QNUploadManager;
    public static final String DATABASE_NAME = "WheatCalendar.realm";

    private LocationService locationService;
    private static MyApplication context;

    public static MyApplication getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A process name that differs from the package name means a secondary process, and that
        // process skips all the setup below.
        if (!CommonUtils.getProcessName(this).equals(getPackageName())) {
            return;
        }
        context = this;
        /**
         * 初始化
         */
        QNUploadManager = new UploadManager(new Configuration.Builder().build());
        //百度地图初始化
        SDKInitializer.initialize(getApplicationContext());
        //百度定位服务初始化
        locationService = new LocationService(getApplicationContext());
        //打印输出日志初始化
        LogUtil.init(false);
        //单例模式生成一个图片加载工具(这里用的Glide) 也可以使用圆角等自己定制过的加载方式
        ImageLoaderStrategy.getInstance().setImageLoader(new GlideLoader());
        //Realm数据库初始化
        Realm.init(this);
        // Realm.init has to run before this builder. The resulting configuration becomes the
        // default that later Realm instances use, stored in the file named by DATABASE_NAME.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name(DATABASE_NAME)
                .deleteRealmIfMigrationNeeded()         //数据库版本有变化时清空数据库
                .build();
        Realm.setDefaultConfiguration(config);
        //EventBus使用自定义的索引进行初始化
        EventBusHelper.init();
    }

    public LocationService getLocationService() {
        return locationService;
    }
}
