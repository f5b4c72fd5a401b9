package com.renrodex.spinblaster.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.renrodex.spinblaster.utils.Constants;

/**
 * Pooled grenade fragment. It moves straight at a constant speed and can leave a trail.
 */
public class GrenadeBullet implements Pool.Poolable {
    
    // Grenade Vectors
    private Vector2 position  = new Vector2();
    private Vector2 direction = new Vector2();
    private Vector2 velocity  = new Vector2();
    private float size        = 22.5f;
    /**
     * Neither speed nor size is touched by reset(), so setSize values persist across pooling.
     */
    private float speed       = 1400;
    private float trailSpawnTimer;
    private float trailSize   = 18;
    private float angle       = 0;
    private Circle circle     = new Circle();
    private Color color       = Constants.WHITE;
    
    // Variables
    private boolean debug, spawnTrail;
    
    GrenadeBullet() {}
    
    void init(float x, float y, float angle) {
        this.position.set(x, y);
        this.angle = angle;
        // For size 22.5 the radius is 11.25, centred in the size box.
        circle.set(x + size / 2, y + size / 2, size / 2);
    }
    
    @Override
    public void reset() {
        position.set(0,0);
        direction.set(0,0);
        velocity.set(0,0);
        angle           = 0;
        circle.set(0,0,0);
        spawnTrail      = false;
        trailSpawnTimer = 0;
        if(debug)
            color = Color.RED;
    }

    public void update(float delta, Array<GrenadeTrail> trails) {
        direction.x = (float)Math.cos(Math.toRadians(angle));
        direction.y = (float)Math.sin(Math.toRadians(angle));
        if(direction.len() > 0f)
            direction = direction.nor();
        velocity.x = direction.x * speed;
        velocity.y = direction.y * speed;
        position.x += velocity.x * delta;
        position.y += velocity.y * delta;
        // Update circle position
        circle.set(position.x + size / 2, position.y + size / 2, size / 2);
        createTrails(delta, trails);
    }
    
    private void createTrails(float delta, Array<GrenadeTrail> trails) {
        if(spawnTrail) {
            if((trailSpawnTimer += delta) >= 0.02f) {
                trailSpawnTimer = 0;
                GrenadeTrail trail = Pools.obtain(GrenadeTrail.class);
                // Centres the trail: 11.25 − 9 = 2.25 offset on each axis.
                trail.init(position.x + size / 2 - trailSize / 2, position.y + size / 2 - trailSize / 2, trailSize);
                // The trail fades from 0.8 at 6.5 per second, so it is gone after about 0.12 s.
                trail.setAlphaBy(6.5f);
                trails.add(trail);
            }
        }
    }
    
    /**
     * Gets position of Grenade bullet
     *
     * @return Vector2 position
     */
    public Vector2 getPosition() {return position;}

    /**
     * Sets position of Grenade bullet
     * 
     * @param position
     */
    public void setPosition(Vector2 position) {this.position = position;}
    
    /**
     * Gets size of Grenade bullet
     * 
     * @return float size
     */
    public float getSize() {return size;}

    /**
     * Sets size of Grenade bullet
     *
     * @param size
     */
    public void setSize(float size) {this.size = size;}

    /**
     * Gets the angle of Grenade bullet 
     * 
     * @return float angle
     */
    public float getAngle() {return angle;}
    
    /**
     * Sets the angle of Grenade bullet
     *
     * @param angle
     */
    public void setAngle(float angle) {this.angle = angle;}
    
    /**
     * Gets circle of Grenade bullet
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
     * Spawn trails for grenade bullet
     */
    void setSpawnTrail() {spawnTrail = true;}
}
