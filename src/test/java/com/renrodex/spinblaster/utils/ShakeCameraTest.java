/*
 * Checks that a big shake keeps every position within its radius of (720, 1280) and stops by
 * itself after 11 to 119 frames.
 */
package com.renrodex.spinblaster.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ShakeCameraTest {

    @Test
    void aShakeStaysWithinItsRadiusAroundTheOriginAndDiesDownByItself() {
        ShakeCamera shake = new ShakeCamera();
        assertFalse(shake.isCameraShaking());
        shake.setShakeRadius(Constants.BIG_SCREEN_SHAKE);
        shake.setOrigPosition(720, 1280);
        shake.startShaking();
        int frames = 0;
        while (shake.isCameraShaking()) {
            // The 0.01 margin covers float rounding; the first radius is the largest, as each
            // frame multiplies it by 0.9.
            assertTrue(shake.getNewShakePosition().dst(720, 1280) <= Constants.BIG_SCREEN_SHAKE + 0.01f);
            assertTrue(++frames < 120);
        }
        assertTrue(frames > 10);
    }
}
