package com.renrodex.spinblaster.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.utils.Pool;
import com.renrodex.spinblaster.utils.Constants;

/**
 * Pooled laser flash that shrinks by scale. Its rotated polygon is the hit area.
 */
public class LaserBurst implements Pool.Poolable {
    
    // Position, dimensions and transform
    private float x     = 0,
                  y     = 0,
                  w     = Constants.LASER_B_W,
                  h     = Constants.LASER_B_H,
                  angle = 0,
                  scale = 1;
    
    // Collision polygon
    private Polygon polygon   = new Polygon();
    private float[] vertices  = new float[8];
    
    // Color
    private Color color = Color.WHITE;
    
    // Variables
    private boolean debug;
    
    LaserBurst() {
        
        // The hit area runs from −75 to 560 along the beam and ±75 across it. It is shorter than w
        // (1330), with the pivot 75 from its back edge.
        vertices[0] = - h / 2;
        vertices[1] =   h / 2;
        vertices[2] = - h / 2;
        vertices[3] = - h / 2;
        vertices[4] =   560;
        vertices[5] = - h / 2;
        vertices[6] =   560;
        vertices[7] =   h / 2;
        
        polygon.setVertices(vertices);
    }
    
    void init(float x, float y, float angle) {
        this.x = x;
        this.y = y;
        this.angle = angle;
        // Pivot at (x + 665, y + 75), the middle of the w × h box, so the polygon rotates about
        // that point.
        polygon.setPosition(x + w / 2, y + h / 2);
        polygon.setRotation(angle);
    }
    
    @Override
    public void reset() {
        // w, h and the vertices never change, so only the transform is cleared.
        x       = 0;
        y       = 0;
        angle   = 0;
        scale   = 1;
        polygon.setPosition(0,0);
        polygon.setRotation(0);
        if(debug)
            color = Color.RED;
    }
    
    public void update(float delta) {
        // From 1 this reaches 0 after about 0.29 s. Nothing here stops it going below zero.
        scale -= delta * 3.5f;
    }

    /**
     * Gets the x position of LaserBurst.
     *
     * @return float x
     */
    public float getX() {return x;}

    /**
     * Sets the x position of LaserBurst.
     *
     * @param x
     */
    public void setX(float x) {this.x = x;}
    
    /**
     * Gets the y position of LaserBurst.
     * 
     * @return float y
     */
    public float getY() {return y;}
    
    /**
     * Sets the y Position of LaserBurst.
     * 
     * @param y
     */
    public void setY(float y) {this.y = y;}
    
    /**
     * Gets the width of LaserBurst
     * 
     * @return float w
     */
    public float getW() {return w;}
    
    /**
     * Gets the height of LaserBurst
     * 
     * @return float h
     */
    public float getH() {return h;}
    
    /**
     * Gets the scale of LaserBurst
     * 
     * @return float scale
     */
    public float getScale() {return scale;}
    
    /**
     * Gets the angle of LaserBurst.
     * 
     * @return float angle
     */
    public float getAngle() {return angle;}
    
    /**
     * Sets the angle of LaserBurst.
     * 
     * @param angle
     */
    public void setAngle(float angle) {this.angle = angle;}
    
    public void setDebug(boolean debug) {this.debug = debug;}
    
    public Color getColor() {return color;}
    
    public Polygon getPolygon() {return polygon;}
}
