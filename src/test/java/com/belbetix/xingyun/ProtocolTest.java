/*
 * Checks three protocol pieces without booting a server. The request signature (sppid) changes
 * only with token and optime. AES text encrypted with the app key decrypts back with it and not
 * with another key. The API host is chosen from an int preference flag. PrefsStore.appContext is
 * set before the tests that build requests or read the host.
 */
package com.belbetix.xingyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.belbetix.xingyun.model.request.CommonRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ad.report.security.AesCrypto;
import app.constants.ApiPaths;
import app.device.PrefsStore;

/** The request signature, the AES envelope and the API host switch. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    @Test
    public void sppidChangesWithTokenAndTimeOnly() {
        PrefsStore.appContext = RuntimeEnvironment.getApplication();
        CommonRequest a = new CommonRequest();
        CommonRequest b = new CommonRequest();
        // Same optime, so the only difference between a and b is the device id.
        b.setOptime(a.getOptime());
        b.setEquipmentid("another-device");
        assertEquals("fields outside the signed parts do not count", a.computeSppid(), b.computeSppid());
        b.setToken("t1");
        assertNotEquals(a.computeSppid(), b.computeSppid());
        // Token restored, so the next difference comes from optime alone.
        b.setToken(a.getToken());
        b.setOptime(a.getOptime() + 1);
        assertNotEquals(a.computeSppid(), b.computeSppid());
    }

    @Test
    public void aesEnvelopeRoundTripsAndRefusesWrongKey() {
        String hex = AesCrypto.encrypt("{\"步数\":1024}", AesCrypto.SECRET_KEY);
        assertEquals("{\"步数\":1024}", AesCrypto.decrypt(hex, AesCrypto.SECRET_KEY));
        // Only inequality is asserted: a wrong key yields other text here rather than an
        // exception.
        assertNotEquals("{\"步数\":1024}", AesCrypto.decrypt(hex, "AES_KEY_16_BYTES"));
    }

    @Test
    public void apiHostFollowsFlag() {
        PrefsStore.appContext = RuntimeEnvironment.getApplication();
        assertEquals(ApiPaths.RELEASE_HOST, PrefsStore.getApiHost());
        PrefsStore.putInt("SP_API_HOST_FLAG", 1);
        assertEquals(ApiPaths.TEST_HOST, PrefsStore.getApiHost());
        PrefsStore.putInt("SP_API_HOST_FLAG", 2);
        assertEquals(ApiPaths.GREY_HOST, PrefsStore.getApiHost());
        PrefsStore.putInt("SP_API_HOST_FLAG", 7);
        // A flag outside 0–2 gives an empty host.
        assertEquals("", PrefsStore.getApiHost());
        // Flag put back to 0 so later tests read the release host.
        PrefsStore.putInt("SP_API_HOST_FLAG", 0);
    }
}
