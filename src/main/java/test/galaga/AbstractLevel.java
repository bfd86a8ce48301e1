/*
 * Base for levels that hold a list of aliens. It builds them from a grid of type codes centred
 * across the game width and sways them left and right while slowly lowering them. It also tests
 * them against the hero and against bullets, removing hit aliens with points and a rising score
 * text. If any alien gets near the bottom edge, the level clears and rebuilds itself. The level
 * counts as done once the list is empty.
 */
package test.galaga;

import java.util.concurrent.CopyOnWriteArrayList;

import sge.Fenster;
import sge.Textfeld;

public abstract class AbstractLevel {

	/**
	 * Copy-on-write list, so loops over it walk a snapshot and are not broken when the list is
	 * cleared or refilled during the loop.
	 */
	protected CopyOnWriteArrayList<Raumschiff> aliens = new CopyOnWriteArrayList<>();
	protected int				t			= 0;
	int							richtung	= 1;
	/**
	 * Starts at 50, so the first reversal comes after half a sweep.
	 */
	int							offset		= 50;
	int levelNummer;
	protected Fenster fenster;

	public AbstractLevel(Fenster fenster) {
		super();
		this.fenster = fenster;
	}

	public abstract void zeitschritt(int t, BulletManager bulletManager, Raumschiff held);

	/**
	 * One sway step: 1 pixel, or 2 above level 5, in the current direction. Offset counts the step
	 * sizes, and at 100 it resets to 0 and the direction flips. From the initial 50 with step 1,
	 * the first flip comes after 50 steps, then every 100.
	 */
	protected void aliensVerschieben() {
		int verschiebenum = 1;
		if (levelNummer > 5) {
			verschiebenum = 2;
		}
		int dx = richtung * verschiebenum;
		// richtung umkehren
		offset += verschiebenum;
		if (offset == 100) {
			offset = 0;
			richtung *= -1;
		}

		int dy = 0;
		// On every 40th value of the field t the aliens also drop by one pixel.
		if (t % 40 == 0) {
			// alle 40 Zeitschritte um einen Schritt senken
			// nach unten verschieben
			dy = 1;
		}
		aliensVerschieben(dx, dy);
	}

	public abstract void initialisieren();

	/**
	 * Each non-null grid cell becomes an alien at column * dx and row * dy + 40. With a width of
	 * 600, 10 columns and dx 40, the first column sits at (600 - 400) / 2 = 100.
	 */
	protected void initialisieren(String[][] alienMatrix, int dx, int dy) {
		// zentriert platzieren
		int dxAnfang = (GalagaMain.fensterbreite - (alienMatrix[0].length) * dx) / 2;
		for (int zeile = 0; zeile < alienMatrix.length; zeile++) {
			for (int spalte = 0; spalte < alienMatrix[zeile].length; spalte++) {
				// Null cells are gaps in the formation.
				if (alienMatrix[zeile][spalte] == null) {
					continue;
				}
				Raumschiff alien = null;
				int x = dxAnfang + spalte * dx;
				if (GalagaMain.antiCheater >1.0) {
					// Level soll durch GalagaMain herausgezoomt werden
					x = (int) (fenster.getBreite()/2 + (x-GalagaMain.fensterbreite/2.0)*fenster.getBreite()/(double) GalagaMain.fensterbreite);
				}
				int y = zeile * dy + 40;
				// Codes "a1" to "a7" choose the alien type; any other code adds nothing.
				switch (alienMatrix[zeile][spalte]) {
				case "a1":
					alien = new Alien1(x, y, fenster);
					break;
				case "a2":
					alien = new Alien2(x, y, fenster);
					break;
				case "a3":
					alien = new Alien3(x, y, fenster);
					break;
				case "a4":
					alien = new Alien4(x, y, fenster);
					break;
				case "a5":
					alien = new Alien5(x, y, fenster);
					break;
				case "a6":
					alien = new Alien6(x, y, fenster);
					break;
				case "a7":
					alien = new Alien7(x, y, fenster);
					break;
				default:
					alien = null;
				}
				if (alien != null) {
					aliens.add(alien);
				}
			}
		}
	}

	protected void aliensVerschieben(int dx, int dy) {
		for (Raumschiff alien : aliens) {
			alien.verschieben(dx, dy);
			// Reaching 30 pixels above the bottom edge restarts the level; the loop continues over
			// the old snapshot.
			if (alien.yUntenGeben() > fenster.getHoehe() - 30) {
				// Aliens sind bis nach unten durchgekommen
				ausblenden();
				initialisieren();
			}
		}
	}

	/**
	 * Destroys each alien before emptying the list.
	 */
	public void ausblenden() {
		for (Raumschiff alien : aliens) {
			alien.vernichten();
		}
		aliens.clear();
	}

	public boolean kollisionMit(Raumschiff held) {
		for (Raumschiff alien : aliens) {
			if (alien.beruehrt(held)) {
				return true;
			}
		}
		return false;
	}

	protected Raumschiff getRandomAlien() {
		// Index lies from 0 to size - 1; an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		int index = (int) (aliens.size() * Math.random());
		return aliens.get(index);
	}

	public void kollisionMitBulletsTesten(BulletManager bulletManager, ParticleManager particleManager,
			PunkteAnzeige punkteAnzeige, LebensAnzeige lebensAnzeige) {
		for (int i = 0; i < aliens.size(); i++) {
			Raumschiff alien = aliens.get(i);
			if (bulletManager.getroffen(alien)) {
				// Raumschiff wurde getroffen
				aliens.remove(i);
				// Stepping back keeps the element that slid into slot i from being skipped.
				i--; // Index zurücksetzen, weil Levelstruktur verkleinert wurde
				alien.explodieren(particleManager, bulletManager);
				int punkte = punkteGeben(alien);
				punkteAnzeige.punkteErhoehen(punkte, lebensAnzeige);
				// Punkteanzeige als Splitter (der hoch wandert und
				// verblasst)
				Textfeld tf = new Textfeld(alien.xMitteGeben(), alien.yMitteGeben(), "+" + punkte);
				tf.setFuellfarbe("grau");
				Splitter splitter = new Splitter(tf, particleManager,0.0,-1.0,fenster);
				particleManager.add(splitter);
			}
		}
	}
	
	public abstract int punkteGeben(Raumschiff alien);

	public boolean istGeschafft() {
		return aliens.isEmpty();
	}

}
