/*
 * Vertical shot-strength gauge near the right window edge. A blue outline frames a yellow bar that
 * fills from the bottom. anpassen turns a value into a strength capped at schussstaerkeMax, and
 * setzeSchussstaerke redraws the bar through refresh.
 */
package test.galaga;

import sge.Fenster;
import sge.Rechteck;

public class SchussstaerkeAnzeige {

	private Rechteck aussenRechteck;
	private Rechteck innenRechteck;

	private final int breite = 20;
	private final int hoehe = 60;

	private int schussstaerkeMax = 25; // Standardmässig 25 Schüsse
	private int schussstaerke;
	private int posX;
	private int posY;
	
	private Fenster fenster;

	public SchussstaerkeAnzeige(Fenster fenster) {
		this.fenster = fenster;
		
		// posX and posY are still 0 here, so init moves both rectangles once the window width is
		// known.
		this.innenRechteck = new Rechteck(posX, posY, breite, hoehe);
		this.aussenRechteck = new Rechteck(posX, posY, breite, hoehe);
		init();
		this.aussenRechteck.verbergen();
		this.innenRechteck.verbergen();
		this.aussenRechteck.setRandfarbe("blau");
		this.aussenRechteck.randstaerkeSetzen(2);
		this.aussenRechteck.setFuellfarbe(null); // nur Rand
		
		
		this.innenRechteck.setFuellfarbe( "gelb" );
	}

	protected void init() {
		// Placed 5 pixels left of the right edge, 70 pixels from the top.
		posX = fenster.getBreite()-breite-5;
		posY = 70;

		this.innenRechteck.positionSetzen(posX, posY);
		this.aussenRechteck.positionSetzen(posX, posY);
	}

	public void refresh() {
		// When GalagaMain.antiCheater exceeds 1.01, the position is recomputed from the current
		// window width.
		if (GalagaMain.antiCheater > 1.01)
			init();
		this.innenRechteck.breiteSetzen(breite);

		// The bar height is proportional to the strength: 15 of 25 gives 36 of 60 pixels.
		int innenhoehe = (int) ((double) schussstaerke / schussstaerkeMax * hoehe);

		// The top is moved down by the unfilled part, so the bar keeps its bottom edge fixed.
		this.innenRechteck.positionSetzen(posX, posY + this.hoehe - innenhoehe);
		this.innenRechteck.hoeheSetzen(innenhoehe);
	}

	public void verbergen() {
		this.innenRechteck.verbergen();
		this.aussenRechteck.verbergen();
	}

	public void zeigen() {
		this.innenRechteck.zeigen();
		this.aussenRechteck.zeigen();
	}

	public int gebeSchussstaerke() {
		return this.schussstaerke;
	}

	public void setzeSchussstaerke(int schussstaerke) {
		this.schussstaerke = schussstaerke;
		this.refresh();
	}

	public void anpassen(int wert) {
		// For example 300 gives 15, and 600 gives 30, which is capped to 25; setzeSchussstaerke
		// runs only on a change.
		int staerkeNeu = wert / 20; // 25 Schüsse bei 500 Punkten
		if (staerkeNeu > schussstaerkeMax)
			staerkeNeu = schussstaerkeMax;
		if (staerkeNeu != this.schussstaerke)
			setzeSchussstaerke(staerkeNeu);
	}

}
