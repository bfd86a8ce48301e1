/*
 * Background star drawn as a small Kreis that drifts at a constant velocity per millisecond. It
 * wraps around the window edges. Leaving through the bottom puts it back at the top with a new
 * random x.
 */
package test.galaga;

import sge.Fenster;
import sge.Kreis;

public class Star {
	private double x;
	private double y;
	private double vx;
	private double vy;
	private Kreis k;
	private Fenster fenster;

	public Star(double x, double y, double vx, double vy, String farbe, int radius, Fenster fenster) {
		this.fenster = fenster;
		this.vx = vx;
		this.vy = vy;
		this.x = x;
		this.y = y;
		this.k = new Kreis((int) x, (int) y, radius);
		this.k.setFuellfarbe( farbe );
	}

	public void zeitschritt(int dt) {
		x += vx*dt;
		y += vy*dt;
		
		// Am Fensterrand umlaufen lassen, unten raus gibt neue zufaellige x-Position
		while (x > fenster.getBreite()) { x -= fenster.getBreite(); }
		// Re-rolling x when wrapping vertically keeps falling stars from repeating the same
		// columns.
		while (y > fenster.getHoehe()) { y -= fenster.getHoehe(); x = (int) (Math.random() * fenster.getBreite()); }
		while (x < 0) x += fenster.getBreite();
		while (y < 0) y += fenster.getHoehe();
		
		k.setMittelpunkt( (int) x, (int) y);
	}

	public void vernichten() {
		k.vernichten();
	}
}
