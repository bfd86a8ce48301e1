/*
 * Spaceship drawn by a single Sprite loaded from a resource, which can be centred on x and scaled
 * to a given width. Movement, hits and bounding box are delegated to the sprite. A mix with a
 * PixelRaumschiff is tested by that class. Exploding samples the sprite's pixels on an 8 by 8 grid
 * and emits a 3-pixel Splitter for each non-transparent sample.
 */
package test.galaga;

import java.awt.Color;

import sge.Fenster;
import sge.Kreis;
import sge.Rechteck;
import sge.Sprite;

public class SpriteRaumschiff implements Raumschiff {

	protected Sprite sprite;
	private Fenster fenster;

	public SpriteRaumschiff(int positionX, int positionY, String resource,
			boolean xPositionIstMittigGemeint, Float neueBreite, Fenster fenster) {
		this.fenster = fenster;
		this.sprite = new Sprite(resource, positionX, positionY);
		// Shifting left by half the width makes positionX the horizontal centre.
		if (xPositionIstMittigGemeint) {
			this.sprite.verschieben(-this.sprite.breiteGeben() / 2, 0);

		}

		if (neueBreite != null) {
			// Scale factor is the target width over the current width, for example 40 over 80
			// gives 0.5.
			float faktor = neueBreite / this.sprite.breiteGeben();
			this.sprite.strecken(positionX, positionY, faktor);
		}
	}

	
	public Sprite getSprite() {
		return this.sprite;
	}
	
	@Override
	public void verschieben(int dx, int dy) {
		this.sprite.verschieben(dx, dy);
	}

	@Override
	public boolean beruehrt(Kreis k) {
		return this.sprite.beruehrt(k);
	}

	@Override
	public void vernichten() {
		this.sprite.vernichten();
	}

	@Override
	public int xMitteGeben() {
		return (int) this.sprite.diagonalenschnittpunktXGeben();
	}

	@Override
	public int yMitteGeben() {
		return (int) this.sprite.diagonalenschnittpunktYGeben();
	}

	@Override
	public int yUntenGeben() {
		return (int) this.sprite.getBoundingBox()[3]; // 3 ist unten
	}

	@Override
	public boolean beruehrt(Raumschiff r) {
		if (r instanceof PixelRaumschiff){
			// Delegates so the pixel-based rectangle tests in PixelRaumschiff handle mixed pairs.
			return ((PixelRaumschiff) r).beruehrt(this);
		}
		if (r instanceof SpriteRaumschiff){
			SpriteRaumschiff r2 = (SpriteRaumschiff)r;
			return r2.sprite.beruehrt(this.sprite);
		}
		return false;
	}

	@Override
	public void explodieren(ParticleManager particleManager, BulletManager bulletManager) {
		int fragmenteJeSeite = 8;

		// One less than the size, so a sample index stays inside the bitmap.
		float breite = this.sprite.breiteGeben()-1;
		float hoehe = this.sprite.hoeheGeben()-1;
		
		float[] rect = this.sprite.transformedBitmapRectangleGeben();
		
		float x0 = rect[0];
		float y0 = rect[1];
		// Two edge vectors from the first corner of the transformed rectangle, so fragments follow
		// a rotated or scaled sprite.
		float dxa = rect[6] - rect[0];
		float dya = rect[7] - rect[1];
		float dxb = rect[2] - rect[0];
		float dyb = rect[3] - rect[1];

		for (int i = 0; i < fragmenteJeSeite; i++) {
			for (int j=0; j < fragmenteJeSeite; j++) {
				
				// Fractions run 0, 0.125 up to 0.875; with breite 63, i=4 gives pixel column 31.
				float bruchteilX = ( (float) i / fragmenteJeSeite);
				float bruchteilY = ( (float) j / fragmenteJeSeite);
				// Relative Position des Abtastzentrums
				int pixelX = (int) (breite * bruchteilX);
				int pixelY = (int) (hoehe * bruchteilY);
				
				Color color = this.sprite.pixelfarbeGeben( pixelX, pixelY );
				
				// Splitter also erzeugen nur wo nicht komplett transparent
				if (color.getAlpha() != 0) {
					// The same fractions map into screen space along the two edge vectors starting
					// at corner (x0, y0).
					int x = (int) (x0 + dxa * bruchteilX + dxb * bruchteilY);
					int y = (int) (y0 + dya * bruchteilX + dyb * bruchteilY);
					Rechteck r = new Rechteck( x, y, 3,3, color);
					Splitter s = new Splitter(r, particleManager, fenster);
					particleManager.add(s);
				}
			}
		}
		
		// Raumschiff ausblenden
		this.sprite.verbergen();
	}
	@Override
	public float[] getBoundingBox() {
		return this.sprite.getBoundingBox();
	}
}
