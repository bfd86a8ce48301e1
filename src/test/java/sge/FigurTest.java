/*
 * Checks the geometry of each figure type through its bounding box, given as minX, maxX, minY,
 * maxY, its corner points and its hit test. It also checks how a Textfeld is drawn by scanning a
 * painted image for white pixels. Moves, turns about the figure's own center or about a given
 * point, and stretching are traced with exact numbers. box compares with a tolerance of 0.01.
 */
package sge;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static sge.Bedienung.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class FigurTest {

	static void box(Figur f, float... erwartet) {
		assertArrayEquals(erwartet, f.getBoundingBox(), 0.01f);
	}

	@Test
	void kreisVerschiebenDrehenStrecken() {
		Kreis k = new Kreis(100, 100, 20);
		k.verschieben(10, 5);
		// The circle at (100,100) with radius 20, moved by (10,5), has center (110,105), so x
		// spans 90 to 130 and y spans 85 to 125.
		box(k, 90, 130, 85, 125);
		k.drehenUm(0, 0, 90);
		// Turning 90 degrees about the origin maps (110,105) to (-105,110). strecken(2) then
		// doubles the radius about the center, and stretching about the origin by 0.5 also halves
		// the center to (-52.5,55).
		box(k, -125, -85, 90, 130);
		k.strecken(2);
		box(k, -145, -65, 70, 150);
		k.strecken(0, 0, 0.5f);
		box(k, -72.5f, -32.5f, 35, 75);
	}

	@Test
	void rechteckVerschiebenDrehenStrecken() {
		Rechteck r = new Rechteck(100, 100, 40, 20);
		r.verschieben(10, 10);
		box(r, 110, 150, 110, 130);
		assertFalse(r.enthaeltPunkt(130, 105));
		r.drehen(90);
		// Turning 90 degrees about the center (130,120) swaps the extents to 20 by 40, and the box
		// now covers (130,105).
		box(r, 120, 140, 100, 140);
		assertTrue(r.enthaeltPunkt(130, 105));
		r.strecken(2);
		box(r, 110, 150, 80, 160);
		r.drehenUm(0, 0, 90);
		// The center (130,120) turned about the origin lands at (-120,130), and the 40 by 80 box
		// swaps back to 80 wide.
		box(r, -160, -80, 110, 150);
	}

	@Test
	void dreieckVerschiebenDrehenStrecken() {
		Dreieck d = new Dreieck(100, 100, 40, 40);
		d.verschieben(10, 0);
		// Here the triangle spans x - w/2 to x + w/2 and y to y + h. (92,138) near the lower left
		// corner is inside and (92,102) near the upper left is not; turning 180 degrees swaps the
		// two.
		box(d, 90, 130, 100, 140);
		assertTrue(d.enthaeltPunkt(92, 138));
		assertFalse(d.enthaeltPunkt(92, 102));
		d.drehen(180);
		assertFalse(d.enthaeltPunkt(92, 138));
		assertTrue(d.enthaeltPunkt(92, 102));
		d.strecken(0.5);
		box(d, 100, 120, 110, 130);
		d.drehenUm(0, 0, -90);
		box(d, 110, 130, -120, -100);
	}

	@Test
	void gedrehtesRechteckUndDreieckNehmenPositionUndGroesseAn() {
		Rechteck r = new Rechteck(100, 100, 40, 20);
		r.drehen(90);
		box(r, 110, 130, 90, 130);
		r.positionSetzen(200, 100);
		r.positionYSetzen(150);
		// The unturned rectangle now has its corner at (200,150) and its center at (220,160), so
		// the turned 20 by 40 box spans 210 to 230 and 140 to 180.
		box(r, 210, 230, 140, 180);
		r.breiteSetzen(80);
		// Resizing the turned rectangle keeps the box's top and right edges: width 80 extends it
		// down to y = 220, and height 10 takes it in from the left to x = 220.
		box(r, 210, 230, 140, 220);
		r.hoeheSetzen(10);
		box(r, 220, 230, 140, 220);
		r.groesseSetzen(40, 20);
		r.drehen(-90);
		// Turned back, the corners run clockwise from the upper left of the 40 by 20 rectangle at
		// (200,150).
		assertArrayEquals(new float[] { 200, 150, 240, 150, 240, 170, 200, 170 }, r.getEckpunkte(), 0.01f);
		r.strecken(0, 0, 2);
		r.drehen(180);
		box(r, 400, 480, 300, 340);

		Dreieck d = new Dreieck(100, 100, 40, 40);
		d.drehen(180);
		d.PositionSetzen(200, 100);
		d.positionYSetzen(150);
		d.positionXSetzen(100);
		box(d, 80, 120, 150, 190);
		d.breiteSetzen(20);
		box(d, 90, 110, 150, 190);
		d.hoeheSetzen(20);
		box(d, 90, 110, 170, 190);
		d.setGroesse(40, 40);
		d.drehen(180);
		// The corners come as lower left, apex and lower right, with the apex at (100,150) and the
		// base at y = 190.
		assertArrayEquals(new float[] { 80, 190, 100, 150, 120, 190 }, d.getEckpunkte(), 0.01f);
	}

	@Test
	void linieVerschiebenDrehenStrecken() {
		Linie l = new Linie(0, 0, 100, 0);
		l.verschieben(0, 10);
		assertTrue(l.enthaeltPunkt(50, 10));
		l.drehen(90);
		// Turning 90 degrees about the midpoint (50,10) makes the line run from (50,-40) to
		// (50,60), and doubling extends it to the ends asserted below.
		assertTrue(l.enthaeltPunkt(50, 50));
		assertFalse(l.enthaeltPunkt(50, 70));
		l.strecken(2);
		assertTrue(l.enthaeltPunkt(50, 70));
		assertArrayEquals(new float[] { 50, -90, 50, 110 }, l.getPunkte(), 0.01f);
	}

	@Test
	void spriteVerschiebenDrehenStreckenUndKopieren() {
		Sprite s = new Sprite("/test/ship1.png", 100, 100);
		assertEquals(40, s.breiteGeben());
		assertEquals(40, s.hoeheGeben());
		assertTrue(s.enthaeltPunkt(120, 120));
		s.verschieben(10, 0);
		box(s, 110, 150, 100, 140);
		s.drehen(45);
		// A 40 pixel square turned 45 degrees about its center (130,120) reaches 20 times root 2,
		// about 28.28, to each side.
		box(s, 101.72f, 158.28f, 91.72f, 148.28f);
		s.strecken(0.5);
		box(s, 115.86f, 144.14f, 105.86f, 134.14f);
		assertTrue(s.enthaeltPunkt(130, 108));
		assertFalse(s.enthaeltPunkt(117, 108));

		// The copy takes the source's image at a new position, and the test expects it 40 by 40
		// and not turned, even though the source was turned and shrunk.
		Sprite kopie = new Sprite(s, 300, 200);
		box(kopie, 300, 340, 200, 240);
		assertTrue(kopie.enthaeltPunkt(339, 239));
		assertEquals(new Color(255, 255, 0), kopie.pixelfarbeGeben(5, 5));
	}

	@Test
	void enthaeltPunktRegeln() {
		Kreis k = new Kreis(100, 100, 20);
		assertTrue(k.enthaeltPunkt(100, 121));
		// A point 21 pixels from the center still counts and one 22 pixels away does not; a border
		// width of 3 widens the reach to 23.
		assertFalse(k.enthaeltPunkt(100, 122));
		k.setRandstaerke(3);
		assertTrue(k.enthaeltPunkt(100, 123));

		Rechteck r = new Rechteck(100, 100, 10, 10);
		assertTrue(r.enthaeltPunkt(99, 111));
		// (99,111), 1 pixel outside, still counts, but (98,105), 2 pixels left of the square,
		// counts only once the border is 2 wide.
		assertFalse(r.enthaeltPunkt(98, 105));
		r.setRandstaerke(2);
		assertTrue(r.enthaeltPunkt(98, 105));

		Linie l = new Linie(0, 0, 100, 100);
		assertTrue(l.enthaeltPunkt(50, 50));
		assertFalse(l.enthaeltPunkt(50, 51));
		assertFalse(l.enthaeltPunkt(101, 101));

		Dreieck d = new Dreieck(100, 100, 40, 40);
		assertTrue(d.enthaeltPunkt(100, 100));
		assertTrue(d.enthaeltPunkt(90, 120));
		assertTrue(d.enthaeltPunkt(80, 140));
		// At y = 120 the triangle spans 90 to 110, so 89 misses, and 141 lies below the base at
		// 140.
		assertFalse(d.enthaeltPunkt(89, 120));
		assertFalse(d.enthaeltPunkt(100, 141));

		Sprite halb = new Sprite("/sge/halbtransparent.png", 0, 0);
		// A fully transparent pixel such as (5,5) is expected not to count as part of the sprite.
		assertFalse(halb.enthaeltPunkt(5, 5));
		assertTrue(halb.enthaeltPunkt(15, 5));
		assertEquals(0, halb.pixelfarbeGeben(5, 5).getAlpha());
	}

	@Test
	void textfeldDrehenBleibtUnter360GradUndVerschiebenBewegtEs() {
		Textfeld t = new Textfeld(50, 50, "Text");
		t.drehen(370);
		assertEquals(10f, (float) feld(t, "winkel"));
		t.drehen(-735);
		// 10 - 735 = -725 and -725 + 720 = -5, so the angle keeps the sign of the remainder and is
		// not wrapped into 0 to 360.
		assertEquals(-5f, (float) feld(t, "winkel"));
		t.verschieben(10, 20);
		t.drehenUm(0, 0, 90);
		assertEquals(-70, t.getPositionX(), 0.01);
		// Moved to (60,70) and turned 90 degrees about the origin, the position becomes (-70,60);
		// a circle placed exactly there is still not touched.
		assertEquals(60, t.getPositionY(), 0.01);
		assertFalse(t.beruehrt(new Kreis(-70, 60, 30)));
	}

	/** minX, maxX, minY, maxY of what is drawn in white. */
	static int[] weisseFlaeche(Fenster f) {
		return weisseFlaeche(bild(f));
	}

	static int[] weisseFlaeche(BufferedImage bild) {
		// MAX_VALUE and -1 stay unchanged when no pixel is white.
		int[] r = { Integer.MAX_VALUE, -1, Integer.MAX_VALUE, -1 };
		for (int x = 0; x < bild.getWidth(); x++) {
			for (int y = 0; y < bild.getHeight(); y++) {
				if (bild.getRGB(x, y) == Color.white.getRGB()) {
					r[0] = Math.min(r[0], x);
					r[1] = Math.max(r[1], x);
					r[2] = Math.min(r[2], y);
					r[3] = Math.max(r[3], y);
				}
			}
		}
		return r;
	}

	@Test
	void textfeldZeichnetSeinenTextNachAusrichtungGroesseUndDrehung() throws Exception {
		Fenster fenster = Fenster.getInstance();
		Textfeld t = new Textfeld(300, 300, "MMMM");
		t.setFarbe("weiß");
		t.setSchriftart("SansSerif");
		t.setSchriftgroesse(40);
		// The values read as edges: with left alignment and the baseline, the text starts at x =
		// 300 and stays above y = 300.
		int[] links = weisseFlaeche(fenster);
		assertTrue(links[0] >= 300 && links[1] > 350 && links[3] <= 300, "links, baseline");

		t.setAusrichtungX(Ausrichtung.rechts);
		t.setAusrichtungY(Ausrichtung.oben);
		int[] rechts = weisseFlaeche(fenster);
		assertTrue(rechts[1] <= 300 && rechts[0] < 250 && rechts[2] >= 300, "rechts, oben");

		t.setAusrichtungX(Ausrichtung.zentriert);
		t.setAusrichtungY(Ausrichtung.zentriert);
		int[] mitte = weisseFlaeche(fenster);
		assertEquals(300, (mitte[0] + mitte[1]) / 2.0, 3);
		assertTrue(mitte[2] < 300 && mitte[3] > 300, "zentriert");

		t.setSchriftgroesse(80);
		int[] gross = weisseFlaeche(fenster);
		assertTrue(gross[1] - gross[0] > 1.8 * (mitte[1] - mitte[0]));

		t.drehen(90);
		int[] gedreht = weisseFlaeche(fenster);
		// Turned 90 degrees, the wide text must become more than 1.8 times as tall as it is wide.
		assertTrue(gedreht[3] - gedreht[2] > 1.8 * (gedreht[1] - gedreht[0]), "turned upright");

		BufferedImage bild = new BufferedImage(700, 600, BufferedImage.TYPE_INT_RGB);
		Graphics2D verschoben = bild.createGraphics();
		verschoben.translate(100, 0);
		t.zeichne(verschoben);
		// Drawing onto graphics already shifted by 100 must move the turned text by those same 100
		// pixels, within 3.
		assertEquals(gedreht[0] + 100, weisseFlaeche(bild)[0], 3, "turned text keeps the offset set on the graphics");
	}
}
