/*
 * First level type: aliens move each tick and, from level 2 on, also creep downward; with dt 1 a
 * random alien fires about once every 100 ticks, half the time aimed at the hero and half straight
 * down. The grid holds two staggered rows of a7 aliens above a full row of a1 aliens.
 */
package test.galaga;

import sge.Fenster;

public class LevelEins extends AbstractLevel {

	public LevelEins(int levelNummer, Fenster fenster) {
		super(fenster);
		this.levelNummer = levelNummer;
	}

	@Override
	public void zeitschritt(int dt, BulletManager bulletManager, Raumschiff held) {
		// Fourth root of the level number: 1 at level 1, about 1.50 at level 5.
		double faktor = Math.sqrt(Math.sqrt(levelNummer));
		t++;
		aliensVerschieben();
		if (levelNummer > 1) {
			// One step down every 35 - levelNummer ticks, e.g. every 30 ticks at level 5.
			if (t % (35 - levelNummer) == 0) {
				aliensVerschieben(0, 1);
			}
		}
		// Wahrscheinlichkeit, dass ein Alien etwas tut
		double w = 0.01 * dt;
		if (Math.random() < w && aliens.size() > 0) {
			Raumschiff alien = getRandomAlien();

			// Wahrscheinlichkeit, dass ein Alien schießt
			double w1 = 0.5;
			// Level 1 bullets fly at 1.2; at level 5 at 1.8*1.50, about 2.69.
			double v = (levelNummer > 1 ? 1.8 : 1.2) *faktor;
			if (Math.random() < w1) {
				Bullet bullet = new Bullet(alien, held, v, alien.xMitteGeben(), alien.yUntenGeben(), true, "rot", fenster);
				bulletManager.addBullet(bullet);
			} else {
				Bullet bullet = new Bullet(alien.xMitteGeben(), alien.yUntenGeben()
						, 0, v, 3, true, "rot", 0, fenster);
				bulletManager.addBullet(bullet);	
			}
			
		}
	}

	@Override
	public void initialisieren() {
		String a1 = "a1";
		String a6 = "a6";
		String a7 = "a7";
		String nn = null;
		String[][] alienMatrix = {
				{a7, nn, a7, nn, a7, nn, a7, nn, a7, nn, a7},
				{nn, a7, nn, a7, nn, a7, nn, a7, nn, a7, nn},
				{nn, nn, nn, nn, nn, nn, nn, nn, nn, nn, nn},
				{a1, a1, a1, a1, a1, a1, a1, a1, a1, a1, a1}
		};
		initialisieren(alienMatrix, 50, 20);

	}

	@Override
	public int punkteGeben(Raumschiff alien) {
		// Points grow linearly with the level: at level 5 an alien gives 500, and 5000 is returned
		// once the list is empty.
		if (aliens.size()==0) {
			return 1000*levelNummer;
		}
		return 100*levelNummer;
	}

}
