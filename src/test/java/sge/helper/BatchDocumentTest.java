/*
 * Builds a BatchDocument from colored and plain pieces, sets it into a JTextPane and checks its
 * text, paragraphs and colors.
 */
package sge.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.Test;

class BatchDocumentTest {

	static Color farbeBei(StyledDocument doc, int stelle) {
		return StyleConstants.getForeground(doc.getCharacterElement(stelle).getAttributes());
	}

	@Test
	void fuelltEinTextPaneMitFarbigemTextUndZeilenumbruechen() throws Exception {
		BatchDocument doc = new BatchDocument();
		doc.outColor("rot", Color.red);
		doc.outl(" schwarz");
		doc.outColorWithLineFeed("a\n\nb", Color.blue);
		doc.outWithLineFeed("c\n");
		JTextPane pane = new JTextPane();
		pane.setEditable(false);
		doc.insertIntoTextPane(pane);

		assertEquals(doc, pane.getDocument());
		// No line break follows "b"; outl supplies the one after " schwarz".
		assertEquals("rot schwarz\na\n\nbc\n", doc.getText(0, doc.getLength()));
		assertEquals(doc.getUnformattedText(), doc.getText(0, doc.getLength()));
		// The five paragraphs are "rot schwarz", "a", an empty one, "bc" and the empty one after
		// the final line break.
		assertEquals(5, doc.getDefaultRootElement().getElementCount());
		assertEquals(Color.red, farbeBei(doc, 0));
		assertEquals(Color.black, farbeBei(doc, 4));
		// Offset 12 is the "a" right after "rot schwarz\n", 15 is the "b" after two line breaks,
		// and 16 is the plain "c".
		assertEquals(Color.blue, farbeBei(doc, 12));
		assertEquals(Color.blue, farbeBei(doc, 15));
		assertEquals(Color.black, farbeBei(doc, 16));
		assertEquals(false, pane.isEditable());
	}
}
