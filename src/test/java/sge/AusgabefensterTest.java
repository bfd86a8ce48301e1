/*
 * Drives an Ausgabefenster through its colored text output, its buttons and its integer input,
 * reading the private colorPane and buttonPanel fields through Bedienung.feld. All tests share one
 * window opened once before them, so text and buttons pile up from test to test. The anonymous
 * subclass answers eingabe with the static antwort, so eingabeInteger runs without a dialog.
 */
package sge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static sge.Bedienung.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JTextPane;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AusgabefensterTest {

	static String antwort;
	static Ausgabefenster ausgabe = new Ausgabefenster() {
		@Override
		public String eingabe(String fragetext) {
			// the answer a user types into the input dialog
			return antwort;
		}
	};

	@BeforeAll
	static void oeffnen() {
		ausgabe.oeffne(400, 300, "Ausgabe");
	}

	/** The colour of the text that ends at the end of the pane. */
	static Color letzteFarbe(JTextPane pane, String text) {
		StyledDocument doc = pane.getStyledDocument();
		// The text ends at the document's end, so its first character sits at the length minus the
		// text's length; for "rot!\n" that is five characters back.
		Element e = doc.getCharacterElement(doc.getLength() - text.length());
		return StyleConstants.getForeground(e.getAttributes());
	}

	@Test
	void zeilenErscheinenInIhrerFarbeEineUnbekannteFarbeGibtSchwarz() throws Exception {
		JTextPane pane = (JTextPane) feld(ausgabe, "colorPane");
		ausgabe.ausgabeZeile("rot!", "rot");
		assertEquals(Color.red, letzteFarbe(pane, "rot!\n"));
		// An unknown color name such as "keineFarbe" is expected to give black, as plain ausgabe
		// without a color does.
		ausgabe.ausgabeZeile("ohne", "keineFarbe");
		assertEquals(Color.black, letzteFarbe(pane, "ohne\n"));
		ausgabe.ausgabe("schwarz");
		assertEquals(Color.black, letzteFarbe(pane, "schwarz"));
		assertEquals("rot!\nohne\nschwarz", pane.getDocument().getText(0, pane.getDocument().getLength()));
	}

	@Test
	void einKnopfFuehrtSeineAktionAus() {
		StringBuilder gedrueckt = new StringBuilder();
		ausgabe.button("Eins", () -> gedrueckt.append("1"));
		ausgabe.button("Zwei", () -> gedrueckt.append("2"));
		Container knoepfe = (Container) feld(ausgabe, "buttonPanel");
		// The test expects index 2 to hold the second added button. Its first listener is invoked
		// on the event thread, and only "2" may be recorded.
		Button zwei = (Button) knoepfe.getComponent(2);
		assertEquals("Zwei", zwei.getLabel());
		aufEdt(() -> zwei.getActionListeners()[0].actionPerformed(new ActionEvent(zwei, 0, "Zwei")));
		assertEquals("2", gedrueckt.toString());
	}

	@Test
	void eingabeIntegerWirftBeiEinerAntwortOhneZahl() {
		antwort = "42";
		assertEquals(42, ausgabe.eingabeInteger("Zahl?"));
		antwort = "vier";
		assertThrows(NumberFormatException.class, () -> ausgabe.eingabeInteger("Zahl?"));
	}
}
