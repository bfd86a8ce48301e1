/*
 * Displays "Level n" as a right-aligned label near the top right, hidden until zeigen is called.
 */
package test.galaga;

import sge.Ausrichtung;
import sge.Fenster;
import sge.Textfeld;

public class LevelAnzeige {
	
	private Textfeld textfeld;

	private Fenster fenster;
	
	public LevelAnzeige(Fenster fenster) {
		super();
		this.fenster = fenster;
		textfeld = new Textfeld(fenster.getBreite()-5, 30f, "");
		textfeld.setSchriftgroesse(28);
		textfeld.setFuellfarbe("blau");
		textfeld.setAusrichtungY(Ausrichtung.oben);
		textfeld.setAusrichtungX(Ausrichtung.rechts);
		textfeld.verbergen();
	}


	public void levelSetzen(int level) {
		textfeld.setText("Level "+level);
		// Re-anchored 5 pixels from the current right edge because the window can be resized.
		textfeld.setPositionX(fenster.getBreite()-5);
	}


	public void verbergen() {
		textfeld.verbergen();
	}


	public void zeigen() {
		textfeld.zeigen();
	}
}
