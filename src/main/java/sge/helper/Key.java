package sge.helper;

/**
 * Eine gedrueckte Taste mit Zeichen und Tastencode. Zwei Tasten mit gleichem Zeichen und gleichem
 * Code sind gleich, so findet Fenster eine gehaltene Taste auch ueber ein neu erzeugtes Objekt.
 */
public class Key {
	/** Zeichen der Taste */
	private final char keyChar;
	/** Code der Taste */
	private final int keyCode;

	/**
	 * Erzeugt eine Taste.
	 * @param keyChar Das Zeichen der Taste.
	 * @param keyCode Der Code der Taste.
	 */
	public Key(char keyChar, int keyCode) {
		this.keyChar = keyChar;
		this.keyCode = keyCode;
	}

	public char getKeyChar() {
		return keyChar;
	}

	public int getKeyCode() {
		return keyCode;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Key))
			return false;
		Key key = (Key) o;
		return keyChar == key.keyChar && keyCode == key.keyCode;
	}

	@Override
	public int hashCode() {
		return 31 * keyChar + keyCode;
	}
}
