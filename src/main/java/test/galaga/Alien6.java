/*
 * An alien shown with the first alien image, passing false and 30 to the sprite base, then turned
 * 180 degrees.
 */
package test.galaga;

import sge.Fenster;

public class Alien6 extends SpriteRaumschiff {

	
	public Alien6(int positionX, int positionY, Fenster fenster) {
		super(positionX, positionY, "/test/galaga/Alien1.png", false, 30.0F,fenster);
		sprite.drehen(180.0);
	}
}
