package com.renrodex.spinblaster.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Pool;
import com.renrodex.spinblaster.utils.Constants;

/**
 * Pooled fading circle left behind grenades. Scale and alpha both fall to 0 and are clamped there.
 */
public class GrenadeTrail implements Pool.Poolable {
    
    // Grenade Trail values
    private float x         = 0,
                  y         = 0,
                  size      = 0,
                  scale     = 1,
                  alpha     = 0.8f,
                  alphaBy   = 0;
    private Color color     = Constants.WHITE;
    
    // Variables
    private boolean debug;
    
    GrenadeTrail() {}
    
    void init(float x, float y, float size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
    
    @Override
    public void reset() {
        x           = 0;
        y           = 0;
        this.size   = 0;
        scale       = 1;
        alpha       = 0.8f;
        alphaBy     = 0;
        if(debug)
            color = Color.GREEN;
    }
    
    public void update(float delta) {
        // Scale drops from 1 at 2.5 per second, reaching 0 after 0.4 s.
        if((scale -= delta * 2.5f) <= 0)
            scale = 0;
        // alphaBy is 0 after reset, so a trail never fades unless setAlphaBy is called after init.
        if((alpha -= alphaBy * delta) <= 0)
            alpha = 0;
    }
    
    /**
     * Gets the x position of GrenadeBullet Trail.
     * 
     * @return float x
     */
    public float getX() {return x;}
    
    /**
     * Sets the x position of GrenadeBullet Trail.
     * 
     * @param x
     */
    public void setX(float x) {this.x = x;}
    
    /**
     * Gets the y position of GrenadeBullet Trail.
     * 
     * @return float y
     */
    public float getY() {return y;}
    
    /**
     * Sets the y position of GrenadeBullet Trail.
     * 
     * @param y
     */
    public void setY(float y) {this.y = y;}
    
    /**
     * Gets the size of GrenadeBullet Trail
     * 
     * @return float size
     */
    public float getSize() {return size;}
    
    public float getScale() {return scale;}
    
    public float getAlpha() {return alpha;}

    public void setDebug(boolean debug) {this.debug = debug;}

    public Color getColor() {return color;}

    void setAlphaBy(float alphaBy) {this.alphaBy = alphaBy;}
}
