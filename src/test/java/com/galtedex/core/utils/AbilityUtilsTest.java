package com.galtedex.core.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Which controls the live view offers, from the ability lists that the cloud reports for a device and its channel. */
public class AbilityUtilsTest {

    @Test
    public void abilityListsDecideTheControls() {
        assertTrue(AbilityUtils.hasPtzControl("WLAN,PTZ"));
        assertTrue(AbilityUtils.hasPtzControl("ZoomFocus,PT1"));
        assertFalse(AbilityUtils.hasPtzControl("ZoomFocus"));
        assertFalse(AbilityUtils.hasPtzControl("PT, PTZ"));

        assertTrue(AbilityUtils.hasAudioTalk(null, "AudioTalk", "", false));
        assertTrue(AbilityUtils.hasAudioTalk(null, "", "AudioTalkV1", true));
        assertFalse(AbilityUtils.hasAudioTalk(null, "AudioTalk", "", true));

        assertTrue(AbilityUtils.hasSiren("LocalStorage,ChnSiren"));
        assertFalse(AbilityUtils.hasSiren(null));
    }
}
