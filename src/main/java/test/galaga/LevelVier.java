package test.galaga;

import sge.Fenster;

public class LevelVier extends AbstractLevel {


	public LevelVier(int levelNummer, Fenster fenster) {
		super(fenster);
		this.levelNummer = levelNummer;

	}
	@Override
	public void zeitschritt(int dt, BulletManager bulletManager, Raumschiff held) {
		// The fourth root of levelNummer/4, so faktor is 1 at level 4, and faktor squared is
		// sqrt(levelNummer/4).
		double faktor = Math.sqrt( Math.sqrt( (double) levelNummer / 4));

		// Stundenzeiger bewegen
		t += dt;

		// Verschieben der Welt
		aliensVerschieben();

		// Pro Zeitschritt hoechstens ein Schuss; die Wahrscheinlichkeit waechst mit dt.
		double w = 0.04*dt*faktor*faktor; // Schusswahrscheinlichkeit in diesem Zeitschritt
		// The size check keeps getRandomAlien from being called on an empty alien list.
		if ((Math.random() < w) && (aliens.size() > 0)){

			Raumschiff alien = getRandomAlien();
			double w1 = 0.7; // Wahrscheinlichkeit fuer einen gezielten Schuss

			double v = (1.5*faktor);
			String farbe = "rot";
			// At level 4 a green alien's bullet moves at 1.5 * 1.8 = 2.7, and a blue one at 2.25.
			if (alien instanceof Alien2) { farbe = "grün"; v*=1.8;}
			if (alien instanceof Alien3) { farbe = "blau"; v*=1.5;}
			if (Math.random() < w1) { // Gezielter Schuss auf den Helden
				Bullet bullet = new Bullet(alien, held, v, alien.xMitteGeben(), alien.yUntenGeben(), true, farbe, fenster);
				bulletManager.addBullet(bullet);
			} // eigentl egal ob alien. jedes raumschiff erfuellt das
			else { // Schuss senkrecht nach unten
				Bullet bullet = new Bullet(alien.xMitteGeben(), alien.yUntenGeben(),  0, v*1.3, 3, true, farbe, 0, fenster);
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
					// Es muessen alle Zeilen dieselbe Laenge haben.
					{ nn, nn, a3, a3, a1, nn, a1, a3, a3, nn, nn},
					{ nn, a1, nn, a1, nn, a1, nn, a1, nn, a1, nn},
					{ a3, a3, a3, a3, a3, a3, a3, a3, a3, a3, a3},
					{ a2, a2, a2, a2, a2, a2, a2, a2, a2, a2, a2},
					{ nn, a1, a3, a1, a3, a1, a3, a1, a3, a1, nn},
					{ nn, nn, nn, a3, nn, nn, nn, a3, nn, nn, nn}
			};
			
		initialisieren(alienMatrix, 60, 25);
	}
	@Override
	public int punkteGeben(Raumschiff alien) {
		// An empty alien list yields the level bonus instead of the per-alien score. At level 4
		// that is 2000, against 200 or 400 per alien.
		if (aliens.size() == 0) return 1000*levelNummer/2;
		// Multiplying before dividing keeps odd levels exact, e.g. level 3 gives 150.
		if (alien instanceof Alien1) return 100*levelNummer/2;
		return 200*levelNummer/2; // GRUN BZW. BLAU
	}
	

}
