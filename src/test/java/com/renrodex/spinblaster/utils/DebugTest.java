/*
 * Checks that Debug.draw with debug off never touches the shape renderer.
 */
package com.renrodex.spinblaster.utils;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verifyNoInteractions;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import org.junit.jupiter.api.Test;

class DebugTest {

    @Test
    void withDebugOffTheOverlayDrawsNothing() {
        ShapeRenderer shapeRenderer = mock(ShapeRenderer.class);
        // The nulls work only because nothing is read while debug is off.
        Debug.draw(shapeRenderer, null, null, new Array<>(), new Array<>(), new Array<>(), null, new Array<>(), null,
                new Array<>(), new Array<>(), new Array<>());
        verifyNoInteractions(shapeRenderer);
    }
}
