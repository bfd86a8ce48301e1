/*
 * Starts MassSpriteTest through rufe and checks that its 100 sprites lie on one circle around the
 * window centre, each at its own angle. It then checks that the first sprite is drawn cyan and
 * that the ring moves afterwards.
 */
package test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static sge.Bedienung.*;

import java.awt.Color;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import sge.Fenster;
import sge.Sprite;

class MassSpriteProgrammTest {

	@Test
	void hundertSpritesDrehenSichImRingUmDieMitte() {
		MassSpriteTest programm = new MassSpriteTest();
		rufe(programm, "start");
		Fenster fenster = Fenster.getInstance();
		double mx = fenster.getBreite() / 2;
		double my = fenster.getHoehe() / 2;
		assertEquals(100, programm.sprites.size());

		aufEdt(() -> {
			double radius = Math.hypot(programm.sprites.get(0).diagonalenschnittpunktXGeben() - mx,
					programm.sprites.get(0).diagonalenschnittpunktYGeben() - my);
			TreeSet<Long> winkel = new TreeSet<>();
			for (Sprite s : programm.sprites) {
				double dx = s.diagonalenschnittpunktXGeben() - mx;
				double dy = s.diagonalenschnittpunktYGeben() - my;
				assertEquals(radius, Math.hypot(dx, dy), 1);
				// Angles are grouped in 3.6° steps (360/100), so 90° falls in group 25. A hundred
				// distinct groups means no two sprites share a slot.
				winkel.add(Math.round(Math.toDegrees(Math.atan2(dy, dx)) / 3.6));
			}
			assertEquals(100, winkel.size(), "evenly spread");
		});
		Sprite erstes = programm.sprites.get(0);
		// A one-element array lets the event-thread lambda hand the x value back to the test
		// thread.
		float[] vorher = new float[1];
		aufEdt(() -> {
			vorher[0] = erstes.diagonalenschnittpunktXGeben();
			assertEquals(Color.cyan, farbe(fenster, (int) vorher[0], (int) erstes.diagonalenschnittpunktYGeben()));
		});
		warteBis(() -> Math.abs(vorher[0] - erstes.diagonalenschnittpunktXGeben()) > 1, "the ring turns on");
	}
}
