/*
 * Holds every live bullet in one list, moves them each tick and drops those that leave the window,
 * and answers hit tests for one ship at a time. A hit on a ship that is not the hero splits the
 * bullet into kinderzahl yellow child bullets, which join the same list. The two delete methods
 * clear either everything or only alien bullets.
 */
package test.galaga;

import java.util.ArrayList;

import sge.Fenster;

/**
 * Verwaltet alle Bullets im Spiel, bewegt sie und testet, ob ein Raumschiff
 * getroffen wurde.
 * 
 */
public class BulletManager {
	private ArrayList<Bullet> bullets = new ArrayList<Bullet>();
	private Fenster fenster;

	public BulletManager(Fenster fenster) {
		super();
		this.fenster = fenster;
	}

	public void addBullet(Bullet bullet) {
		bullets.add(bullet);
	}

	/**
	 * Returns at the first hit, so each call uses up at most one bullet; returning right away also
	 * ends the for-each just after the list was changed.
	 */
	public boolean getroffen(Raumschiff raumschiff) {
		for (Bullet bullet: bullets) {
			if (bullet.beruehrt(raumschiff)) {
				bullets.remove(bullet);
				bullet.vernichten();
				if (! (raumschiff instanceof HeldenRaumschiff)) {
					int kinderzahl = bullet.gebeKinderzahl();
					double vmin = 4;
					double vmax = 10;
					// Kind-Bullets in zufällige Richtungen erzeugen
					for (int i = 0; i < kinderzahl; i++) {
						// Child speed lies between 4 and 10 before the Bullet constructor scales
						// it by antiCheater.
						double v = vmin + Math.random()*(vmax - vmin);
						double vx = Math.cos(Math.random()*Math.PI*2)*v;
						double vy = Math.sin(Math.random()*Math.PI*2)*v;
						Bullet b = new Bullet(bullet.gebeX(), bullet.gebeY(), vx, vy, 2, false, "gelb", 0, fenster);
						addBullet(b);
					}
				}
				return true;
			}
		}
		return false;
	}

	public void zeitschritt(int dt) {
		// Index loop with i-- after a removal, so the bullet that slides into slot i is not
		// skipped.
		for (int i = 0; i < bullets.size(); i++) {
			Bullet bullet = bullets.get(i);
			bullet.zeitschritt(dt);
			if (bullet.ausserhalbFenster()) {
				bullets.remove(i);
				bullet.vernichten();
				i--;
			}
		}
	}

	public void deleteAllBullets() {
		for (Bullet bullet: bullets) {
			bullet.vernichten();
		}
		bullets.clear();
		
	}
	
	public void deleteAlienBullets() {
		// i only advances when nothing was removed, for the same reason.
		int i = 0;
		while (i < bullets.size()) {
			if (bullets.get(i).isAlienBullet()) {
				bullets.get(i).vernichten();
				bullets.remove(i);
			} else {
				i++;
			}
		}
		
	}

}
