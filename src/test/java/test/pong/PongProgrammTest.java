/*
 * Drives one PongMain instance, started once for both tests, by key events and by writing the
 * ball's fields directly. The first test covers the serve, bounces off top, bottom and left
 * paddle, and a miss scoring for the right player. The second moves the left paddle with q and a
 * to both edges. Whichever test runs second starts from the state the first one left.
 */
package test.pong;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static sge.Bedienung.*;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sge.Fenster;
import sge.Kreis;
import sge.Rechteck;

class PongProgrammTest {

	static PongMain pong = new PongMain();
	static Fenster fenster;

	@BeforeAll
	static void starten() {
		pong.start();
		fenster = (Fenster) feld(pong, "fenster");
	}

	int ballY() {
		return ((Kreis) feld(pong, "ball")).getMittelpunktY();
	}

	void ballSetzen(int x, int y, int vx, int vy) {
		// Position and speed are set together on the event thread, then zeichneBall draws the ball
		// at its new place.
		aufEdt(() -> {
			setze(pong, "ballX", x);
			setze(pong, "ballY", y);
			pong.vx = vx;
			pong.vy = vy;
			rufe(pong, "zeichneBall");
		});
	}

	int schlaegerY() {
		return ((Rechteck) feld(feld(pong, "schlaegerLinks"), "rechteck")).getPositionY();
	}

	@Test
	void leertasteSpieltAnDerBallPralltAbUndEinFehlerZaehltFuerDenAnderen() {
		int hoehe = fenster.getHoehe();
		assertEquals("Spielstand: 0 : 0", fenster.getFrame().getTitle());
		pause(100);
		assertEquals(hoehe / 2, ballY());
		assertTrue(pong.istPause);

		tippe(fenster, ' ', KeyEvent.VK_SPACE);
		warteBis(() -> ballY() > hoehe / 2 + 10, "the served ball moves");

		ballSetzen(300, 20, 3, -3);
		warteBis(() -> pong.vy > 0, "the ball bounces off the top");
		ballSetzen(300, hoehe - 20, 3, 3);
		warteBis(() -> pong.vy < 0, "the ball bounces off the bottom");

		// The bottom check below treats hoehe − 50 as the paddle's lowest top, so adding 25 aims
		// at the paddle's middle.
		ballSetzen(30, schlaegerY() + 25, -3, 0);
		warteBis(() -> pong.vx > 0, "the ball bounces off the left paddle");
		assertEquals(0, pong.punkteRechterSpieler);

		// The ball is aimed at the half of the window the paddle is not in, so it misses.
		ballSetzen(30, schlaegerY() > hoehe / 2 ? 30 : hoehe - 30, -3, 0);
		warteBis(() -> pong.punkteRechterSpieler == 1, "a miss on the left scores for the right player");
		aufEdt(() -> {
			assertEquals("Spielstand: 0 : 1", fenster.getFrame().getTitle());
			assertTrue(pong.istPause);
		});
	}

	@Test
	void qUndAVerschiebenDenLinkenSchlaegerBisZumRand() {
		int mitte = schlaegerY();
		tippe(fenster, 'q', KeyEvent.VK_Q);
		// A single tap moves the paddle 2 px up.
		assertEquals(mitte - 2, schlaegerY());

		taste(fenster, 'q', KeyEvent.VK_Q, true);
		warteBis(() -> schlaegerY() <= 0, "the paddle reaches the top");
		pause(100);
		taste(fenster, 'q', KeyEvent.VK_Q, false);
		// After 100 ms more of holding q at the edge, the paddle may stand at most one 2 px step
		// past 0.
		assertTrue(schlaegerY() >= -2, "stops at the top edge");

		taste(fenster, 'a', KeyEvent.VK_A, true);
		int unten = fenster.getHoehe() - 50;
		warteBis(() -> schlaegerY() >= unten, "the paddle reaches the bottom");
		pause(100);
		taste(fenster, 'a', KeyEvent.VK_A, false);
		assertTrue(schlaegerY() <= unten + 2, "stops at the bottom edge");
	}
}
