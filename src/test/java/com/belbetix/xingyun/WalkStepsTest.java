package com.belbetix.xingyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.view.View;

import com.belbetix.xingyun.activity.MainActivity;
import com.belbetix.xingyun.fragment.FragmentZou;
import com.belbetix.xingyun.model.request.zou.WalkInfoRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/** Issue 4: the step counter's readings on the walk tab, the walk info, back to leave. */
@RunWith(RobolectricTestRunner.class)
public class WalkStepsTest {

    @Test
    public void sensorReadingsReachTheStepRingAndALowerReadingDoesNotLowerIt() throws Exception {
        MainActivity main = AppHost.startApp();
        FragmentZou zou = zou(main);
        // Shadows the sensor manager the step service holds, so a sensor can be added and events
        // pushed to the listeners already registered on it.
        ShadowSensorManager sensors = shadowOf(AppHost.stepService.sensorManager);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        AppHost.idle(3000); // the poll finds the sensor and the service starts listening

        reading(sensors, counter, 1000); // first reading of the day: the base
        reading(sensors, counter, 1600);
        // Idling lets the service store the count and the tab's poll redraw the ring.
        AppHost.idle(3000);
        // 1600 minus the 1000 base gives 600.
        assertEquals("600", drawnText(zou.circleProgress));
        // The same count is kept in preferences.
        assertEquals(600L, app.device.PrefsStore.getZouStepSum());

        reading(sensors, counter, 200); // the counter restarted (reboot): lower, the count stays
        AppHost.idle(3000);
        // The reading of 200 is below 1000, yet the ring still shows 600 rather than a negative or
        // reset value.
        assertEquals("600", drawnText(zou.circleProgress));
        reading(sensors, counter, 260);
        AppHost.idle(3000);
        // 260 after the new low of 200 adds 60, so 600 + 60 = 660. The restart becomes a new base
        // instead of wiping the day's count.
        assertEquals("660", drawnText(zou.circleProgress));
        System.out.println(AppHost.screen(main) + " ring " + drawnText(zou.circleProgress));
    }

    @Test
    public void walkInfoFillsTheTabAndRaisesTheCountAndBackTwiceLeaves() throws Exception {
        AppHost.boot();
        AppHost.signIn("13800000401");
        // No sensor is registered in this test, so the 5230 on the ring can only come from the
        // server.
        WalkInfoRequest earlier = new WalkInfoRequest(); // the same user's steps reported earlier today
        earlier.setWork(5230L);
        AppHost.post("/walk/walkInfo", earlier);

        MainActivity main = AppHost.startApp();
        FragmentZou zou = zou(main);
        // The minutes field is set from the server's walk info, so its value of 52 marks that the
        // reply has arrived.
        AppHost.waitUntil(() -> "52".contentEquals(zou.walkTimeText.getText()), 10000);
        String screen = AppHost.screen(main);
        System.out.println(screen);
        // The distance, time and calories the tab shows for 5230 steps.
        assertTrue(screen, screen.contains("[3.66] [公里] [52] [分钟] [209.2] [千卡]"));
        assertTrue(screen, screen.contains("[步数换金币]"));
        AppHost.idle(3000); // the server's higher count went to the step service; the poll brings it back
        // The server's count is higher than the local one, so the step service takes it and the
        // ring shows exactly 5230.
        assertEquals("5230", drawnText(zou.circleProgress));

        // The first back press only shows a toast and leaves the activity running. The second
        // press, asserted below, finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        main.getSupportFragmentManager().beginTransaction().remove(zou).commitNow(); // the tab's view goes, its timer stops
        // After removal, the refresh runnable must not stay queued on the fragment's handler.
        assertFalse(zou.handler.hasCallbacks(zou.refreshRunnable));
    }

    private static FragmentZou zou(MainActivity main) {
        return (FragmentZou) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentZou).findFirst().orElseThrow();
    }

    private static void reading(ShadowSensorManager sensors, Sensor counter, float steps) {
        // A step counter event carries one float value, the counter's running total. The shadow
        // hands the event to every registered listener.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(counter).setValues(new float[]{steps}).build());
    }

    /** The text the view draws (the ring draws the step count in its middle). */
    private static String drawnText(View view) {
        StringBuilder sb = new StringBuilder();
        // Measuring and laying out at exactly 400 by 400 gives the ring a size before it is drawn,
        // so it has a centre to draw the count at.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        // Only the drawText(String, float, float, Paint) overload is recorded. Text drawn through
        // any other overload does not appear in the result.
        view.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                sb.append(text);
            }
        });
        return sb.toString();
    }
}
