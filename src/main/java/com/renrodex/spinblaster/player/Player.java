/*
 * Moves the player around a fixed circle, with its angular speed set by whether it is shooting and
 * by its direction flag. Update advances the angle and derives the position and a camera target
 * from it. It then passes the new pose to the weapon manager and updates both clones. Control
 * switches the weapon between firing and not firing, picks slow or fast speed with a sign from
 * clockwise, and copies that speed to both clones.
 */
package com.renrodex.spinblaster.player;

import com.badlogic.gdx.math.Vector2;
import com.renrodex.spinblaster.PowerUp;
import com.renrodex.spinblaster.SpinBlaster;
import com.renrodex.spinblaster.utils.Constants;

public class Player {
    
    /**
     * The angle is in degrees. Speed is in degrees per second, and its sign sets the direction of
     * travel.
     */
    private float x, y, size, speed, angle;
    
    private boolean dead, clockwise = true;
    
    private Vector2 cameraFollowPos;
    private WeaponManager weaponManager;
    
    public Player(SpinBlaster game, float x, float y, float angle) {
        this.x     = x;
        this.y     = y;
        this.size  = Constants.PLAYER_SIZE;
        this.speed = Constants.PLAYER_SPEED_FAST;
        this.angle = angle;
        
        cameraFollowPos = new Vector2();
        weaponManager   = new WeaponManager(game, x, y, size, angle);
    }
    
    public void update(float delta, PowerUp powerUp, PlayerClone playerClone1, PlayerClone playerClone2) {
        
        angle += speed * delta;
        // Speed is zeroed after this frame's step, so death halts the orbit from the next update
        // onward.
        if(dead) speed = 0;
        
        // The orbit is centred at (695, 1255) with radius 660: angle 0 gives (35, 1255), and angle
        // 90 gives (695, 595).
        x = (float) (695 - 660 * Math.cos(Math.toRadians(angle)));
        y = (float) (1255 - 660 * Math.sin(Math.toRadians(angle)));
        
        // The camera target sits 40 units from the centre constants, on the same side as the
        // player, so the view leans toward the player.
        cameraFollowPos.x = (float) (Constants.CENTER_X - 40 * Math.cos(Math.toRadians(angle)));
        cameraFollowPos.y = (float) (Constants.CENTER_Y - 40 * Math.sin(Math.toRadians(angle)));

        // The weapon gets the position just computed, so it must be called after the lines above.
        weaponManager.update(x, y, angle, powerUp);
        playerClone1.update(delta);
        playerClone2.update(delta);
    }

    public void control(boolean shoot, boolean stopShoot, PlayerClone playerClone1, PlayerClone playerClone2) {
        if(!dead) {
            if (shoot) {
                weaponManager.setShoot(true);
                if (clockwise)
                    speed = Constants.PLAYER_SPEED_SLOW;
                else
                    speed = -Constants.PLAYER_SPEED_SLOW;
            }
            // If shoot and stopShoot are both true in one call, this branch runs last and the fast
            // speed wins.
            if (stopShoot) {
                weaponManager.setShoot(false);
                if (clockwise)
                    speed = Constants.PLAYER_SPEED_FAST;
                else
                    speed = -Constants.PLAYER_SPEED_FAST;
            }
            // Clones get the current speed on every call by a living player, even when neither
            // input is set.
            playerClone1.setSpeed(speed);
            playerClone2.setSpeed(speed);
        }
    }

    public void invert() {
        // Only the flag changes here. The speed's sign flips at the next shoot or stopShoot.
        clockwise = !clockwise;
    }
    
    public float getX() {return x;}
    
    public void setX(float x) {this.x = x;}
    
    public float getY() {return y;}
    
    public void setY(float y) {this.y = y;}
    
    public Vector2 getCameraFollowPos() {return cameraFollowPos;}
    
    public float getSize() {return size;}
    
    public void setAngle(float angle) {this.angle = angle;}
    
    public float getAngle() {return angle;}
    
    public boolean isAlive() {return !dead;}
    
    public void setDead(boolean dead) {this.dead = dead;}
    
    public WeaponManager getWeaponManager() {return weaponManager;}
}
