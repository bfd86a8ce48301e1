package sge.helper;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Diese Klasse ermöglicht leistungsfähiges Füllen von JTextPane Objekten
 * 
 */
public class BatchDocument extends DefaultStyledDocument {
	/** Konstante, die Zeilenumbruch enthält */
	private static final char[] EOL_ARRAY = { '\n' };
	/** Dokumentinhalt im Speicher, bis processBatchUpdate() aufgerufen wird */
	private ArrayList<ElementSpec> batch = null;
	/** Aktuelle Standard Attribute */
	private SimpleAttributeSet defaultAttributes = null;
	/**
	 * Plain-text mirror of everything passed to the out methods, with "\n" kept as plain
	 * characters. It is filled alongside the batch list but never read by processBatchUpdates.
	 */
	private final StringBuilder sb = new StringBuilder();
	/** Grösse des Textes */
	private final int defaultFontSize = 12;

	/**
	 * Erzeugt ein Objekt der Klasse BatchDocument
	 */
	public BatchDocument() {
		// Defaults used by out, outl and outWithLineFeed: font size 12, black text.
		batch = new ArrayList<ElementSpec>();
		defaultAttributes = new SimpleAttributeSet();
		StyleConstants.setFontSize(defaultAttributes, defaultFontSize);
		StyleConstants.setForeground(defaultAttributes, Color.black);
	}

	/**
	 * Fügt String mit den übergebenen Attributen an das Ende der Batchliste
	 * 
	 * @param s
	 *            Der Text
	 * @param a
	 *            Seine Attribute
	 */
	public void appendBatchString(final String s, AttributeSet a) {
		// Kopie der Attribute (für Sicherheit)
		a = a.copyAttributes();
		// Text des Strings in char[]
		final char[] chars = s.toCharArray();
		// string und attribute ans Ende der Liste
		batch.add(new ElementSpec(a, ElementSpec.ContentType, chars, 0,
				s.length()));
	}

	/**
	 * Fügt einen Zeilenumbruch an das Ende der Batchliste
	 * 
	 * @param a
	 *            Zu verwendende Attribute
	 */
	public void appendBatchLineFeed(final AttributeSet a) {
		// A line break is three specs in this order: the "\n" content that ends the current
		// paragraph, the end tag closing that paragraph, then a start tag opening the next one.
		// Swapping them would leave the newline inside the following paragraph.
		batch.add(new ElementSpec(a, ElementSpec.ContentType, EOL_ARRAY, 0, 1));

		// The new paragraph takes the attributes of the document's first paragraph, not the
		// attributes passed as a.
		final Element paragraph = getParagraphElement(0);
		final AttributeSet pattr = paragraph.getAttributes();

		batch.add(new ElementSpec(null, ElementSpec.EndTagType));

		batch.add(new ElementSpec(pattr, ElementSpec.StartTagType));
	}

	/**
	 * Pflanzt alle hinzugefügten Updates ein
	 * 
	 * @param offs
	 *            Einpflanzungspos
	 * @throws BadLocationException
	 */
	public void processBatchUpdates(final int offs) throws BadLocationException {
		// Erzeugt eine Array von ElementSpec
		final ElementSpec[] inserts = new ElementSpec[batch.size()];
		// The batch list is not emptied here, so a second call inserts the same specs again.
		batch.toArray(inserts);
		// Einpflanzen all dieser inserts
		super.insert(offs, inserts);
	}

	/**
	 * Fügt String mit aktuellen Standard Attributen an das Ende ein
	 * 
	 * @param s
	 *            Text
	 */
	public void out(final String s) {
		appendBatchString(s, this.defaultAttributes);
		sb.append(s);
	}

	/**
	 * Fügt String mit aktuellen Standard Attributen an das Ende ein, ersetzt
	 * dabei alle "\n" durch echte Zeilenumbrüche
	 * 
	 * @param s
	 *            Text
	 */
	public void outWithLineFeed(final String s) {
		// Splits at each '\n' into text specs and line-feed specs. For "ab\n\ncd" the result is
		// "ab", LF, LF, "cd". Empty pieces between two breaks add no text spec.
		int from = 0, to = 0;
		while (to < s.length()) {
			while (to < s.length() && s.charAt(to) != '\n') {
				to++;
			}
			if (to - from > 0)
				appendBatchString(s.substring(from, to), this.defaultAttributes);

			// This is false only when the inner loop stopped at the end of the string, so a
			// trailing piece without '\n' gets no line feed.
			if (to < s.length() && s.charAt(to) == '\n')
				appendBatchLineFeed(this.defaultAttributes);

			// Steps past the '\n'. At the end of the string this pushes to past the length and
			// ends the loop.
			to++;
			from = to;
		}
		sb.append(s);
	}

	/**
	 * Fügt String mit Attributen, die der Farbe entsprechen, an das Ende
	 * ein, ersetzt dabei alle "\n" durch echte Zeilenumbrüche
	 * 
	 * @param s
	 *            Text
	 * @param c
	 *            FontFarbe
	 */
	public void outColorWithLineFeed(final String s, final Color c) {
		// Attribute des Textes
		final SimpleAttributeSet as = new SimpleAttributeSet();
		StyleConstants.setFontSize(as, defaultFontSize);
		StyleConstants.setForeground(as, c);

		// Same splitting as in outWithLineFeed, but text and line feeds both use the colour
		// attributes.
		int from = 0, to = 0;
		while (to < s.length()) {
			while (to < s.length() && s.charAt(to) != '\n') {
				to++;
			}
			if (to - from > 0)
				appendBatchString(s.substring(from, to), as);

			if (to < s.length() && s.charAt(to) == '\n')
				appendBatchLineFeed(as);

			to++;
			from = to;
		}
		sb.append(s);
	}

	/**
	 * Fügt String und Zeilenumbruch mit aktuellen Standard Attributen an das
	 * Ende ein
	 * 
	 * @param s
	 *            Text
	 */
	public void outl(final String s) {
		appendBatchString(s, this.defaultAttributes);
		appendBatchLineFeed(this.defaultAttributes);
		sb.append(s);
		sb.append("\n");
	}

	/**
	 * Fügt String mit Attributen, die der Farbe entsprechen, an das Ende
	 * ein
	 * 
	 * @param s
	 *            Text
	 * @param c
	 *            FontFarbe
	 */
	public void outColor(final String s, final Color c) {
		// Attribute des Textes
		final SimpleAttributeSet as = new SimpleAttributeSet();
		StyleConstants.setFontSize(as, defaultFontSize);
		StyleConstants.setForeground(as, c);

		appendBatchString(s, as);
		sb.append(s);
	}

	/**
	 * Fügt String und Zeilenumbruch mit Attributen, die der Farbe
	 * entsprechen, an das Ende ein
	 * 
	 * 
	 * @param s
	 *            Text
	 * @param c
	 *            FontFarbe
	 */
	public void outlColor(final String s, final Color c) {
		// Attribute des Textes
		final SimpleAttributeSet as = new SimpleAttributeSet();
		StyleConstants.setFontSize(as, defaultFontSize);
		StyleConstants.setForeground(as, c);

		appendBatchString(s, as);
		// The line feed uses the default attributes, not the colour.
		appendBatchLineFeed(this.defaultAttributes);
		sb.append(s);
		sb.append("\n");
	}

	/**
	 * Pflanzt den Inhalt in das übergebene JTextPane ein und setzt dieses
	 * Dokument als dessen Dokument
	 * 
	 * @param textPane
	 *            das zu bearbeitende jTextPane
	 */
	public void insertIntoTextPane(final JTextPane textPane) {
		try {
			final boolean editable = textPane.isEditable();
			// The pane is made editable for the insert, and its earlier state is put back
			// afterwards.
			textPane.setEditable(true);
			processBatchUpdates(0);
			textPane.setEditable(editable);
		} catch (final BadLocationException ble) {

		}
		// The document is attached even when the insert threw, so the pane then shows whatever was
		// inserted.
		textPane.setDocument(this);
	}
	
	/**
	 * Gibt den Text ohne Formatierung zurück.
	 * @return Der Text ohne Formatierung.
	 */
	public String getUnformattedText() {
		return sb.toString();
	}
}
