package test.galaga;

import sge.Kreis;

/**
 * Common view of pixel-based and sprite-based ships for collision, shooting and explosions.
 */
public interface Raumschiff {

	void verschieben(int dx, int dy); // zum Verschieben von Held und Alien

	boolean beruehrt(Kreis k);

	void vernichten();

	/**
	 * Mittelpunkt für die Rakete
	 * 
	 * @return x-Position des Mittelpunktes
	 */
	int xMitteGeben();

	int yMitteGeben();

	/**
	 * Unten für die Rakete
	 * 
	 * @return y-Position des Raumschiffs unten
	 */
	int yUntenGeben(); 

	boolean beruehrt(Raumschiff r);

	void explodieren(ParticleManager particleManager, BulletManager bulletManager);

	/**
	 * Four values: left, right, top, bottom. The collision pre-test relies on this order.
	 */
	float[] getBoundingBox();

}
