/*
 * Exercises one shared Fenster: its size and colors as painted in the drawing area, key listeners
 * with the key repeat timer, mouse listeners with the mouse-following title, and the Timer. Key
 * and mouse events are fed in through Bedienung as the system would deliver them. Timed behaviour
 * is checked by waiting with warteBis, then pausing to see that nothing more arrives.
 */
package sge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static sge.Bedienung.*;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FensterTest {

	static Fenster fenster;

	@BeforeAll
	static void oeffnen() {
		fenster = new Fenster(400, 300);
	}

	@Test
	void oeffnetInDerGroesseUndZeigtFigurenInIhrenFarben() {
		assertEquals(400, fenster.getFrame().getWidth());
		assertEquals(300, fenster.getFrame().getHeight());
		// The drawing area is expected to be smaller than the 400 x 300 frame but still over 350 x
		// 250.
		assertTrue(fenster.getBreite() > 350 && fenster.getHoehe() > 250);
		fenster.setVergroesserbar(false);
		assertFalse(fenster.getFrame().isResizable());

		Rechteck r = new Rechteck(100, 100, 40, 40);
		r.setFuellfarbe("rot");
		r.setRandfarbe("gelb");
		r.setRandstaerke(6);
		fenster.setHintergrundfarbe("weiß");
		// (120,120) is the middle of the 40 x 40 square at (100,100), (101,120) lies within its 6
		// pixel border, and (10,10) is background.
		assertEquals(Color.red, farbe(fenster, 120, 120));
		assertEquals(Color.yellow, farbe(fenster, 101, 120));
		assertEquals(Color.white, farbe(fenster, 10, 10));
		fenster.setHintergrundfarbe(Color.black);
		r.setFuellfarbeAlpha(128);
		Color halb = farbe(fenster, 120, 120);
		// Red at alpha 128 over black blends to about 128 of 255, so the red channel may range
		// from 120 to 136 and green must stay 0.
		assertTrue(halb.getRed() > 120 && halb.getRed() < 136 && halb.getGreen() == 0, halb.toString());

		r.setFuellfarbeAlpha(255);
		r.verbergen();
		assertEquals(Color.black, farbe(fenster, 120, 120));
		r.zeigen();
		assertEquals(Color.red, farbe(fenster, 120, 120));
		r.vernichten();
		assertEquals(Color.black, farbe(fenster, 120, 120));
	}

	@Test
	void eineTasteErreichtJedenListenerEinmalWirdWiederholtUndEndetMitDemLoslassen() {
		AtomicInteger erster = new AtomicInteger();
		AtomicInteger zweiter = new AtomicInteger();
		List<Character> zeichen = new ArrayList<>();
		fenster.addTastaturListener((c, code) -> {
			erster.incrementAndGet();
			zeichen.add(c);
		});
		fenster.addTastaturListener((c, code) -> zweiter.incrementAndGet());
		fenster.setKeyTimerDelay(20);

		int[] sofort = new int[2];
		// Both presses run in one event-thread task, so the counts read right after them show that
		// the repeated press is reported only once.
		aufEdt(() -> {
			taste(fenster, 'q', KeyEvent.VK_Q, true);
			// the system's own key repeat sends the press again; it is not counted twice
			taste(fenster, 'q', KeyEvent.VK_Q, true);
			sofort[0] = erster.get();
			sofort[1] = zweiter.get();
		});
		assertEquals(1, sofort[0]);
		assertEquals(1, sofort[1]);
		// With a 20 ms key timer delay, the held key should be reported again and again to both
		// listeners.
		warteBis(() -> erster.get() >= 5 && zweiter.get() >= 5, "the key timer repeats a held key");

		taste(fenster, 'q', KeyEvent.VK_Q, false);
		int nachLoslassen = erster.get();
		pause(200);
		// The count must not change over 200 ms after the release, so the repeating has stopped.
		assertEquals(nachLoslassen, erster.get());
		assertTrue(zeichen.stream().allMatch(c -> c == 'q'));
	}

	@Test
	void eineTasteGiltNachIhremCodeUndOhneCodeNachIhremZeichen() {
		List<Character> zeichen = new CopyOnWriteArrayList<>();
		fenster.addTastaturListener((c, code) -> zeichen.add(c));
		fenster.setKeyTimerDelay(20);

		// Shift let go a moment before the key: pressed as '+', released as '='
		taste(fenster, '+', KeyEvent.VK_EQUALS, true);
		// The release matches the press by key code alone, because Key compares codes and looks at
		// the character only for VK_UNDEFINED; otherwise '+' would keep repeating.
		taste(fenster, '=', KeyEvent.VK_EQUALS, false);
		int nachLoslassen = zeichen.size();
		pause(200);
		assertEquals(nachLoslassen, zeichen.size());

		// the umlauts all come without a code, so their char tells them apart
		zeichen.clear();
		int[] sofort = new int[2];
		aufEdt(() -> {
			taste(fenster, 'ö', KeyEvent.VK_UNDEFINED, true);
			taste(fenster, 'ä', KeyEvent.VK_UNDEFINED, true);
			sofort[0] = Collections.frequency(zeichen, 'ö');
			sofort[1] = Collections.frequency(zeichen, 'ä');
		});
		assertEquals(1, sofort[0]);
		assertEquals(1, sofort[1]);
		taste(fenster, 'ä', KeyEvent.VK_UNDEFINED, false);
		// Releasing ä must stop only ä: ö is still held and keeps repeating, while the ä count
		// stays fixed.
		int ae = Collections.frequency(zeichen, 'ä');
		int oe = Collections.frequency(zeichen, 'ö');
		warteBis(() -> Collections.frequency(zeichen, 'ö') >= oe + 5, "ö is still repeated");
		assertEquals(ae, Collections.frequency(zeichen, 'ä'));
		// Shift pressed before ö is let go: released as 'Ö'
		taste(fenster, 'Ö', KeyEvent.VK_UNDEFINED, false);
		// For keys without a code, Key compares characters ignoring case, so a release as 'Ö' ends
		// the held 'ö'.
		int nachOe = zeichen.size();
		pause(200);
		assertEquals(nachOe, zeichen.size());
	}

	@Test
	void mausEreignisseKommenMitIhrenKoordinatenAnUndDerTitelFolgtDerMausBisSetTitel() {
		List<String> ereignisse = new ArrayList<>();
		fenster.addMausListener(new MausListener() {
			public void mausVerschoben(int x, int y) {
				ereignisse.add("verschoben " + x + "," + y);
			}

			public void mausGedrueckt(int x, int y, boolean links, boolean mitte) {
				ereignisse.add("gedrueckt " + x + "," + y + " " + links);
			}

			public void mausLosgelassen(int x, int y, boolean links, boolean mitte) {
				ereignisse.add("losgelassen " + x + "," + y + " " + links);
			}
		});
		maus(fenster, MouseEvent.MOUSE_MOVED, 5, 6);
		assertEquals("Maus: 5, 6", fenster.getFrame().getTitle());
		maus(fenster, MouseEvent.MOUSE_PRESSED, 10, 20);
		maus(fenster, MouseEvent.MOUSE_DRAGGED, 30, 40);
		maus(fenster, MouseEvent.MOUSE_RELEASED, 30, 40);
		// A drag is expected to reach listeners as mausVerschoben, and the left button shows as
		// links = true on both press and release.
		assertEquals(List.of("verschoben 5,6", "gedrueckt 10,20 true", "verschoben 30,40", "losgelassen 30,40 true"),
				ereignisse);

		fenster.setTitel("Eigener Titel");
		maus(fenster, MouseEvent.MOUSE_MOVED, 50, 60);
		// Once setTitel has been called, mouse moves no longer change the title.
		assertEquals("Eigener Titel", fenster.getFrame().getTitle());
	}

	@Test
	void derTimerSignalisiertNachStartImmerWiederUndNachStopNichtMehr() {
		AtomicInteger signale = new AtomicInteger();
		Timer timer = new Timer(signale::incrementAndGet, 10);
		pause(100);
		assertEquals(0, signale.get());
		timer.start();
		warteBis(() -> signale.get() >= 5, "repeated timer signals");
		// stop runs on the event thread, and afterwards the count must stay the same for 100 ms.
		aufEdt(timer::stop);
		int gestoppt = signale.get();
		pause(100);
		assertEquals(gestoppt, signale.get());
	}
}
