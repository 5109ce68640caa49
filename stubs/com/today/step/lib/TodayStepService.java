// Stand-in for the step counter library's TodayStepService (com.today.step.lib; the library is not
// served). A small working counter: it listens to the step-counter sensor (Sensor.TYPE_STEP_COUNTER)
// and counts today's steps from the first reading of the day. Date, last reading and today's count
// are kept in its own SharedPreferences, so they survive restarts; a new day starts again at 0.
// onBind returns an IStepService.Stub (getCurrentStep / setStep).
package com.today.step.lib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;

import com.step.service.aidl.IStepService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TodayStepService extends Service implements SensorEventListener {
    public static final String SP_NAME = "today_step_service";
    public static final String KEY_DATE = "date";        // 计步所属日期 yyyy-MM-dd
    public static final String KEY_LAST = "last";        // 上一次传感器读数，-1 = 今天还没有读数
    public static final String KEY_TODAY = "today";      // 今天的步数

    public SensorManager sensorManager;
    public boolean listening = false;
    public SharedPreferences sp;

    public final IStepService.Stub binder = new IStepService.Stub() {
        @Override
        public int getCurrentStep() {
            startListening();
            return currentStep();
        }

        @Override
        public void setStep(int step) {
            applyStep(step);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        sp = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        startListening();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null && listening) {
            sensorManager.unregisterListener(this);
        }
        listening = false;
        super.onDestroy();
    }

    /**
     * Registers for the step counter once one is there (retried on each read, since a device may
     * offer it late).
     */
    public synchronized void startListening() {
        if (listening || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            listening = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.values == null || event.values.length == 0) {
            return;
        }
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_STEP_COUNTER) {
            return;
        }
        onReading((long) event.values[0]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * The sensor gives the steps since boot. The first reading of the day is the base; later
     * readings add their rise. A reading below the last one (the counter restarted) becomes the new
     * base and today's count stays.
     */
    public synchronized void onReading(long reading) {
        checkDay();
        long last = sp.getLong(KEY_LAST, -1);
        int today = sp.getInt(KEY_TODAY, 0);
        if (last >= 0 && reading > last) {
            today += (int) (reading - last);
        }
        sp.edit().putLong(KEY_LAST, reading).putInt(KEY_TODAY, today).apply();
    }

    public synchronized int currentStep() {
        checkDay();
        return sp.getInt(KEY_TODAY, 0);
    }

    /**
     * Makes today's count step; the last reading stays the base, so later readings add on. On VIVO
     * phones the caller (MainActivity) sends only the shortfall, which is added.
     */
    public synchronized void applyStep(int step) {
        checkDay();
        int today = step;
        if ("VIVO".equalsIgnoreCase(Build.BRAND)) {
            today = sp.getInt(KEY_TODAY, 0) + step;
        }
        if (today < 0) {
            today = 0;
        }
        sp.edit().putInt(KEY_TODAY, today).apply();
    }

    /**
     * A new day starts at 0 with no base; its first reading becomes the base.
     */
    public void checkDay() {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (!day.equals(sp.getString(KEY_DATE, ""))) {
            sp.edit().putString(KEY_DATE, day).putLong(KEY_LAST, -1).putInt(KEY_TODAY, 0).apply();
        }
    }
}
