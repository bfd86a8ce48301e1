package sge.helper;

import java.awt.event.KeyEvent;

/**
 * Eine gedrueckte Taste mit Zeichen und Tastencode. Zwei Tasten mit gleichem Code sind gleich, denn
 * der Code nennt die Taste, waehrend das Zeichen mit Shift wechselt; so findet Fenster eine gehaltene
 * Taste auch ueber ein neu erzeugtes Objekt. Ohne Code (VK_UNDEFINED, etwa bei Umlauten) entscheidet
 * zusaetzlich das Zeichen, gleich ob gross oder klein.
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
		return keyCode == key.keyCode && (keyCode != KeyEvent.VK_UNDEFINED || Character.toLowerCase(keyChar) == Character.toLowerCase(key.keyChar));
	}

	@Override
	public int hashCode() {
		return keyCode;
	}
}
