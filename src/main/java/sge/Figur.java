package sge;

import java.awt.Color;
import java.awt.Graphics2D;

import sge.helper.FarbEnum;

/**
 * Constructing any Figur registers it with the shared Fenster, creating a default window if none
 * exists yet.
 */
public abstract class Figur {
	protected String fuellfarbe = "blau";
	protected String randfarbe = null;
	protected int randstaerke = 1;
	protected boolean sichtbar = true;
	/**
	 * Alpha from 0 to 255 that getColor applies to the fill and edge colours. Values outside that
	 * range make the Color constructor throw.
	 */
	protected int sichtbarkeit = 255;
	/**
	 * Captured once at construction, so vernichten removes the figure from that window.
	 */
	protected Fenster fenster = Fenster.getInstance();

	/**
	 * die Figur wird gezeichnet
	 * 
	 * @param g2d
	 *            der Graphics-Kontext
	 */
	public abstract void zeichne(Graphics2D g2d) throws Exception;

	/**
	 * die Figur wird erzeugt und im Fenster zum Zeichnen angemeldet
	 * 
	 */
	public Figur() {
		fenster.zeichne(this);
	}

	protected void invalidate() {
		Fenster.getInstance().invalidate();
	}

	public String getFuellfarbe() {
		return fuellfarbe;
	}

	public String getRandfarbe() {
		return randfarbe;
	}

	public int getRandstaerke() {
		return randstaerke;
	}

	public void setRandstaerke(int randstaerke) {
		this.randstaerke = randstaerke;
		invalidate();
	}

	public void setFuellfarbe(String fuellfarbe) {
		this.fuellfarbe = fuellfarbe;
		invalidate();
	}

	/**
	 * gibt die Randfarbe der Figur zurueck
	 *
	 */
	public String randfarbeGeben() {
		return randfarbe;
	}

	/**
	 * setzt die Randfarbe der Figur
	 *
	 */
	public void setRandfarbe(String randfarbe) {
		this.randfarbe = randfarbe;
		invalidate();
	}

	/**
	 * setzt die Randstaerke der Figur
	 *
	 */
	public void randstaerkeSetzen(int randstaerke) {
		this.randstaerke = randstaerke;
		invalidate();
	}

	public void setSichtbar(boolean sichtbar) {
		this.sichtbar = sichtbar;
		invalidate();
	}

	/**
	 * liefert true wenn der Punkt (x,y) innerhalb der Figur liegt, sonst false
	 * 
	 * @return ein boolean
	 */
	public abstract boolean enthaeltPunkt(int x, int y);

	/**
	 * liefert true wenn diese Figur die uebergebene Figur beruehrt (Rand
	 * ueberlappt), sonst false.
	 * 
	 * @return ein boolean
	 */
	public abstract boolean beruehrt(Figur f);

	public void setFarbe(String neueFarbe) {
		this.setFuellfarbe(neueFarbe);
	}

	public void zeigen() {
		sichtbar = true;
		invalidate();
	}

	public void verbergen() {
		sichtbar = false;
		invalidate();
	}

	public void vernichten() {
		fenster.loesche(this);
	}

	public abstract void verschieben(int dx, int dy);

	protected Color getColor(String farbe) throws Exception {
		Color c = FarbEnum.getColor(farbe);
		// Full opacity keeps the named colour unchanged. For example, 128 gives a half-transparent
		// version.
		if (sichtbarkeit < 255)
			c = new Color(c.getRed(), c.getGreen(), c.getBlue(), sichtbarkeit);
		return c;
	}

	public void setFuellfarbeAlpha(int alpha) {
		this.sichtbarkeit = alpha;
		invalidate();
	}

	public int getSichtbarkeit() {
		return sichtbarkeit;
	}

	public abstract void drehen(double winkel);

	public abstract void drehenUm(double drehpunktX, double drehpunktY, double winkel);
	
	public abstract void strecken(double faktor);

	public abstract void strecken(double zentrumX, double zentrumY, double faktor);

	public abstract float[] getBoundingBox();

	/**
	 * wartet die angegebene zeitspanne
	 * 
	 * @param millisekunden
	 *            Wartespanne in msec
	 */
	public void warte(int millisekunden) {
		try {
			// An interrupt only prints a trace, and the wait simply ends early.
			Thread.sleep(millisekunden);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Solves P0 + s(P1-P0) = P2 + t(P3-P2). They intersect when both s and t lie in [0,1].
	 */
	protected boolean streckeSchneidetStrecke(float x0, float y0, float x1,
			float y1, float x2, float y2, float x3, float y3) {
		// Schnitt zweier Strecken ueber die Cramersche Regel
		float a1 = x1 - x0;
		float a2 = y1 - y0;
		float b1 = x2 - x3;
		float b2 = y2 - y3;
		float c1 = x2 - x0;
		float c2 = y2 - y0;
		float det = a1 * b2 - a2 * b1;
		// Parallel or nearly parallel segments, including overlapping collinear ones, count as not
		// intersecting.
		if (det * det < 1e-6)
			return false;
		float det1 = c1 * b2 - c2 * b1;
		float det2 = a1 * c2 - a2 * c1;
		float s = det1 / det;
		float t = det2 / det;
		return s >= 0 && s <= 1 && t >= 0 && t <= 1;
	}

}
