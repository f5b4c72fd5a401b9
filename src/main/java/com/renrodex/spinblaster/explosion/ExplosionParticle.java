package com.renrodex.spinblaster.explosion;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.renrodex.spinblaster.utils.Constants;

/**
 * Pooled explosion particle. It grows at 60 per second until it hits a random limit of 9 to 11,
 * then shrinks at 30 per second down to 0.
 */
public class ExplosionParticle implements Pool.Poolable {
    
    // Times
    private float timer     = 0;
    
    // Motion Vectors
    private Vector2 position  = new Vector2();
    private Vector2 direction = new Vector2();
    private Vector2 velocity  = new Vector2();
    private float size        = 0;
    private float speed       = 0;
    private float angle       = 0;
    // Scale
    private float scale       = 1; 
    private float scaleVal    = 60;
    
    // Color
    private Color color       = Constants.WHITE;
    private float alpha       = 1;
    
    private boolean debug;
    
    ExplosionParticle() {}
    
    void init(float x, float y, float size, float speed, float angle){
        this.position.set(x,y);
        this.size  = size;
        this.speed = speed;
        this.angle = angle;
    }
        
    @Override
    public void reset() {
        timer     = 0;
        position.set(0,0);
        direction.set(0,0);
        velocity.set(0,0);
        size      = 0;
        speed     = 0;
        angle     = 0;
        scale     = 1; 
        scaleVal  = 60;
        color     = Constants.WHITE;
        // Alpha only changes in debug mode; otherwise it stays at its initial 1.
        if(debug)
            alpha = 0.5f;
    }
    
    public void update(float delta) {
        // Nothing moves or scales until 0.05 s has built up in timer.
        if((timer += delta) >= 0.05f) {
            // At 60 fps this adds 1 per frame, so the limit is reached after about 9 to 11 frames.
            scale += scaleVal * delta;
            // cos/sin already give a unit vector, so nor() only guards against rounding.
            direction.x = (float)Math.cos(Math.toRadians(angle));
            direction.y = (float)Math.sin(Math.toRadians(angle));
            if(direction.len() > 0f)
                direction = direction.nor();
            velocity.x = direction.x * speed;
            velocity.y = direction.y * speed;
            position.x += velocity.x * delta;
            position.y += velocity.y * delta;
        }
        // The limit is re-rolled every frame. Once crossed, scaleVal stays negative until reset(),
        // so the particle never grows again.
        if(scale >= MathUtils.random(9, 11))
            scaleVal = -30f;
        if(scale < 0)
            scale = 0;
    }
    
    /**
     * Gets position of ExplosionParticle
     *
     * @return Vector2 position
     */
    public Vector2 getPosition() {return position;}
    
    /**
     * Gets the size of ExplosionParticle
     *
     * @return float size
     */
    public float getSize() {return size;}
    
    /**
     * Gets the scale of ExplosionParticle
     *
     * @return float scale
     */
    public float getScale() {return scale;}
    
    /**
     * Gets Explosionparticle color
     * 
     * @return Color color
     */
    public Color getColor() {return color;}
    
    /**
     * Sets Explosionparticle color
     * 
     * @param color
     */
    public void setColor(Color color) {this.color = color;}
    
    /**
     * Gets the alpha of ExplosionParticle
     *
     * @return float alpha
     */
    public float getAlpha() {return alpha;}
    
    /**
     * Sets debug mode
     * 
     * @param debug Debug mode.
     */
    public void setDebug(boolean debug) {this.debug = debug;}
}
