/*
 * Shows the score as a green text field at the top left, hidden until zeigen is called. Adding
 * points grants one extra life through LebensAnzeige whenever the score crosses into a new block
 * of 10000.
 */
package test.galaga;

import sge.Ausrichtung;
import sge.Textfeld;

public class PunkteAnzeige {
	private Textfeld textfeld;
	private int punkte = 0;

	public PunkteAnzeige( ) {
		this.textfeld = new Textfeld(5f, 5f, "");
		this.textfeld.setSchriftgroesse(28);
		this.textfeld.setFuellfarbe( "grün" );
		this.textfeld.setAusrichtungY(Ausrichtung.oben);
		this.textfeld.verbergen();
	}

	public void punkteSetzen(int punkte) {
		this.punkte = punkte;
		this.refresh();
	}

	private void refresh() {
		this.textfeld.setText("" + this.punkte);
	}

	public void verbergen() {
		this.textfeld.verbergen();
	}

	public void zeigen() {
		this.textfeld.zeigen();
	}

	public int punkteGeben() {
		return this.punkte;
	}

	public void punkteErhoehen(int zuwachs, LebensAnzeige lebensAnzeige) {
		// 10000er Schritt
		if ((this.punkte / 10000) < ((punkte + zuwachs) / 10000)) {
			lebensAnzeige.lebenErhoehen(1);
		}

		punkteSetzen(this.punkte+zuwachs);
	}

}
