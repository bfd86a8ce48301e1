/*
 * Checks that debug mode shows free heap and the figure count, two here, in the title, and that a
 * title set by the program holds both before debug is on and after it is off.
 */
package sge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static sge.Bedienung.*;

import org.junit.jupiter.api.Test;

class DebugTitelTest {

	@Test
	void debugZeigtSpeicherUndFigurenImTitelUndEinEigenerTitelBleibtNachSetDebugFalse() {
		Fenster fenster = new Fenster(300, 200);
		new Kreis();
		new Rechteck();
		fenster.setTitel("Spielstand: 0 : 0");
		pause(1300);
		assertEquals("Spielstand: 0 : 0", fenster.getFrame().getTitle());

		fenster.setDebug(true);
		warteBis(() -> fenster.getFrame().getTitle().matches("Free Heap: \\d+ MB, Figuren: 2"), "the debug title");

		aufEdt(() -> {
			// Both calls run in one event-thread task, so no debug title can land between them.
			fenster.setDebug(false);
			fenster.setTitel("Spielstand: 0 : 1");
		});
		pause(1300);
		assertEquals("Spielstand: 0 : 1", fenster.getFrame().getTitle());
	}
}
