/*
 * Third level type: each tick moves the aliens and, with a chance that grows with the level
 * number, lets one random alien fire either an aimed bullet or one straight down, with color and
 * speed set by the alien class. Points are half the usual level values.
 */
package test.galaga;

import sge.Fenster;

public class LevelDrei extends AbstractLevel {

	public LevelDrei(int levelNummer, Fenster fenster) {
		super(fenster);
		this.levelNummer = levelNummer;
	}

	@Override
	public void zeitschritt(int dt, BulletManager bulletManager, Raumschiff held) {
		// Fourth root of levelNummer/3: 1 at level 3, about 1.24 at level 7, the next level using
		// this class.
		double faktor = Math.sqrt(Math.sqrt(levelNummer/3.0));
		t += dt;
		aliensVerschieben();

		// Wahrscheinlichkeit, dass ein Alien etwas tut
		double w = 0.04 * dt*faktor*faktor;

		// The chance per tick is 0.04 at level 3 and about 0.061 at level 7.
		if (Math.random() < w && aliens.size() > 0) {
			Raumschiff alien = getRandomAlien();

			// Wahrscheinlichkeit, dass ein Alien schießt
			double w1 = 0.6;
			double v = 1.5*faktor;
			String farbe = "rot";
			// Alien2 shots are twice as fast, Alien3 shots 1.5 times; all other aliens fire red at
			// 1.5*faktor.
			if (alien instanceof Alien2) {
				farbe = "grün";
				v *= 2;
			}
			if (alien instanceof Alien3) {
				farbe = "blau";
				v *= 1.5;
			}
			if (Math.random() < w1) {
				Bullet bullet = new Bullet(alien, held, v, alien.xMitteGeben(), alien.yUntenGeben(), true, farbe, fenster);
				bulletManager.addBullet(bullet);
			} else {
				// Shots that are not aimed fall straight down at 1.3 times the speed.
				Bullet bullet = new Bullet(alien.xMitteGeben(), alien.yUntenGeben()
						, 0, v*1.3, 3, true, farbe, 0, fenster);
				bulletManager.addBullet(bullet);	
			}
			
		}
	}



	@Override
	public void initialisieren() {
		String a1 = "a1";
		String a2 = "a2";
		String a3 = "a3";
		String nn = null;
		String[][] alienMatrix = {
				{a1, nn, a3, a3, a1, nn, a1, a3, a3, nn, a1},
				{nn, a1, nn, a1, nn, a1, nn, a1, nn, a1, nn},
				{a3, a3, a3, a3, a3, a3, a3, a3, a3, a3, a3},
				{a1, a1, a1, a1, a1, a1, a1, a1, a1, a1, a1},
				{a3, a1, a3, a1, a3, a1, a3, a1, a3, a1, a3}
		};
		initialisieren(alienMatrix, 55, 25);

	}

	@Override
	public int punkteGeben(Raumschiff alien) {
		if (aliens.size()==0) {
			// Integer arithmetic: at level 3 an Alien1 gives 150, other aliens 300, and 1500 is
			// returned once no aliens remain.
			return 1000*levelNummer/2;
		}
		if (alien instanceof Alien1) {
			return 100*levelNummer/2;
		} else {
			return 200*levelNummer/2;
		}
	}

}
