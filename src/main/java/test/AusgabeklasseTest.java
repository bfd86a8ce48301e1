/*
 * Opens an output window, prints a greeting line, and adds two buttons whose callbacks print
 * further lines in red or blue when pressed.
 */
package test;

import sge.Ausgabefenster;

public class AusgabeklasseTest extends Ausgabefenster {

	public static void main(String[] args) {
		new AusgabeklasseTest().start();
	}

	void start()  {
		oeffne();
		ausgabeZeile("Hallo Lukas und Papa!");
		button("OK", ()-> ausgabeZeile("Der Button wurde gedrückt.", "rot"));
		button("Rechne", () -> {
			int i = 10;
			// Evaluates to 10 * 100 + 4 = 1004, which the button prints as "Ergebnis: 1004".
			i = i *100+4;
			ausgabeZeile("Ergebnis: "+i, "blau");
		});
	}
}
