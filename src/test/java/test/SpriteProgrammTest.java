/*
 * Starts SpriteTest and waits for the title to report that the ship is on the line. It drags the
 * ship onto the marker and expects red there and a changed title. It then drags the ship away and
 * releases the mouse, and expects a green marker and yellow where the ship was dropped.
 */
package test;

import static sge.Bedienung.*;

import java.awt.Color;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

import sge.Fenster;

class SpriteProgrammTest {

	@Test
	void dieMarkeIstRotSolangeDasSchiffSieBeruehrtUndDerTitelSagtObEsDieLinieBeruehrt() {
		SpriteTest.main(new String[0]);
		Fenster fenster = Fenster.getInstance();
		warteBis(() -> "berührt!".equals(fenster.getFrame().getTitle()), "the ship starts on the line");

		// the ship's centre is at (40,60): drag it onto the marker at (200,300)
		ziehe(fenster, 40, 60, 202, 302);
		warteBis(() -> farbe(fenster, 202, 302).equals(Color.red), "the marker is red under the ship");
		warteBis(() -> "berührt nicht!".equals(fenster.getFrame().getTitle()), "the ship has left the line");

		ziehe(fenster, 202, 302, 450, 450);
		maus(fenster, MouseEvent.MOUSE_RELEASED, 450, 450);
		warteBis(() -> farbe(fenster, 202, 302).equals(Color.green), "the marker turns green");
		warteBis(() -> farbe(fenster, 450, 450).equals(Color.yellow), "the ship is where it was dropped");
	}
}
