/*
 * Runs one power-up pickup through a repeating cycle: 10 seconds after the timer starts it pops up
 * at a random point 300 units from the centre and pulses; a bullet hit makes CollisionManager pick
 * an ID and start a 5-second activation, after which the 10-second wait restarts. While hidden it
 * sits at the viewport top plus an offset. The polygon follows the drawn square after every
 * update.
 */
package com.renrodex.spinblaster;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.utils.Array;
import com.renrodex.spinblaster.utils.AssetLoader;
import com.renrodex.spinblaster.utils.Constants;
import com.renrodex.spinblaster.utils.ViewportHelper;

public class PowerUp {

    private SpinBlaster game;
    private float x, y, size;
    private float alpha, scale, angle;
    private float showPickupTimer;
    private float activatePowerUpTimer;
    private boolean showPickup, pickPowerUP, startShowPickupTimer, startActivatePowerUpTimer;
    private Polygon polygon;
    private int powerUpID;
    private Array<Integer> powerUpIDs;

    public PowerUp(SpinBlaster game) {

        this.game = game;

        // Set timers to 0
        showPickupTimer = 0f;
        activatePowerUpTimer = 0f;

        powerUpID = 0;

        x = Constants.CENTER_X;
        y = ViewportHelper.getTop() + Constants.POWER_UP_Y_OFFSET;
        size = Constants.POWER_UP_SIZE;

        alpha = 0.6f;
        scale = 1f;

        // MathUtils.random(360) gives a whole number of degrees from 0 to 360 inclusive.
        angle = MathUtils.random(360);

        // timer will start as soon as we create a new power up
        startShowPickupTimer = true;

        polygon = new Polygon();
        polygon.setVertices(new float[]{
                -size / 2, size / 2,
                -size / 2, -size / 2,
                size / 2, -size / 2,
                size / 2, size / 2
        });

        powerUpIDs = new Array<>();

        // The vertices are centred on the origin, so the polygon is placed half a size in from the
        // square's corner, at its centre.
        polygon.setPosition(x + (size / 2), y + (size / 2));

        loadPowerUps();
    }

    public void update(float deltaTime, Perimeter perimeter) {

        // ShowPickup Timer
        if (startShowPickupTimer) {
            showPickupTimer += deltaTime;
            if (showPickupTimer >= 10f) {
                showPickupTimer = 0f;
                startShowPickupTimer = false;
                angle = MathUtils.random(360);
                showPickup = true;

                // play power up popup sound
                AssetLoader.powerUpPopUp.play(game.powerUpPopUpVol);
            }
        }

        // ActivatePower Timer
        if (startActivatePowerUpTimer) {
            activatePowerUpTimer += deltaTime;
            if (activatePowerUpTimer >= 5f) {
                activatePowerUpTimer = 0f;
                pickPowerUP = false;
                startActivatePowerUpTimer = false;
                startShowPickupTimer = true;
                showPickupTimer = 0f;
            }
        }

        // Stop pickup
        if (perimeter.getHealth() <= 0) {
            showPickup = false;
            startShowPickupTimer = false;
        }

        if (showPickup) {
            // One pulse spends 0.6 of alpha at 0.85 per second, about 0.71 seconds, while scale
            // grows from 1 to about 4.5 before both reset.
            alpha -= 0.85f * deltaTime;
            scale += 5f * deltaTime;

            if (alpha <= 0) {
                alpha = 0.6f;
                scale = 1f;
            }

            // The corner is set so the square's centre lies 300 units from the screen centre,
            // opposite the angle; the angle changes only at each popup, so the pickup stays put
            // while shown.
            x = ((float) (Constants.CENTER_X - (size / 2) - 300 * Math.cos(Math.toRadians(angle))));
            y = ((float) ((Constants.CENTER_Y - (size / 2)) - 300 * Math.sin(Math.toRadians(angle))));
        } else {
            x = Constants.CENTER_X;
            y = ViewportHelper.getTop() + Constants.POWER_UP_Y_OFFSET;
            alpha = 0.6f;
            scale = 1f;
        }

        polygon.setPosition(x + (size / 2), y + (size / 2));
    }

    void pickRandom() {
        if (powerUpIDs.size == 0) loadPowerUps();
        // Draws without replacement from 1 to 4, refilling only when empty, so every four picks
        // after a refill cover all four IDs; identity removal works because boxed Integers this
        // small come from a shared cache.
        powerUpID = powerUpIDs.random();
        powerUpIDs.removeValue(powerUpID, true);
    }

    private void loadPowerUps() {
        powerUpIDs.add(1);
        powerUpIDs.add(2);
        powerUpIDs.add(3);
        powerUpIDs.add(4);
    }

    void hidePickup() {
        showPickup = false;
    }

    void startActivatePowerUpTimer() {
        startActivatePowerUpTimer = true;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getSize() {
        return size;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getScale() {
        return scale;
    }

    public int getPowerUpID() {
        return powerUpID;
    }

    public boolean isPickPowerUP() {
        return pickPowerUP;
    }

    void setPickPowerUP() {
        this.pickPowerUP = true;
    }

    public Polygon getPolygon() {
        return polygon;
    }
}
