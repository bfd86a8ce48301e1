/*
 * Contract for effects that advance themselves by time step dt.
 */
package test.galaga;

public interface Particle {
	void zeitschritt(int dt);

}
