/*
 * Defines the player's ship as a 15 by 15 color grid handed to the pixel ship base class, placed
 * centered on a given x above a given bottom edge, and adds an explosion sound to the inherited
 * explosion.
 */
package test.galaga;

import sge.Fenster;

public class HeldenRaumschiff extends PixelRaumschiff {

	public HeldenRaumschiff(int xMitte, int yUnten, Fenster fenster) {
		super(xMitte, yUnten, fenster);
		
		final String w = "weiß";
		final String r = "rot";
		final String b = "blau";
		// null cells of the grid are left empty.
		final String n = null;
		String[][] pixelMatrix = {
				{n, n, n, n, n, n, n, w, n, n, n, n, n, n, n},
				{n, n, n, n, n, n, w, w, w, n, n, n, n, n, n},
				{n, n, n, n, n, n, w, w, w, n, n, n, n, n, n},
				{n, n, n, r, n, n, w, w, w, n, n, r, n, n, n},
				{n, n, n, r, n, n, w, w, w, n, n, r, n, n, n},
				{n, n, n, w, n, w, w, w, w, w, n, w, n, n, n},
				{n, n, n, w, b, w, w, r, w, w, b, w, n, n, n},
				{r, n, n, b, w, w, r, r, r, w, w, b, n, n, r},
				{r, n, n, w, w, w, r, w, r, w, w, w, n, n, r},
				{w, n, w, w, w, w, w, w, w, w, w, w, w, n, w},
				{w, w, w, w, w, r, w, w, w, r, w, w, w, w, w},
				{w, w, w, n, r, r, w, w, w, r, r, n, w, w, w},
				{w, w, n, n, r, r, n, w, n, r, r, n, n, w, w},
				{w, w, n, n, r, r, n, w, n, r, r, n, n, w, w},
				{w, n, n, n, n, n, n, w, n, n, n, n, n, n, w}
		};

		// Pixelmatrix setzen
		setPixelMatrix(pixelMatrix, 2);

		// Centers the ship on xMitte and puts its bottom edge 5 pixels above yUnten; width and
		// height are read only after the grid has been set.
		positionSetzen(xMitte-breiteGeben()/2, yUnten-hoeheGeben()-5);
	}

	@Override
	public void explodieren(ParticleManager particleManager, BulletManager bulletManager) {
		// The inherited explosion runs before the sound is played.
		super.explodieren(particleManager, bulletManager);
		fenster.playSound("/test/galaga/sounds/108641__juskiddink__nearby-explosion-with-debris.wav");
	}


}
