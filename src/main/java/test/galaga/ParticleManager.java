package test.galaga;

import java.util.ArrayList;

/**
 * Holds the live splitters. Each splitter removes itself once expired.
 */
public class ParticleManager {

	private ArrayList<Splitter> splitterListe;

	public ParticleManager() {
		splitterListe = new ArrayList<Splitter>();
	}
	
	
	public void add(Splitter splitter) {
		splitterListe.add(splitter);
	}

	public void remove(Splitter splitter) {
		splitterListe.remove(splitter);
	}

	/**
	 * Splitters may call remove during this loop, so it runs from the end and a removal shifts no
	 * splitter that is still to come.
	 */
	public void zeitschritt(int dt) {
		for (int i = splitterListe.size() - 1; i >= 0; i--) {
			splitterListe.get(i).zeitschritt(dt);
		}
	}

}
