/*
 * Explosion fragment that moves a Figur at a constant velocity in pixels per millisecond. It fades
 * the figure from full to zero alpha over tMax. Once tMax passes or a Rechteck leaves the window,
 * it removes itself from its ParticleManager and destroys the figure.
 */
package test.galaga;

import sge.Fenster;
import sge.Figur;
import sge.Rechteck;

public class Splitter implements Particle {
	private Figur figur;
	private double t; // Uhrenzeiger (ms)
	private double vx;
	private double vy;
	private final double vmin = 5.0;
	private final double vmax = 20.0;

	private final double tMax = 300; // 300 Millisekunden

	private final float winkel = 0f; // Dreht sich nicht

	private ParticleManager particleManager;
	private Fenster fenster;
	
	public Splitter( Figur f, ParticleManager particleManager, double vx, double vy, Fenster fenster) {
		this.fenster = fenster;
		this.particleManager = particleManager;
		this.figur = f;
		this.vx = vx;
		this.vy = vy;
	}

	public Splitter( Figur f, ParticleManager particleManager, Fenster fenster) {
		this.fenster = fenster;
		this.particleManager = particleManager;
		// Random direction and a speed between vmin and vmax, split into x and y parts by cosine
		// and sine.
		double angle = Math.random() * 2 * Math.PI;
		double v = vmin+ Math.random() * (vmax-vmin);
		this.vx = v * Math.cos(angle);
		this.vy = v * Math.sin(angle);
		double winkel = -4 + Math.random() * 8d;
		this.figur = f;
	}

	@Override
	public void zeitschritt(int dt) {
		t += dt;
		// Per-step moves are truncated to whole pixels, so a velocity component below 1/dt yields
		// no motion for that step.
		int dx = (int) (this.vx * dt);
		int dy = (int) (this.vy * dt);
		this.figur.verschieben(dx, dy);

		this.figur.drehen(0d);

		// Ausblenden: Alpha von 255 (sichtbar) bis 0 (unsichtbar)
		double faktor = t / tMax;
		if (faktor > 1)
			faktor = 1;
		figur.setFuellfarbeAlpha((int) (255 * (1 - faktor)));

		// Ausserhalb des Fensters? delete me.
		boolean ausserhalbFenster = false;
		// Only Rechteck figures get the off-window test with a 20-pixel margin; others end by time
		// alone.
		if (figur instanceof Rechteck) {
			Rechteck r = (Rechteck) figur;
			int x = r.getPositionX();
			int y = r.getPositionY();
			if ((x > fenster.getBreite()+20) || (x < -20) ||
					(y > fenster.getHoehe()+20) || (y < -20)) {
				ausserhalbFenster = true;
			}
		}

		// Selbst-Vernichtungsmechanismus
		if ((t > tMax) || ausserhalbFenster) {
			// This runs inside ParticleManager's loop, which walks from the end so this removal
			// does not skip another splitter.
			particleManager.remove(this);
			this.figur.vernichten();
		}
	}
}
