/*
 * Runs FigurenTest's main on its own thread and follows the first figure placed in the window's
 * first content component. The circle must first pass x 250 and then come back below x 50. Once
 * the program thread ends, or 60 s have passed, the pixel at (5,50) must be red and the one at
 * (60,50) black.
 */
package test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static sge.Bedienung.*;

import java.awt.Color;
import java.awt.Frame;
import java.util.List;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

import sge.Fenster;
import sge.Kreis;

class FigurenProgrammTest {

	@Test
	void derKreisLaeuftObenHinUndHerUndIstAmEndeRotAmLinkenRand() throws Exception {
		// A separate thread keeps the test thread free to poll the circle while main runs.
		Thread programm = new Thread(() -> FigurenTest.main(new String[0]));
		programm.start();
		warteBis(() -> Frame.getFrames().length > 0 && Frame.getFrames()[0].isShowing(), "the window");
		aufEdt(() -> {}); // the window is built on the event thread: wait for it to finish there
		List<?> figuren = (List<?>) feld(((JFrame) Frame.getFrames()[0]).getContentPane().getComponent(0), "figuren");
		warteBis(() -> !figuren.isEmpty(), "the circle");
		Kreis kreis = (Kreis) figuren.get(0);
		warteBis(() -> kreis.getMittelpunktX() > 250, "the circle runs right");
		warteBis(() -> kreis.getMittelpunktX() < 50, "the circle runs back");
		// The join has a 60 s limit, so the colour checks run even if main has not returned by
		// then.
		programm.join(60000);
		assertEquals(Color.red, farbe(Fenster.getInstance(), 5, 50));
		assertEquals(Color.black, farbe(Fenster.getInstance(), 60, 50));
	}
}
