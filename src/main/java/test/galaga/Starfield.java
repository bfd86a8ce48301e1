/*
 * Holds stars with random positions and downward speeds between vmin and vmax. Each speed also
 * sets the star's brightness. zeitschritt scales every time step by vzusatz, so
 * setzeGeschwindigkeit speeds the whole field up as one.
 */
package test.galaga;

import java.util.ArrayList;

import sge.Fenster;

public class Starfield {
	
	private ArrayList<Star> stars;
	private double v = 1d;
	private int vzusatz = 1;
	private Fenster fenster;
	
	
	double vmin = 0.1;
	double vmax = 2;

	public Starfield(int numberOfStars, Fenster fenster) {
		this.fenster = fenster;
		stars = new ArrayList<Star> ();
		for (int i=0; i < numberOfStars; i++) {
			double v = vmin + Math.random() * (vmax-vmin);
			stars.add(getRandomStar(v));
		}
	}
	
	private Star getRandomStar(double v) {
		String farbe = "";
		int radius = 1;
		
		double x = fenster.getBreite() * Math.random(); // Random X
		double y = fenster.getHoehe() * Math.random(); // Random Y

		// Farbauswahl, dunkel ist weit weg
		if (v - vmin < (vmax-vmin)/3) farbe = "grau";
		else if (v - vmin < 2*(vmax-vmin)/3) farbe = "hellgrau";
		else farbe = "weiß";
		
		// vx is 0, so stars move only vertically.
		return new Star(x,y,0,v,farbe, radius, fenster);
	}
	
	public void zeitschritt(int dt) {
		for (Star star : stars) {
			// Multiplying dt makes each star travel vzusatz times as far per step.
			star.zeitschritt(dt*vzusatz);
		}
	}

	public void vernichten() {
		for (Star star : stars) {
			star.vernichten();
		}
		// Clearing after destroying leaves an empty field whose later zeitschritt calls do
		// nothing.
		stars.clear();
	}

	public void setzeGeschwindigkeit(int vzusatz) {
		this.vzusatz = vzusatz;
	}
}
