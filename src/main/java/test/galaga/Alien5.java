/*
 * An alien with the same 15 by 8 colour grid as the previous types, passed to setPixelMatrix with
 * 2. Its explosion runs the inherited one and then scatters five red bullets from its centre, with
 * no sound.
 */
package test.galaga;

import sge.Fenster;

public class Alien5 extends PixelRaumschiff {


	public Alien5(int x, int y, Fenster fenster) {
		super(x, y, fenster);

		String o = "orange";
		String r = "rot";
		String g = "gelb";
		String b = "blau";
		String n = null;

		String[][] pixelMatrix = { 
			{ n, g, g, n, n, b, n, g, n, b, n, n, g, g, n },
			{ n, g, g, n, n, b, n, g, n, b, n, n, g, g, n },
			{ n, g, g, b, b, b, n, g, n, b, b, b, g, g, n }, 
			{ n, g, g, n, n, b, n, g, n, b, n, n, g, g, n },
			{ n, g, g, n, n, b, n, g, n, b, n, n, g, g, n },
			{ n, n, n, n, n, b, n, n, n, b, n, n, n, n, n }, 
			{ o, r, r, r, r, r, r, r, r, r, r, r, r, r, o },
			{ o, r, r, r, r, r, r, r, r, r, r, r, r, r, o }
		};

		setPixelMatrix(pixelMatrix, 2);
	}
	
	@Override
	public void explodieren(ParticleManager particleManager, BulletManager bulletManager) {
		super.explodieren(particleManager, bulletManager);

		double vmin = -10;
		double vmax = 10;
		for (int i=0;i<5;i++) {
			// Each component is 10 - 20r for r in [0,1), so it lies in (-10, 10]; with r = 0.75 it
			// is -5.
			double vx = vmax+Math.random()*(vmin-vmax);
			double vy = vmax+Math.random()*(vmin-vmax);
			Bullet bullet = new Bullet(xMitteGeben(), yMitteGeben(),vx,vy,3,false,"rot",0,fenster);
			bulletManager.addBullet(bullet);
		}
	}
}
