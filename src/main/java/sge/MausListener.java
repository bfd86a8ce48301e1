package sge;

/**
 * Implementers receive the mouse position as int coordinates with each event.
 */
public interface MausListener 
{
	/** Wird aufgerufen, wenn die Maus bewegt wird. */
	public void mausVerschoben(int mausposx, int mausposy);
	/** Wird aufgerufen, wenn eine Maustaste gedrueckt wird. */
	public void mausGedrueckt(int mausposx, int mausposy, boolean linkeTaste, boolean mittlereTaste);
	/** Wird aufgerufen, wenn eine Maustaste losgelassen wird. */
	public void mausLosgelassen(int mausposx, int mausposy, boolean linkeTaste,boolean mittlereTaste);
}
