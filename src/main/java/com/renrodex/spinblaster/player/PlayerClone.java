package com.renrodex.spinblaster.player;

import com.renrodex.spinblaster.utils.Constants;

/**
 * Copy of the player for the three-shot power-up. It orbits on the player's circle at the speed
 * Player.control hands it, keeping its angle apart from the player's.
 */
public class PlayerClone {

    // Starts at the player's starting speed, so the first frame keeps the spacing too.
    private float x, y, speed = Constants.PLAYER_SPEED_FAST, angle;

    public PlayerClone(float x, float y, float angle) {
        this.x = x;
        this.y = y;
        this.angle = angle;
    }

    public void update(float delta) {
        // The same orbit as Player.update: radius 660 around (720, 1280), less half the size.
        angle += speed * delta;
        x = (float) (695 - 660 * Math.cos(Math.toRadians(angle)));
        y = (float) (1255 - 660 * Math.sin(Math.toRadians(angle)));
    }

    public void setSpeed(float speed) {this.speed = speed;}

    public float getX() {return x;}

    public float getY() {return y;}

    public float getAngle() {return angle;}

    public float getSize() {return Constants.PLAYER_SIZE;}
}
