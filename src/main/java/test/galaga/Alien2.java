/*
 * An alien drawn from a colour grid of 15 columns and 12 rows, where null cells stay empty, passed
 * to setPixelMatrix with 2. Its explosion runs the inherited explosion and then plays a sound.
 */
package test.galaga;

import sge.Fenster;

public class Alien2 extends PixelRaumschiff {

	public Alien2(int x, int y, Fenster fenster) {
		super(x,y,fenster);
		
		String o = "orange";
		String g = "gelb";
		String b = "blau";
		String n = null;

		// Twelve rows; the trailing comma after the last row adds no element.
		String[][] pixelMatrix = { 
			{ n, n, n, n, n, n, n, o, n, n, n, n, n, n, n },
			{ n, b, n, n, n, n, o, o, o, n, n, n, n, b, n },
			{ n, b, n, n, n, o, o, o, o, o, n, n, n, b, n }, 
			{ n, b, g, o, o, o, g, o, g, o, o, o, g, b, n },
			{ n, b, g, g, g, g, g, o, g, g, g, g, g, b, n }, 
			{ n, b, b, g, g, g, g, g, g, g, g, g, b, b, n },
			{ n, n, b, b, g, n, n, g, n, n, g, b, b, n, n }, 
			{ n, n, n, b, b, n, n, g, n, n, b, b, n, n, n },
			{ n, n, n, n, b, n, n, g, n, n, b, n, n, n, n },
			{ n, n, n, n, n, n, n, g, n, n, n, n, n, n, n },
			{ n, n, n, n, n, n, n, g, n, n, n, n, n, n, n },
			{ n, n, n, n, n, n, n, g, n, n, n, n, n, n, n },

		};

		setPixelMatrix(pixelMatrix, 2);
	}

	@Override
	public void explodieren(ParticleManager particleManager, BulletManager bulletManager) {
		// The inherited explosion runs first; only the sound is added here.
		super.explodieren(particleManager, bulletManager);
		fenster.playSound("/test/galaga/sounds/136765__soundmaker__explode001.wav");

	}

}
