package sge;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

import sge.helper.GedrehteFigur;

/**
 * Isosceles triangle with its apex at (positionX, positionY) and its base hoehe further down and
 * breite wide. After the first rotation or stretch, gedrehteFigur holds the corners and takes over
 * drawing, hit tests and collisions.
 */
public class Dreieck extends Figur {

	private int positionX = 50;
	private int positionY = 50;
	private int breite = 10;
	private int hoehe = 40;

	private int[] xPoints = new int[3];
	private int[] yPoints = new int[3];
	private GedrehteFigur gedrehteFigur;

	/**
	 * ein Dreieck wird erzeugt
	 * 
	 */
	public Dreieck() {
		berechneEckkoordinaten();
		invalidate();
	}

	/**
	 * Default example: 50,50,10,40 gives corners (45,90), (50,50) and (55,90). Integer halving
	 * drops odd widths by one: breite 11 still spans 10.
	 */
	private void berechneEckkoordinaten() {
		xPoints[0] = positionX - breite / 2;
		xPoints[1] = positionX;
		xPoints[2] = positionX + breite / 2;
		yPoints[0] = positionY + hoehe;
		yPoints[1] = positionY;
		yPoints[2] = positionY + hoehe;
	}

	public Dreieck(int positionX, int positionY, int breite, int hoehe) {
		this.positionX = positionX;
		this.positionY = positionY;
		this.breite = breite;
		this.hoehe = hoehe;
		berechneEckkoordinaten();
		invalidate();
	}

	@Override
	public boolean enthaeltPunkt(int x, int y) {
		if (gedrehteFigur == null)
			return punktImDreieck(xPoints[0], yPoints[0], xPoints[1],
					yPoints[1], xPoints[2], yPoints[2], x, y);
		else
			return gedrehteFigur.enthaeltPunkt(x, y);
	}

	/**
	 * überprüft, ob ein Punkt in einem Dreieck liegt
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param x3
	 * @param y3
	 * @param x
	 * @param y
	 * @return true, falls der Punkt im Dreieck liegt, sonst false
	 */
	private boolean punktImDreieck(int x1, int y1, int x2, int y2, int x3,
			int y3, int x, int y) {
		// Doubled areas. P lies inside exactly when the three sub-triangles add up to ABC, and
		// points on an edge count as inside. The integer inputs make the sums exact, so 0.5 only
		// has to separate zero from at least one.
		double ABC = Math.abs(x1 * (y2 - y3) + x2 * (y3 - y1) + x3 * (y1 - y2));
		double ABP = Math.abs(x1 * (y2 - y) + x2 * (y - y1) + x * (y1 - y2));
		double APC = Math.abs(x1 * (y - y3) + x * (y3 - y1) + x3 * (y1 - y));
		double PBC = Math.abs(x * (y2 - y3) + x2 * (y3 - y) + x3 * (y - y2));
		return Math.abs(ABP + APC + PBC - ABC) < 0.5;
	}

	@Override
	public void zeichne(Graphics2D g2d) throws Exception {
		if (sichtbar) {
			if (fuellfarbe != null) {
				g2d.setColor(getColor(fuellfarbe));
				if (gedrehteFigur == null)
					g2d.fillPolygon(xPoints, yPoints, 3);
				else
					gedrehteFigur.zeichneGefuellt(g2d);
			}
			if (randfarbe != null) {
				g2d.setStroke(new BasicStroke(randstaerke));
				g2d.setColor(getColor(randfarbe));
				if (gedrehteFigur == null)
					g2d.drawPolygon(xPoints, yPoints, 3);
				else
					gedrehteFigur.zeichneRand(g2d);
			}
		}
	}

	@Override
	public void verschieben(int dx, int dy) {
		// The rotated copy and the plain corners are shifted together, so both stay in step.
		if (gedrehteFigur != null)
			gedrehteFigur.verschieben(dx, dy);
		positionX = positionX + dx;
		positionY = positionY + dy;
		berechneEckkoordinaten();
		invalidate();
	}

	public void positionXSetzen(int positionX) {
		if (gedrehteFigur != null)
			gedrehteFigur.verschieben(positionX - this.positionX, 0);
		this.positionX = positionX;
		berechneEckkoordinaten();
		invalidate();
	}

	public void positionYSetzen(int positionY) {
		if (gedrehteFigur != null)
			gedrehteFigur.verschieben(0, positionY - this.positionY);
		this.positionY = positionY;
		berechneEckkoordinaten();
		invalidate();
	}

	public void breiteSetzen(int breite) {
		// A turned triangle grows along its base only, with the apex (corner 1) kept in place.
		if (gedrehteFigur != null) {
			float[] e = gedrehteFigur.getEckpunkte();
			gedrehteFigur.streckenEntlang(e[2], e[3], e[4] - e[0], e[5] - e[1], (double) breite / this.breite);
		}
		this.breite = breite;
		berechneEckkoordinaten();
		invalidate();
	}

	public void hoeheSetzen(int hoehe) {
		// Along the line from the middle of the base to the apex, which stays in place.
		if (gedrehteFigur != null) {
			float[] e = gedrehteFigur.getEckpunkte();
			gedrehteFigur.streckenEntlang(e[2], e[3], e[2] - (e[0] + e[4]) / 2, e[3] - (e[1] + e[5]) / 2,
					(double) hoehe / this.hoehe);
		}
		this.hoehe = hoehe;
		berechneEckkoordinaten();
		invalidate();
	}

	/**
	 * Sprite and Linie get this triangle passed back, so their beruehrt must not hand a Dreieck
	 * back here, or the calls recurse without end.
	 */
	public boolean beruehrt(Figur f) {
		if (f instanceof Dreieck) {
			return beruehrtDreieck((Dreieck) f);
		} else if (f instanceof Kreis) {
			return beruehrtKreis((Kreis) f);
		} else if (f instanceof Rechteck) {
			return beruehrtRechteck((Rechteck) f);
		} else if (f instanceof Sprite) {
			return f.beruehrt(this);
		} else if (f instanceof Linie) {
			return f.beruehrt(this);
		} else {
			return false;
		}
	}

	/**
	 * überprüft, ob sich ein Dreieck und ein Kreis berühren
	 * 
	 * @param f
	 *            ein Kreis
	 * @return true, falls sie sich berühren, sonst false
	 */
	private boolean beruehrtKreis(Kreis f) {
		// Cases are checked from cheapest to costliest, and the first hit returns.
		if (gedrehteFigur != null) {
			return gedrehteFigur.beruehrtKreis(f);
		} else {
			int mx = f.getMittelpunktX();
			int my = f.getMittelpunktY();
			int r = f.getRadius();

			// 1. Fall: Ecke liegt im Kreis
			for (int i = 0; i < 3; i++) {
				if (f.enthaeltPunkt(xPoints[i], yPoints[i]))
					return true;
			}

			// 2. Fall: Kreis liegt im Dreieck
			if (enthaeltPunkt(mx, my))
				return true;

			// 3. Fall: Kreis schneidet Strecke
			for (int i = 0; i < 3; i++) {
				if (kreisSchneidetStrecke(xPoints[i], yPoints[i],
						xPoints[(i + 1) % 3], yPoints[(i + 1) % 3], mx, my, r))
					return true;
			}

			return false;
		}
	}

	/**
	 * überprüft, ob ein Kreis eine Strecke schneidet
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param mx
	 * @param my
	 * @param r
	 * @return true, falls sich Strecke und Kreis schneiden, sonst false;
	 */
	private boolean kreisSchneidetStrecke(int x1, int y1, int x2, int y2,
			int mx, int my, int r) {
		// Quadratische Gleichung lösen
		double a = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
		// Coefficients of |P1 + t(P2-P1) - M|² = r². A root t in [0,1] means the circle line
		// crosses the segment. If both endpoints coincide, a is 0, t becomes NaN and the result is
		// false.
		double b = 2 * (x1 - mx) * (x2 - x1) + 2 * (y1 - my) * (y2 - y1);
		double c = (x1 - mx) * (x1 - mx) + (y1 - my) * (y1 - my) - r * r;

		double determiante = b * b - 4 * a * c;
		// A negative discriminant means the whole line passes the circle.
		if (determiante < 0) {
			return false;
		} else {
			// t-nullstellen
			double sqrt = Math.sqrt(determiante);
			double t1 = (-b + sqrt) / (2 * a);
			double t2 = (-b - sqrt) / (2 * a);
			// Punkt1-Nullstelle
			if (t1 >= 0 && t1 <= 1)
				return true;
			// Punkt2-Nullstelle
			if (t2 >= 0 && t2 <= 1)
				return true;
			return false;
		}

	}

	/**
	 * überprüft, ob 2 Punkte näher beisammen liegen, als der Radius
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @param r
	 * @return true, wenn die Punkte näher beisammenliegen als der Radius
	 */
	private boolean distanceLowerthanR(int x1, int y1, int x2, int y2, int r) {
		return (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2) < r * r;
	}

	/**
	 * überprüft, ob sich ein Rechteck und das Dreieck berühren
	 * 
	 * @param f
	 *            das Rechteck
	 * @return true, wenn sie sich berühren, sonst false
	 */
	private boolean beruehrtRechteck(Rechteck f) {
		// Where either figure is turned, both are compared as polygons, with plain corners wrapped
		// into a temporary GedrehteFigur.
		if (f.gedrehteFigurGeben() != null || this.gedrehteFigur != null) {
			return eigenesPolygon().beruehrt(f.eigenesPolygon());
		}
		// 1. Fall: Eckpunk liegt im Rechteck
		for (int i = 0; i < 3; i++) {
			if (f.enthaeltPunkt(xPoints[i], yPoints[i]))
				return true;
		}
		// These are the plain axis-parallel rectangle corners, because the rotated case has
		// already returned.
		int x = f.getPositionX();
		int y = f.getPositionY();
		int b = f.getBreite();
		int h = f.getHoehe();
		// 2. Fall: eine Ecke liegt im Dreieck, 3. Fall: sie kreuzen sich, ihre Kanten schneiden sich
		return enthaeltPunkt(x, y) || enthaeltPunkt(x + b, y)
				|| enthaeltPunkt(x, y + h) || enthaeltPunkt(x + b, y + h)
				|| eigenesPolygon().beruehrt(f.eigenesPolygon());
	}

	/**
	 * Das gedrehte Polygon, oder die ungedrehten Ecken als neues Polygon.
	 */
	GedrehteFigur eigenesPolygon() {
		return gedrehteFigur != null ? gedrehteFigur : new GedrehteFigur(xPoints, yPoints);
	}

	/**
	 * überprüft, ob sich 2 Dreiecke berühren
	 * 
	 * @param f
	 *            das andere Dreieck
	 * @return true, wenn sich die Dreiecke berühren, sonst false
	 */
	private boolean beruehrtDreieck(Dreieck f) {
		// Same polygon route as with rectangles whenever either triangle is rotated.
		if (f.gedrehteFigur != null || this.gedrehteFigur != null) {
			return eigenesPolygon().beruehrt(f.eigenesPolygon());
		}
		// 1. Fall: Eckpunkt liegt in Dreieck
		for (int i = 0; i < 3; i++) {
			if (this.enthaeltPunkt(f.xPoints[i], f.yPoints[i]))
				return true;
			if (f.enthaeltPunkt(xPoints[i], yPoints[i]))
				return true;
		}
		// 2. Fall: die Dreiecke kreuzen sich, ihre Kanten schneiden sich
		return eigenesPolygon().beruehrt(f.eigenesPolygon());
	}

	/**
	 * gibt die Höhe des Dreiecks zurück
	 * 
	 * @return die Höhe
	 */
	public int getHoehe() {
		return hoehe;
	}

	/**
	 * gibt die Breite des Dreieckes zurück
	 * 
	 * @return die Breite
	 */
	public int getBreite() {
		return breite;
	}

	public void setGroesse(int neueBreite, int neueHoehe) {
		if (gedrehteFigur != null) {
			breiteSetzen(neueBreite);
			hoeheSetzen(neueHoehe);
		}
		breite = neueBreite;
		hoehe = neueHoehe;
		berechneEckkoordinaten();
		invalidate();
	}

	/**
	 * gibt die Y-Position des Dreiecks zurück
	 * 
	 * @return die Y-Position
	 */
	public int getPositionY() {
		return positionY;
	}

	/**
	 * gibt die X-Position des Dreiecks zurück
	 * 
	 * @return die X-Position
	 */
	public int getPositionX() {
		return positionX;
	}

	public void PositionSetzen(int neuesX, int neuesY) {
		if (gedrehteFigur != null)
			gedrehteFigur.verschieben(neuesX - positionX, neuesY - positionY);
		positionX = neuesX;
		positionY = neuesY;
		berechneEckkoordinaten();
		invalidate();
	}

	/**
	 * The first transformation copies the current corners, and later ones accumulate on that copy.
	 */
	public void drehen(double winkel) {
		if (gedrehteFigur == null)
			gedrehteFigur = new GedrehteFigur(xPoints, yPoints);
		gedrehteFigur.drehen(winkel);
		invalidate();
	}

	@Override
	public void drehenUm(double drehpunktX, double drehpunktY, double winkel) {
		if (gedrehteFigur == null)
			gedrehteFigur = new GedrehteFigur(xPoints, yPoints);
		gedrehteFigur.drehenUm(drehpunktX, drehpunktY, winkel);
		invalidate();
	}

	public void strecken(double faktor) {
		if (gedrehteFigur == null)
			gedrehteFigur = new GedrehteFigur(xPoints, yPoints);
		gedrehteFigur.strecken(faktor);
		// The size is truncated to int, for example 10 * 1.5 = 15 and 10 * 0.33 = 3.
		breite = (int) (breite * faktor);
		hoehe = (int) (hoehe * faktor);
		invalidate();
	}

	@Override
	public void strecken(double zentrumX, double zentrumY, double faktor) {
		if (gedrehteFigur == null)
			gedrehteFigur = new GedrehteFigur(xPoints, yPoints);
		gedrehteFigur.strecken(zentrumX, zentrumY, faktor);
		invalidate();
	}

	/**
	 * Order is {minX, maxX, minY, maxY}. The default gives {45, 55, 50, 90}.
	 */
	@Override
	public float[] getBoundingBox() {
		if (gedrehteFigur == null)
			return new float[] { positionX - breite / 2,
					positionX + breite / 2, positionY, positionY + hoehe };
		else
			return gedrehteFigur.getBoundingBox();
	}

	/**
	 * Flat list x0,y0,x1,y1,x2,y2, apex second.
	 */
	public float[] getEckpunkte() {
		if (gedrehteFigur == null) {
			return new float[] { xPoints[0], yPoints[0], xPoints[1],
					yPoints[1], xPoints[2], yPoints[2] };
		}
		else
			return gedrehteFigur.getEckpunkte();
	}

}
