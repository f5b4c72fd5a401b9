package com.renrodex.spinblaster.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.renrodex.spinblaster.utils.Constants;

/**
 * Pooled straight-line bullet. Multi-shot bullets enable perimeter collision 0.05 s after firing.
 */
public class Bullet implements Pool.Poolable {
    
    // Times
    private float perimeterColTimer = 0;
    
    // Collisions
    private boolean activatePerimeterCol;
    // Bullet Vectors
    private Vector2 position  = new Vector2();
    private Vector2 direction = new Vector2();
    private Vector2 velocity  = new Vector2();
    
    private float width       = Constants.BULLET_SIZE,   height = Constants.BULLET_SIZE;
    private float speed       = Constants.BULLET_SPEED;
    private float angle       = 0;
    private boolean isSingleShot = true;
    
    // Collision polygon
    private Polygon polygon   = new Polygon();
    private float[] vertices  = new float[8];
    private Color color;
    
    private boolean debug;
    
    public Bullet() {
        // The hit box is 31 wide (±15.5) and 20 tall (±height/3 = ±10), centred on the polygon
        // origin, so rotation pivots around its middle.
        vertices[0] = - 15.5f;
        vertices[1] =   height / 3;
        vertices[2] = - 15.5f;
        vertices[3] = - height / 3;
        vertices[4] =   15.5f;
        vertices[5] = - height / 3;
        vertices[6] =   15.5f;
        vertices[7] =   height / 3;
        
        polygon.setVertices(vertices);
        color = Constants.WHITE;
    }
    
    void init(float x, float y, float angle, boolean isSingleShot) {
        position.set(x,y);
        this.angle = angle;
        this.isSingleShot = isSingleShot;
        // The polygon sits at the centre of the 30x30 bounds, matching how update() places it.
        polygon.setPosition(x + width / 2, y + height / 2);
        polygon.setRotation(angle);
    }
    
    @Override
    public void reset() {
        this.position.set(0,0);
        direction.set(0,0);
        velocity.set(0,0);
        this.angle        = 0;
        // Unlike the field default of true, reset leaves this false. init() always sets it again.
        this.isSingleShot = false;
        polygon.setPosition(0,0);
        polygon.setRotation(0);
        perimeterColTimer = 0;
        activatePerimeterCol = false;
        if(debug)
            color = Color.RED;
    }
    
    public void update(float delta) {
        // Timer
        if(!this.isSingleShot && (perimeterColTimer += delta) >= 0.05f) {
            perimeterColTimer = 0;
            activatePerimeterCol = true;
        }
        
        direction.x = (float)Math.cos(Math.toRadians(angle));
        direction.y = (float)Math.sin(Math.toRadians(angle));
        if(direction.len() > 0f)
            direction = direction.nor();
        // At 1400 units per second and delta 1/60, the bullet moves about 23.3 units per frame.
        velocity.x = direction.x * speed;
        velocity.y = direction.y * speed;
        position.x += velocity.x * delta;
        position.y += velocity.y * delta;
        polygon.setPosition(position.x + this.width / 2, position.y + this.height / 2);
        polygon.setRotation(angle);
    }
    
    /**
     * Gets position of Bullet
     *
     * @return Vector2 position
     */
    public Vector2 getPosition() {return position;}
    
    /**
     * Gets width of Bullet
     * 
     * @return float width
     */
    public float getWidth() {return width;}
    
    /**
     * Gets height of Bullet
     *
     * @return float height
     */
    public float getHeight() {return height;}
    
    /**
     * Gets the angle of Bullet 
     * 
     * @return float angle
     */
    public float getAngle() {return angle;}

    /**
     * Checks if perimeter collision is activated
     * 
     * @return boolean activatePerimeterCol
     */
    public boolean isActivatePerimeterCol() {return activatePerimeterCol;}
    
    /**
     * Check if bullet is single shot
     * 
     * @return boolean isSingleShot
     */
    boolean isSingleShot() {return isSingleShot;}
    
    /**
     * Sets debug mode
     * 
     * @param debug Debug mode.
     */
    public void setDebug(boolean debug) {this.debug = debug;}
    
    /**
     * Gets Bullet color
     *
     * @return Color color
     */
    public Color getColor() {return color;}
    
    /**
     * Gets Bullet collision poly
     *
     * @return Polygon polygon
     */
    public Polygon getCollisionPoly() {return polygon;}
}
