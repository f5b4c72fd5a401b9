package com.renrodex.spinblaster.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.renrodex.spinblaster.utils.Constants;
import com.renrodex.spinblaster.utils.ViewportHelper;

/**
 * Pooled grenade. It flies with a trail until flagged as collided, then freezes, scales up and
 * counts removeTimer.
 */
public class Grenade implements  Pool.Poolable {
    
    // Times
    private float removeTimer   = 0;
    private float scale         = 1;
    
    // Grenade Vectors
    private Vector2 position  = new Vector2();
    private Vector2 direction = new Vector2();
    private Vector2 velocity  = new Vector2();
    private float size        = Constants.GRENADE_SIZE;
    private float speed       = Constants.GRENADE_SPEED;
    private float trailSpawnTimer;
    private float trailSize   = 30;
    private float angle       = 0;
    private Circle circle     = new Circle();
    private Color color       = Constants.WHITE;
    
    // Variables
    private boolean isCollided, startRemoveTimer, debug, spawnTrail;
    
    Grenade() {}
    
    void init(float x, float y, float angle) {
        this.position.set(x, y);
        this.angle = angle;
        // The circle is centred in the size box: for size 45, the radius is 22.5 at position +
        // 22.5.
        circle.set(x + size / 2, y + size / 2, size / 2);
    }
    
    @Override
    public void reset() {
        position.set(0,0);
        direction.set(0,0);
        velocity.set(0,0);
        angle           = 0;
        // Speed must be restored because a collision sets it to 0. Size and colour are not reset,
        // so setSize/setColor values carry over to the next use.
        speed           = Constants.GRENADE_SPEED;
        removeTimer     = 0;
        scale           = 1;
        startRemoveTimer= false;
        isCollided      = false;
        spawnTrail      = false;
        trailSpawnTimer = 0;
        if(debug)
            color = Color.RED;
    }

    public void update(float delta, Array<GrenadeTrail> trails) {
        // Timer for grenade removal
        if(startRemoveTimer)
            removeTimer += delta;
        
        direction.x = (float)Math.cos(Math.toRadians(angle));
        direction.y = (float)Math.sin(Math.toRadians(angle));
        if(direction.len() > 0f)
            direction = direction.nor();
        // Movement runs before the collision check, so the collided frame still moves one step at
        // full speed.
        velocity.x = direction.x * speed;
        velocity.y = direction.y * speed;
        position.x += velocity.x * delta;
        position.y += velocity.y * delta;
        
        // Update circle position
        if(isCollided) {
            // The collision circle is parked 1000 units above ViewportHelper.getTop() so it no
            // longer overlaps play. Its radius is kept.
            speed = 0;
            scale = 5.5f;
            circle.setPosition(Constants.CENTER_X, ViewportHelper.getTop() + 1000);
            startRemoveTimer = true;
        } else {
            circle.set(position.x + size / 2, position.y + size / 2, size / 2);
            // Trails stop once collided.
            createTrails(delta, trails);
        }
    }
    
    private void createTrails(float delta, Array<GrenadeTrail> trails) {
        if(spawnTrail) {
            // At most one trail per frame. At 60 fps (delta ≈ 0.0167) one spawns every second
            // frame.
            if((trailSpawnTimer += delta) >= 0.02f) {
                trailSpawnTimer = 0;
                GrenadeTrail trail = Pools.obtain(GrenadeTrail.class);
                // Centres the trail on the grenade: 45/2 − 30/2 = 7.5 offset on each axis.
                trail.init(position.x + size / 2 - trailSize / 2, position.y + size / 2 - trailSize / 2, trailSize);
                // The trail fades from 0.8 at 5 per second, so it is gone after 0.16 s.
                trail.setAlphaBy(5f);
                trails.add(trail);
            }
        }
    }
    
    /**
     * Gets position of Grenade
     *
     * @return Vector2 position
     */
    public Vector2 getPosition() {return position;}
    
    /**
     * Gets size of Grenade
     * 
     * @return float size
     */
    public float getSize() {return size;}

    /**
     * Sets size of Grenade
     *
     * @param size
     */
    public void setSize(float size) {this.size = size;}

    /**
     * Gets the angle of Grenade 
     * 
     * @return float angle
     */
    public float getAngle() {return angle;}
    
    /**
     * Sets the angle of Grenade
     *
     * @param angle
     */
    public void setAngle(float angle) {this.angle = angle;}
    
    /**
     * Gets the removertimer of Grenade
     *
     * @return float removeTimer
     */
    public float getRemoveTimer() {return removeTimer;}
    
    /**
     * Gets the scale of Grenade
     *
     * @return float scale
     */
    public float getScale() {return scale;}
    
    /**
     * Sets if Grenade has collided
     * 
     * @param isCollided
     */
    public void setCollided(boolean isCollided) {this.isCollided = isCollided;}
    
    /**
     * Gets grenade circle
     * 
     * @return Circle
     */
    public Circle getCircle() {return circle;}
    
    /**
     * Gets grenade color
     * 
     * @return Color color
     */
    public Color getColor() {return color;}

    /**
     * Sets grenade color
     * 
     * @param color
     */
    public void setColor(Color color) {this.color = color;}
    
    /**
     * Sets debug mode
     * 
     * @param debug Debug mode.
     */
    public void setDebug(boolean debug) {this.debug = debug;}

    /**
     * Spawn trails for grenade
     */
    void setSpawnTrail() {spawnTrail = true;}
}
