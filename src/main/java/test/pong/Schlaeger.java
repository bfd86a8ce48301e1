/*
 * Models a vertical paddle drawn as a rectangle that starts vertically centered. Key presses move
 * it 2 pixels at a time within the window height. Collision checks are passed on to the rectangle.
 */
package test.pong;

import sge.Fenster;
import sge.Kreis;
import sge.Rechteck;

public class Schlaeger {

	private int positionY;
	private int minY ;
	private int maxY ;
	private Rechteck rechteck;
	private Fenster fenster;

	public Schlaeger(int positionX, int breite, int hoehe, Fenster fenster) {
		this.fenster = fenster;
		// Centers the paddle, e.g. (400 - 50) / 2 = 175.
		positionY = (fenster.getHoehe() - hoehe) / 2 ;
		rechteck = new Rechteck (positionX, positionY, breite, hoehe);
	}

	public void neuzeichnen() {
		rechteck.positionYSetzen(positionY);
	}

	public void hoch() {
		if (positionY > 0) {
			positionY -= 2;
			neuzeichnen();
		}
	}

	public void runter() {
		if (positionY < fenster.getHoehe() - rechteck.getHoehe()) {
			positionY += 2;
			neuzeichnen();
		}
	}

	public boolean beruehrt(Kreis ball) {
		return rechteck.beruehrt(ball);
	}
	

}
