/*
 * Level with a five-row alien grid that moves the aliens every time step and may fire one shot at
 * random. Shooting grows stronger with the level number. Points depend on the alien type. The
 * alien list and clock t are inherited and shared with the base class.
 */
package test.galaga;

import sge.Fenster;

public class LevelZwei extends AbstractLevel {
	
	public LevelZwei(int levelNummer, Fenster fenster) {
		super(fenster);
		this.levelNummer = levelNummer;
		
	}
	@Override
	public void zeitschritt(int dt, BulletManager bulletManager, Raumschiff held) {
		// Fourth root of levelNummer/2: level 2 gives 1.0, level 8 gives about 1.41, so shot speed
		// grows slowly with the level.
		double faktor = Math.sqrt(Math.sqrt((double) levelNummer / 2));

		// Uhrenzeiger weiterdrehen
		t += dt;

		// Aliens bewegen
		aliensVerschieben();

		// faktor squared is sqrt(levelNummer/2), so level 2 with dt=20 gives w=0.2 and level 8
		// doubles that to 0.4.
		double w = 0.01 * dt * faktor * faktor; // Schusswahrscheinlichkeit in diesem Zeitschritt

		if ((Math.random() < w) && (aliens.size() > 0)) {

			// The size check above guarantees the list is non-empty here.
			Raumschiff alien = getRandomAlien(); // Zufälliges Alien wählen
			double w1 = 0.8; // Wahrscheinlichkeit fuer einen gezielten Schuss

			double v = (1.5 * faktor);
			String farbe = "rot";
			if (alien instanceof Alien2) {
				farbe = "grün";
				v *= 1.5;
			} // grün
			if (Math.random() < w1) {
				// Gezielter Schuss auf den Helden
				Bullet bullet = new Bullet(alien, held, v, alien.xMitteGeben(), alien.yUntenGeben(), true, farbe, fenster);
				bulletManager.addBullet(bullet);
			} else { 
				// Schuss senkrecht nach unten
				Bullet bullet = new Bullet(alien.xMitteGeben(), alien.yUntenGeben(), 0, v * 1.2, 3, true, farbe, 0, fenster);
				bulletManager.addBullet(bullet);
			}
		}
	}

	@Override
	public void initialisieren() {
		String a1 = "a1"; 
		String a2 = "a2";
		String nn = null;
		String[][] alienMatrix = {
				// Es muessen alle Zeilen dieselbe Laenge haben.
				{ a1, nn, a2, a2, a1, nn, a1, a2, a2, nn, a1},
				{ nn, a1, nn, a1, nn, a1, nn, a1, nn, a1, nn},
				{ nn, nn, nn, nn, nn, nn, nn, nn, nn, nn, nn},
				{ a2, a2, a2, a2, a2, a2, a2, a2, a2, a2, a2},
				{ nn, a1, nn, a1, nn, a1, nn, a1, nn, a1, nn}
		};
		
		// Rows must all match row 0's length.
		initialisieren(alienMatrix, 55, 25);
	}
	@Override
	public int punkteGeben(Raumschiff alien) {
		// An empty alien list means the last alien has just been hit, which earns the level bonus;
		// integer division makes level 3 give 1500, 150 or 300.
		if (aliens.size() == 0) return 1000*levelNummer/2;
		if (alien instanceof Alien1) return 100*levelNummer/2;
		return 200*levelNummer/2; // GRUN BZW. BLAU
	}
	
}
