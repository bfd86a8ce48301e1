/*
 * Shows one centered text for titles and prompts; callers set color and size, then displayText
 * re-centers it on the current window and shows it, and verbergen hides it.
 */
package test.galaga;

import sge.Ausrichtung;
import sge.Fenster;
import sge.Textfeld;

public class CenterText {
	
	private Textfeld textfeld;

	private Fenster fenster;
	
	public CenterText(int fontSize, String color, Fenster fenster) {
		super();
		this.fenster = fenster;
		textfeld = new Textfeld(fenster.getBreite()/2, fenster.getHoehe()/2, "");
		textfeld.setSchriftgroesse(fontSize);
		textfeld.setFuellfarbe(color);
		textfeld.setAusrichtungX(Ausrichtung.zentriert);
		textfeld.setAusrichtungY(Ausrichtung.zentriert);
	}
	
	public void displayText(String text) {
		// Re-centered on each call because the window can be resized.
		textfeld.positionSetzen(fenster.getBreite()/2, fenster.getHoehe()/2);
		textfeld.setText(text);
		textfeld.zeigen();
		textfeld.setFuellfarbeAlpha(160);
	}

	public void verbergen() {
		textfeld.verbergen();
	}

	public void schriftgroesseSetzen(int schriftgroesse) {
		// Scaled by the width ratio, e.g. 144 at a 1600-wide window becomes 288; the size given to
		// the constructor is not scaled.
		textfeld.setSchriftgroesse((int) (schriftgroesse * GalagaMain.breiteFaktor));
	}

	public void farbeSetzen(String farbe) {
		textfeld.setFuellfarbe(farbe);
	}
}
