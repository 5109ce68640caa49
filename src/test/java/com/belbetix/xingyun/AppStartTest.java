package com.belbetix.xingyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belbetix.xingyun.activity.MainActivity;
import com.belbetix.xingyun.fragment.FragmentZou;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.device.PrefsStore;
import standin.StandInServer;

/**
 * The start as a phone runs it: the launcher activity, the device report to the stand-in server,
 * the ad SDK and the splash, then the main screen and its re-report. Prints where it arrives:
 * {@code mvn -B -q test -Dtest=AppStartTest}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherArrivesAtMainWithWalkTab() throws Exception {
        StandInServer server = AppHost.boot();
        int reports = server.requestCount("/userinfo/reequipment");
        MainActivity main = AppHost.startApp();
        AppHost.idle(500);
        System.out.println(AppHost.screen(main));

        FragmentZou zou = (FragmentZou) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentZou).findFirst().orElse(null);
        assertTrue(zou != null && zou.isVisible());
        String equipmentId = PrefsStore.getEquipmentId();
        assertFalse(equipmentId.isEmpty());
        assertTrue(server.equipments.containsKey(equipmentId));
        assertEquals(server.baseUrl(), PrefsStore.getHostBus());
        assertEquals(server.baseUrl() + "/", PrefsStore.getHostAcs());

        // the main screen re-reports the device once, with the oaid looked up at the start
        AppHost.waitUntil(() -> PrefsStore.getReReport() == 1, 10000);
        assertFalse(PrefsStore.getOaid().isEmpty());
        assertEquals(PrefsStore.getOaid(), server.equipments.get(equipmentId).getString("oaid"));
        assertEquals(reports + 1, server.requestCount("/userinfo/reequipment"));
    }
}
