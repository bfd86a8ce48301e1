/*
 * An alien drawn from a colour grid of 15 columns and 9 rows, where null cells stay empty, passed
 * to setPixelMatrix with 2. Its explosion runs the inherited explosion and then plays a sound.
 */
package test.galaga;

import sge.Fenster;

public class Alien1 extends PixelRaumschiff {


	public Alien1(int x, int y, Fenster fenster) {
		super(x,y,fenster);
		
		String w = "weiß";
		String r = "rot";
		String b = "blau";
		String n = null;

		// Rows run top to bottom and columns left to right; each entry is a colour name or null.
		String[][] pixelMatrix = { 
			{ n, n, n, w, n, n, n, n, n, n, n, w, n, n, n },
			{ n, n, n, n, w, n, n, n, n, n, w, n, n, n, n },
			{ n, n, n, b, b, b, b, b, b, b, b, b, n, n, n }, 
			{ n, b, b, b, n, b, b, b, b, b, n, b, b, b, n },
			{ b, b, b, b, b, b, b, b, b, b, b, b, b, b, b }, 
			{ b, b, b, r, r, r, b, b, b, r, r, r, b, b, b },
			{ b, n, w, r, n, r, n, n, n, r, n, r, w, n, b },
			{ b, n, w, n, n, n, n, n, n, n, n, n, w, n, b },
			{ n, n, n, w, w, w, n, n, n, w, w, w, n, n, n }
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
