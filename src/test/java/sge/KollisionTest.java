/*
 * Checks beruehrt for figures of every kind, testing each pair in both directions so the result
 * does not depend on which figure is asked. pruefe labels a failure with both figures' class names
 * and bounding boxes.
 */
package sge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class KollisionTest {

	static void pruefe(Figur a, Figur b, boolean erwartet) {
		String paar = a.getClass().getSimpleName() + Arrays.toString(a.getBoundingBox()) + " / "
				+ b.getClass().getSimpleName() + Arrays.toString(b.getBoundingBox());
		assertEquals(erwartet, a.beruehrt(b), paar);
		assertEquals(erwartet, b.beruehrt(a), "reversed: " + paar);
	}

	@Test
	void jedesPaarVonFigurtypenBeruehrtSichUeberlappendUndNichtAuseinander() {
		Rechteck gedrehtesRechteck = new Rechteck(135, 140, 30, 20);
		gedrehtesRechteck.drehen(45);
		Dreieck gedrehtesDreieck = new Dreieck(150, 130, 40, 40);
		gedrehtesDreieck.drehen(180);
		Linie gedrehteLinie = new Linie(110, 110, 190, 190);
		gedrehteLinie.drehen(90);
		Sprite sprite = new Sprite("/test/ship1.png", 130, 130);
		Sprite gedrehtesSprite = new Sprite(sprite, 140, 140);
		gedrehtesSprite.drehen(30);
		List<Figur> figuren = List.of(new Kreis(150, 150, 20), new Kreis(155, 160, 15),
				new Rechteck(125, 125, 50, 50), gedrehtesRechteck, new Dreieck(150, 130, 40, 40), gedrehtesDreieck,
				new Linie(110, 110, 190, 190), gedrehteLinie, sprite, gedrehtesSprite);
		// All ten figures overlap around (150,150), so each of the 45 pairs must touch. b is moved
		// by 200 in x and y to check that they then do not touch, and moved back so later pairs
		// start from the same layout.
		for (int i = 0; i < figuren.size(); i++) {
			for (int j = i + 1; j < figuren.size(); j++) {
				Figur a = figuren.get(i);
				Figur b = figuren.get(j);
				pruefe(a, b, true);
				b.verschieben(200, 200);
				pruefe(a, b, false);
				b.verschieben(-200, -200);
			}
		}
	}

	@Test
	void einTextfeldBeruehrtNichts() {
		// A Textfeld is expected to touch nothing, not even another Textfeld at the same spot.
		Textfeld text = new Textfeld(150, 150, "Text");
		for (Figur f : List.of(new Kreis(150, 150, 20), new Rechteck(125, 125, 50, 50), new Dreieck(150, 130, 40, 40),
				new Linie(110, 110, 190, 190), new Sprite("/test/ship1.png", 130, 130), new Textfeld(150, 150, "T"))) {
			pruefe(text, f, false);
		}
	}

	@Test
	void einGedrehtesRechteckBeruehrtDortWoEsNachDerDrehungSteht() {
		Rechteck stehend = new Rechteck(100, 100, 100, 10);
		// The 100 by 10 bar turned 90 degrees about its center (150,105) covers x 145 to 155 and y
		// 55 to 155. The square at (145,60) touches it, and the one at (110,100), which would
		// overlap only the unturned bar, does not.
		stehend.drehen(90);
		pruefe(stehend, new Rechteck(145, 60, 10, 10), true);
		pruefe(stehend, new Rechteck(110, 100, 10, 10), false);
	}

	@Test
	void figurenDieSichKreuzenBeruehrenSichAuchOhneEckeImAnderen() {
		Dreieck breit = new Dreieck(100, 100, 200, 20);
		Dreieck hoch = new Dreieck(130, 50, 10, 100);
		// Neither triangle has a corner inside the other, and only their edges cross: the wide
		// one's top corner at (100,100) is far from the narrow one, which spans 127.5 to 132.5 at
		// that height.
		pruefe(breit, hoch, true);
		pruefe(new Rechteck(0, 100, 300, 5), hoch, true);
		// A full turn must leave the result unchanged.
		breit.drehen(360);
		pruefe(breit, hoch, true);
	}

	@Test
	void einGedrehtesDreieckBeruehrtDortWoEsNachDerDrehungSteht() {
		Dreieck kopfueber = new Dreieck(300, 100, 40, 40);
		kopfueber.drehen(180);
		pruefe(kopfueber, new Rechteck(295, 138, 10, 10), true);
		pruefe(kopfueber, new Dreieck(318, 90, 10, 12), true);
		pruefe(kopfueber, new Rechteck(295, 60, 10, 10), false);
	}
}
