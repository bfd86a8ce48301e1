package sge.helper;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Textflaeche des Ausgabefensters, die Text in verschiedenen Farben anzeigt.
 */
public class ColorPane extends JTextPane {

	/**
	 * Erzeugt eine Textflaeche, die nur ausgibt und keine Eingabe annimmt.
	 */
	public ColorPane() {
		setEditable(false);
	}

	/**
	 * Haengt den Text in der uebergebenen Farbe an das Ende an.
	 * @param c Die Schriftfarbe.
	 * @param s Der Text.
	 */
	public void append(Color c, String s) {
		SimpleAttributeSet attribute = new SimpleAttributeSet();
		StyleConstants.setForeground(attribute, c);
		Document document = getDocument();
		try {
			document.insertString(document.getLength(), s, attribute);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}
}
