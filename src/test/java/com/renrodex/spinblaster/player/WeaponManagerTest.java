/*
 * Checks that shooting a power-up arms the weapon its ID names and that plain shots return once it
 * runs out. Each loop round hits the power-up with a bullet through
 * CollisionManager.checkBulletAndPowerUp, fires once through fire, lets 5 s of power-up time pass
 * and fires again. fire empties the three shot lists and updates the player with the power-up
 * before pressing fire and shooting, so each count is of one shot with the current weapon.
 */
package com.renrodex.spinblaster.player;

import static com.renrodex.spinblaster.Headless.FRAME;
import static com.renrodex.spinblaster.Headless.newGame;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.renrodex.spinblaster.CollisionManager;
import com.renrodex.spinblaster.Perimeter;
import com.renrodex.spinblaster.PowerUp;
import com.renrodex.spinblaster.Services;
import com.renrodex.spinblaster.SpinBlaster;
import com.renrodex.spinblaster.enemy.EnemyBase;
import com.renrodex.spinblaster.explosion.ExplosionParticle;
import com.renrodex.spinblaster.utils.ScreenFlash;
import com.renrodex.spinblaster.utils.ShakeCamera;
import java.util.HashSet;
import java.util.Set;
import org.junit.jupiter.api.Test;

class WeaponManagerTest {

    private final SpinBlaster game = newGame(mock(Services.class));
    private final Player player = new Player(game, 695, 595, 90);
    /**
     * At 210 and 330 degrees the clones sit 120 degrees either side of the player's 90, so their
     * bullets can be told apart by angle.
     */
    private final PlayerClone one = new PlayerClone(695, 595, 210), two = new PlayerClone(695, 595, 330);
    private final ScreenFlash flash = new ScreenFlash();
    private final ShakeCamera shake = new ShakeCamera();
    private final Array<Bullet> bullets = new Array<>();
    private final Array<LaserBurst> lasers = new Array<>();
    private final Array<Grenade> grenades = new Array<>();

    @Test
    void eachPickedPowerUpArmsItsWeaponForFiveSecondsThenPlainBulletsReturn() {
        PowerUp powerUp = new PowerUp(game);
        Perimeter perimeter = new Perimeter();
        Set<Integer> picked = new HashSet<>();
        // The last assert needs all four IDs within four rounds; the fixed seed newGame sets makes
        // the sequence the same on every run.
        for (int i = 0; i < 4; i++) {
            powerUp.update(10f, perimeter);
            Bullet bullet = Pools.obtain(Bullet.class);
            // Placed 16 units right of and above the power-up's position, the bullet overlaps it;
            // the hit removes the bullet and marks the power-up as picked.
            bullet.init(powerUp.getX() + 16, powerUp.getY() + 16, 0, true);
            bullets.add(bullet);
            CollisionManager.checkBulletAndPowerUp(bullets, powerUp, new Array<>(), flash, game);
            assertTrue(powerUp.isPickPowerUP());
            assertEquals(0, bullets.size);
            picked.add(powerUp.getPowerUpID());

            fire(powerUp);
            switch (powerUp.getPowerUpID()) {
                // ID 1 shoots a laser burst and shakes the camera, 2 shoots five bullets, 3 one
                // bullet each from the player and both clones, 4 a grenade.
                case 1:
                    assertEquals(1, lasers.size);
                    assertTrue(shake.isCameraShaking());
                    break;
                case 2:
                    assertEquals(5, bullets.size);
                    break;
                case 3:
                    assertEquals(3, bullets.size);
                    assertEquals(one.getAngle(), bullets.get(1).getAngle());
                    assertEquals(two.getAngle(), bullets.get(2).getAngle());
                    break;
                default:
                    assertEquals(1, grenades.size);
                    assertEquals(8, grenadeBurst(grenades.first()).size);
            }

            powerUp.update(5f, perimeter);
            assertFalse(powerUp.isPickPowerUP());
            fire(powerUp);
            assertEquals(1, bullets.size);
            assertEquals(0, lasers.size + grenades.size);
            Pools.freeAll(bullets);
            bullets.clear();
        }
        assertEquals(Set.of(1, 2, 3, 4), picked);
    }

    private void fire(PowerUp powerUp) {
        Pools.freeAll(bullets);
        bullets.clear();
        lasers.clear();
        grenades.clear();
        player.update(FRAME, powerUp, one, two);
        player.control(true, false, one, two);
        player.getWeaponManager().fire(0.15f, bullets, lasers, grenades, flash, shake, one, two);
    }

    /** Flies the grenade into the enemy base, where it bursts into grenade bullets. */
    private Array<GrenadeBullet> grenadeBurst(Grenade grenade) {
        Array<GrenadeBullet> grenadeBullets = new Array<>();
        // At most 60 frames, one second, for the grenade to reach the base; the loop stops on the
        // first frame that yields grenade bullets.
        for (int frame = 0; frame < 60 && grenadeBullets.isEmpty(); frame++) {
            grenade.update(FRAME, new Array<>());
            CollisionManager.checkBaseAndGrenade(new EnemyBase(), grenades, player, shake, game, grenadeBullets);
        }
        return grenadeBullets;
    }
}
