/*
 * An alien drawn from a colour grid of 15 columns and 8 rows, passed to setPixelMatrix with 2. Its
 * explosion runs the inherited one, plays a sound and scatters white bullets from its centre.
 */
package test.galaga;

import sge.Fenster;

public class Alien3 extends PixelRaumschiff {


	public Alien3(int x, int y, Fenster fenster) {
		super(x,y,fenster);
		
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
		fenster.playSound("/test/galaga/sounds/264031__klangbauer__low-mid-afar-explosion-1.wav");
		double vmin = 2;
		double vmax = 8;
		// Bullet count scales with antiCheater: at 1.0 there are 3, and at 1.5 there are (int) 4.5
		// = 4.
		for (int i=0;i<(int)(3*GalagaMain.antiCheater);i++) {
			// Speed v = 8 - 6r for r in [0,1), so it lies in (2, 8].
			double v = vmax+Math.random()*(vmin-vmax);
			double vx = Math.cos(Math.random()*Math.PI*2)*v;
			double vy = Math.sin(Math.random()*Math.PI*2)*v;
			// Bullets start at this alien's centre and are handed to the shared bullet manager.
			Bullet bullet = new Bullet(xMitteGeben(), yMitteGeben(),vx,vy,2,false,"weiß",0,fenster);
			bulletManager.addBullet(bullet);
		}
	}

}
