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
	 * Splitters may call remove during this loop.
	 */
	public void zeitschritt(int dt) {
		for (int i = 0; i < splitterListe.size(); i++) {
			splitterListe.get(i).zeitschritt(dt);
		}
	}

}
