/*
 * Application entry point. It stores the Application in a static Context field and initialises
 * xUtils, the HTTP processor proxy with an XUtilsClient, and the WeChat API. It then starts an
 * accelerometer listener. The context is set in attachBaseContext, before onCreate, and set again
 * in onCreate. The orientation field is replaced in onCreate, and its readings are read as strings
 * through that static field.
 */
package com.belbetix.xingyun.core.base;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.processor.impl.HttpProcessorProxy;

import org.xutils.x;

import app.http.XUtilsClient;

/**
 * 应用入口：保存全局 Context，初始化 xUtils、网络代理、微信 SDK，并持续记录设备朝向（加速度传感器三轴）。
 */
public class MyApplication extends Application {

    // 微信开放平台 AppID（与 WechatSp 里写入的 appid 一致）
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Holds the Application itself, so it lasts as long as the process rather than any single
     * activity.
     */
    private static Context context;

    // 设备朝向，未收到传感器数据时三轴都是 "0"
    public static Orientation orientation = new Orientation();

    /**
     * Created and registered with WX_APP_ID in onCreate; null before then.
     */
    public static IWXAPI wxApi;

    public static Context getContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // PrefsStore 在类加载时读取这里的 Context，必须最先设置
        context = this;
    }

    @Override
    public void onCreate() {
        // Set again before super.onCreate, so it is already in place for everything that runs
        // afterwards.
        context = this;
        super.onCreate();
        // xUtils is initialised before the XUtilsClient and the proxy on the next line are
        // created.
        x.Ext.init(this);
        HttpProcessorProxy.getInstance().init(new XUtilsClient(this));
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        // A fresh instance replaces the one created at field initialisation, which was never
        // started; only this one receives sensor updates.
        orientation = new Orientation();
        orientation.start(this);
    }

    /**
     * 设备朝向：加速度传感器的 x/y/z 三轴读数（m/s²），以文本给出。
     */
    public static class Orientation implements SensorEventListener {

        /**
         * volatile, so a getter called on another thread sees the latest value written by
         * onSensorChanged.
         */
        private volatile String x = "0";
        private volatile String y = "0";
        private volatile String z = "0";

        /**
         * 注册默认加速度传感器；设备没有该传感器时保持 "0"
         */
        void start(Context context) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager == null) {
                return;
            }
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor == null) {
                return;
            }
            // Nothing in this class unregisters the listener, so readings keep updating for the
            // life of the process.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Events with fewer than three values are dropped, so x, y and z are always updated
            // together.
            if (event == null || event.values == null || event.values.length < 3) {
                return;
            }
            // Example: a reading of 0.12f is stored as "0.12".
            x = String.valueOf(event.values[0]);
            y = String.valueOf(event.values[1]);
            z = String.valueOf(event.values[2]);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }

        public String getZ() {
            return z;
        }
    }
}
