/*
 * Runs the BeruehrtTest program, drags its triangle onto the blue circle with the mouse and checks
 * the colors at fixed points while the button is held and after it is released.
 */
package test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static sge.Bedienung.*;

import java.awt.Color;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

import sge.Fenster;

class BeruehrtProgrammTest {

	@Test
	void dasGezogeneDreieckFaerbtDenKreisRotUndIstNachDemLoslassenWiederBlau() {
		BeruehrtTest.main(new String[0]);
		Fenster fenster = Fenster.getInstance();
		assertEquals(Color.blue, farbe(fenster, 300, 70));

		// grab the triangle (apex 100,100) and drag it by (170,-20) onto the circle at (300,100)
		ziehe(fenster, 100, 150, 270, 130);
		assertEquals(Color.red, farbe(fenster, 300, 70));
		assertEquals(Color.blue, farbe(fenster, 235, 215));
		assertEquals(Color.yellow, farbe(fenster, 270, 140));

		// ziehe sends no release, so the button stays held until this event.
		maus(fenster, MouseEvent.MOUSE_RELEASED, 270, 130);
		assertEquals(Color.blue, farbe(fenster, 270, 140));
	}
}
