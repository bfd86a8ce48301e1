package sge;

/**
 * Is notified whenever a key is pressed.
 * The second parameter is the code of the pressed key.
 */
public interface TastaturListener {


	/**
	 * Called once per key press with both the character and the key code.
	 */
	public void tasteGedrueckt(char zeichen, int keyCode);
}
