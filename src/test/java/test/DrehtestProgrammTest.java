/*
 * Starts the Drehtest program through its private start method and checks that its figures sit in
 * the one shown window. As the timer ticks, the circle must turn about the window's center.
 */
package test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static sge.Bedienung.*;

import java.awt.Frame;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import sge.Fenster;

class DrehtestProgrammTest {

	static double abstand(double x, double y, double mx, double my) {
		return Math.hypot(x - mx, y - my);
	}

	@Test
	void dieFigurenDrehenSichImEinzigenFensterUmDessenMitte() {
		Drehtest programm = new Drehtest();
		rufe(programm, "start");
		Fenster fenster = (Fenster) feld(programm, "fenster");
		assertEquals(1, Arrays.stream(Frame.getFrames()).filter(Frame::isShowing).count());
		assertSame(Fenster.getInstance(), fenster);
		// The drawing area's private figuren list is read to see that the program's r, d and k
		// were added to it.
		List<?> figuren = (List<?>) feld(zeichenflaeche(fenster), "figuren");
		assertTrue(figuren.containsAll(List.of(programm.r, programm.d, programm.k)));

		double mx = fenster.getBreite() / 2;
		double my = fenster.getHoehe() / 2;
		int[] kreis = new int[2];
		aufEdt(() -> kreis[0] = programm.k.getMittelpunktX());
		assertEquals(50, kreis[0], 1);
		warteBis(() -> programm.n > 50, "50 timer ticks");
		// Both coordinates are read in one event-thread task, so they come from the same moment.
		aufEdt(() -> {
			kreis[0] = programm.k.getMittelpunktX();
			kreis[1] = programm.k.getMittelpunktY();
		});
		assertTrue(kreis[0] > 55 && kreis[1] < 140, "the circle has turned");
		// The circle starts at (50,150), and turning about the center must keep its distance to
		// the center, within 1.5.
		assertEquals(abstand(50, 150, mx, my), abstand(kreis[0], kreis[1], mx, my), 1.5);
	}
}
