/*
 * An alien shown with the second alien image, passing false and 33 to the sprite base.
 */
package test.galaga;

import sge.Fenster;

public class Alien7 extends SpriteRaumschiff{

	public Alien7(int positionX, int positionY, Fenster fenster) {
		super(positionX, positionY, "/test/galaga/Alien2.png", false, 33.0F,fenster);
	}

}
