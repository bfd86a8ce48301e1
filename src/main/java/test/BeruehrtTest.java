/*
 * Lets the user drag a triangle with the mouse and recolours a circle and a rectangle red while
 * the triangle touches them, blue otherwise. Pressing inside the triangle records where the mouse
 * and the triangle were. Each move then places the triangle at that start position plus the mouse
 * offset. Releasing ends the drag and turns the triangle blue again.
 */
package test;

import sge.Dreieck;
import sge.Fenster;
import sge.Kreis;
import sge.MausListener;
import sge.Rechteck;
import sge.Textfeld;

public class BeruehrtTest implements MausListener {

	/**
	 * True only between a press inside the triangle and the next release; move events do nothing
	 * otherwise.
	 */
	private boolean						dragging	= false;
	private Dreieck						dreieck;
	private Rechteck					rechteck;
	private Kreis						kreis;
	private Textfeld					textfeld;

	// Position der Maus beim Drücken
	private int xStart;
	private int yStart;

	// Position des Dreiecks beim Drücken
	private int posXAlt;
	private int posYAlt;
	private Fenster fenster;

	public static void main(String[] args) {
		new BeruehrtTest().start();
	}

	private void start() {
		fenster = new Fenster();

		dreieck = new Dreieck(100, 100, 50, 80);
		dreieck.setRandfarbe("gruen");
		dreieck.randstaerkeSetzen(3);

		rechteck = new Rechteck(200, 200, 70, 30);

		kreis = new Kreis(300, 100, 40);

		textfeld = new Textfeld(20.0F, 300.0F, "Textfeld");

		fenster.addMausListener(this);
	}

	@Override
	public void mausVerschoben(int x, int y) {
		if (dragging) {
			// Offset measured from the press point rather than the previous event: pressed at
			// (120,130) with the triangle at (100,100), a move to (150,140) puts it at (130,110).
			dreieck.PositionSetzen(posXAlt + (x - xStart), posYAlt + (y - yStart));
			if (dreieck.beruehrt(kreis)) {
				kreis.setFuellfarbe("rot");
			} else {
				kreis.setFuellfarbe("blau");
			}

			if (dreieck.beruehrt(rechteck)) {
				rechteck.setFuellfarbe("rot");
			} else {
				rechteck.setFuellfarbe("blau");
			}

		}
	}

	@Override
	public void mausGedrueckt(int x, int y, boolean istLinkeTaste, boolean istMittlereTaste) {
		// Presses outside the triangle leave the stored start values unchanged and do not start a
		// drag.
		if (dreieck.enthaeltPunkt(x, y)) {
			dragging = true;
			dreieck.setFuellfarbe("gelb");
			xStart = x;
			yStart = y;
			posXAlt = dreieck.getPositionX();
			posYAlt = dreieck.getPositionY();
		}
	}

	@Override
	public void mausLosgelassen(int x, int y, boolean istLinkeTaste, boolean istMittlereTaste) {
		// Runs on every release, even when no drag was active, so the triangle is always reset to
		// blue.
		dragging = false;
		dreieck.setFuellfarbe("blau");
	}
}
