/*
 * Shows the remaining lives as a row of triangles in the top right corner. Triangles are created
 * only when leben exceeds the count built so far, kept in a list, and on each refresh the first
 * leben are shown and the rest hidden.
 */
package test.galaga;

import java.util.ArrayList;

import sge.Dreieck;
import sge.Fenster;
import sge.Figur;

public class LebensAnzeige {
	
	private ArrayList<Figur> lebenssymbole = new ArrayList<Figur>();
	
	private int leben = 0;
	private Fenster fenster;

	public int lebenGeben() {
		return leben;
	}

	public LebensAnzeige(Fenster fenster) {
		super();
		this.fenster = fenster;
	}

	public void lebenSetzen(int nLeben) {
		this.leben = nLeben;
		refresh();
	}

	public void refresh() {
		// If the window area is more than 1.01 times 800 by 500, all triangles are discarded and
		// rebuilt so they line up with the current width.
		if (GalagaMain.antiCheater > 1.01) {
			for (Figur figur: lebenssymbole) {
				figur.vernichten();
			}
			lebenssymbole.clear();
		}
		for (int i = lebenssymbole.size(); i < leben; i++) {
			lebenssymbolHinzufuegen();
		}
		for (int i = 0; i < leben; i++) {
			lebenssymbole.get(i).zeigen();
		}
		for (int i = leben; i < lebenssymbole.size(); i++) {
			lebenssymbole.get(i).verbergen();
		}
	}

	private void lebenssymbolHinzufuegen() {
		// Triangle number n sits at width - 20*(n+1): at width 800 the first three are at 780, 760
		// and 740.
		Dreieck d = new Dreieck(fenster.getBreite()-20*(lebenssymbole.size()+1), 10, 10, 20);
		d.verbergen();
		d.setFuellfarbe("weiß");
		d.randstaerkeSetzen(2);
		d.setRandfarbe("hellblau");
		lebenssymbole.add(d);
	}

	public void lebenErhoehen(int i) {
		lebenSetzen(leben+1);
	}
}
