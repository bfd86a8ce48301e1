/*
 * Runs the AusgabeklasseTest program and checks its window: the greeting at start, then the lines
 * and their colors once each of its buttons has been pressed.
 */
package test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static sge.Bedienung.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.jupiter.api.Test;

class AusgabeklasseProgrammTest {

	@Test
	void zeigtDenGrussUndRechnePrintsDasErgebnisInBlau() throws Exception {
		AusgabeklasseTest.main(new String[0]);
		// The first frame from Frame.getFrames is taken as the program's window, and the test
		// expects the text pane as its first component and the button panel as its second.
		Container inhalt = ((JFrame) Frame.getFrames()[0]).getContentPane();
		StyledDocument text = ((javax.swing.JTextPane) inhalt.getComponent(0)).getStyledDocument();
		assertEquals("Hallo Lukas und Papa!\n", text.getText(0, text.getLength()));

		for (java.awt.Component c : ((Container) inhalt.getComponent(1)).getComponents()) {
			if (c instanceof Button) {
				Button b = (Button) c;
				// Each button is pressed by calling its first action listener on the event thread,
				// as a click would.
				aufEdt(() -> b.getActionListeners()[0].actionPerformed(new ActionEvent(b, 0, b.getLabel())));
			}
		}
		String alles = text.getText(0, text.getLength());
		assertEquals("Hallo Lukas und Papa!\nDer Button wurde gedrückt.\nErgebnis: 1004\n", alles);
		assertEquals(Color.red, StyleConstants.getForeground(text.getCharacterElement(alles.indexOf("Der")).getAttributes()));
		assertEquals(Color.blue, StyleConstants.getForeground(text.getCharacterElement(alles.indexOf("Erg")).getAttributes()));
	}
}
