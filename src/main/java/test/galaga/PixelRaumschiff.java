/*
 * Spaceship drawn as a grid of coloured square Rechtecke built from a string matrix, where null
 * means no pixel. x and y are the top-left corner. Every move shifts all rectangles and recomputes
 * a shared bounding box. Collision tests first reject by box, then test pixel by pixel. Exploding
 * hands each pixel rectangle to a Splitter in the ParticleManager. setPixelMatrix must run before
 * any method that walks rechtecke.
 */
package test.galaga;

import sge.Fenster;
import sge.Kreis;
import sge.Rechteck;
import sge.Sprite;

public class PixelRaumschiff implements Raumschiff {
	private int x;
	private int y;
	private int breite;
	private int hoehe;
	private Rechteck[] rechtecke;
	protected Fenster fenster; 

	/**
	 * getBoundingBox returns this same array, which setupBoundingBox overwrites in place after
	 * every move.
	 */
	float[] boundingBox = new float[4]; // links-rechts-oben-unten

	protected PixelRaumschiff(int x, int y, Fenster fenster) {
		this.x = x;
		this.y = y;
		this.fenster = fenster;
	}

	private void setupBoundingBox() {
		boundingBox[0] = x;
		boundingBox[1] = x + breite;
		boundingBox[2] = y;
		boundingBox[3] = y + hoehe;
	}

	/**
	 * @param pixelMatrix
	 *            Zweidimensionales Array, Reihe 0 ist Beginn der Matrix
	 *            (oben). Spalte 0 links.
	 * @param pixelbreite
	 *            Kantenlaenge eines Pixels
	 */
	protected void setPixelMatrix(String[][] pixelMatrix, int pixelbreite) {
		// Gesamtbreite und -Höhe
		hoehe = pixelMatrix.length * pixelbreite;
		// Width comes from row 0 only, so rows are expected to have equal length.
		breite = pixelMatrix[0].length * pixelbreite;
		setupBoundingBox();

		// Wieviele sind nicht-null?
		int anzahlPixel = 0;
		// The first pass counts the non-null cells so the array can be sized exactly; the second
		// pass fills it in the same row-major order.
		for (int i = 0; i < pixelMatrix.length; i++) {
			for (int j = 0; j < pixelMatrix[i].length; j++) {
				if (pixelMatrix[i][j] != null)
					anzahlPixel++;
			}
		}
		// Array anlegen
		rechtecke = new Rechteck[anzahlPixel];

		// Rechteck-Array erstellen
		int rechteckIndex = 0;
		for (int i = 0; i < pixelMatrix.length; i++) {
			for (int j = 0; j < pixelMatrix[i].length; j++) {
				if (pixelMatrix[i][j] != null) {
					// Cell (i, j) sits j pixels right and i pixels down, so with pixelbreite 4
					// cell (2, 3) lands at (x+12, y+8).
					Rechteck r = new Rechteck(x + j * pixelbreite, y + i
							* pixelbreite, pixelbreite, pixelbreite);
					r.setFuellfarbe(pixelMatrix[i][j]);
					rechtecke[rechteckIndex] = r;
					rechteckIndex++;
				}
			}
		}
	}

	
	/**
	 * Absolute move turned into a relative shift: from (10,10) to (15,30) each rectangle moves by
	 * (5,20).
	 */
	public void positionSetzen(int x, int y) {
		for (Rechteck rechteck : rechtecke) {
			rechteck.verschieben(x - this.x, y - this.y);
		}
		this.x = x;
		this.y = y;
		setupBoundingBox();
	}

	
	@Override
	public void verschieben(int dx, int dy) {
		for (Rechteck rechteck : rechtecke) {
			rechteck.verschieben(dx, dy);
		}
		x += dx;
		y += dy;
		setupBoundingBox();
	}

	public int breiteGeben() {
		return breite;
	}

	public int hoeheGeben() {
		return hoehe;
	}

	/**
	 * The box test widens the ship's box by the radius on each side, which cheaply rejects distant
	 * circles before the per-rectangle tests.
	 */
	@Override
	public boolean beruehrt(Kreis k) {
		// Ist er überhaupt im umgebenden Rechteck?
		if ((k.getMittelpunktY() + k.getRadius() < y)
				|| (k.getMittelpunktY() - k.getRadius() > y + hoehe)
				|| (k.getMittelpunktX() + k.getRadius() < x)
				|| (k.getMittelpunktX() - k.getRadius() > x + breite)) {
			return false;
		}

		// Einzelne Rechtecke per Kreis durchtesten
		for (Rechteck rechteck : rechtecke) {
			if (rechteck.beruehrt(k))
				return true;
		}
		return false;
	}

	@Override
	public void vernichten() {
		for (Rechteck rechteck : rechtecke) {
			rechteck.vernichten();
		}
	}

	@Override
	public int xMitteGeben() {
		return x + breite / 2;
	}

	@Override
	public int yMitteGeben() {
		return y + hoehe / 2;
	}

	@Override
	public int yUntenGeben() {
		return y + hoehe;
	}

	@Override
	public boolean beruehrt(Raumschiff r) {
		// Dann wird es hinreichend kompliziert

		// ZWISCHENSCHRITT: Triviales Ausschlussverfahren durch BoundingBoxen
		float[] bbr = r.getBoundingBox();
		// The boxes are disjoint when one lies fully left, right, above or below the other.
		if ((boundingBox[1] < bbr[0]) ||
		(bbr[1] < boundingBox[0]) ||
		(boundingBox[3] < bbr[2]) ||
		(bbr[3] < boundingBox[2]))
			return false;
		
		// Welches Raumschiff?
		if (r instanceof PixelRaumschiff) {
			// Jeden Pixel mit jedem vergleichen
			for (Rechteck r1 : this.rechtecke) {
				// Checks every pair of rectangles, so the cost grows with the product of both
				// pixel counts.
				for (Rechteck r2 : ((PixelRaumschiff) r).rechtecke) {
					if (r1.beruehrt(r2))
						return true;
				}
			}
		}
		// This branch also serves SpriteRaumschiff.beruehrt, which forwards mixed pairs here.
		if (r instanceof SpriteRaumschiff) { // Sprite vs Rechtecke im Raumschiff
			Sprite sprite = ((SpriteRaumschiff) r).getSprite();
			for (Rechteck r1 : this.rechtecke) {
					if (sprite.beruehrt(r1))
						return true;
				}
			}
		
		return false;
	}

	@Override
	public void explodieren(ParticleManager particleManager, BulletManager bulletManager ) {
		// The ship's own rectangles become the fragments, so a Splitter later moves, fades and
		// destroys them.
		for (Rechteck rechteck : this.rechtecke) {
			particleManager.add( new Splitter(rechteck, particleManager, fenster));
		}
	}

	@Override
	public float[] getBoundingBox() {
		return boundingBox;
	}
}
