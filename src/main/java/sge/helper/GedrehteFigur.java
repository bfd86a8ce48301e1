package sge.helper;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import sge.Kreis;
import sge.Rechteck;

/**
 * Kapselt ein Polygon und wendet darauf Drehung und Verschiebungen an.
 * Beinhaltet eine Kollisionserkennung
 * 
 */
public class GedrehteFigur {
	
	/** XWerte. */
	private int xInt[];
	/** YWerte. */
	private int yInt[];
	/** xDouble werte. */
	private double xDouble[];
	/** yDouble werte. */
	private double yDouble[];
	
	/** x koordinate des linken rands (für bounding box). */
	private double xmin;
	
	/** x koordinate des rechten rands (für bounding box). */
	private double xmax;
	
	/** y koordinate des unteren rands (für bounding box). */
	private double ymin;
	
	/** y koordinate des oberen rands (für bounding box). */
	private double ymax;
	
	/** Bezugspunkt für die Drehung */
	private double mittelpunktX;

	/** Bezugspunkt für die Drehung */
	private double mittelpunktY;
	
	/**
	 * Ein Objekt der Klasse GedrehteFigur wird erzeugt.
	 * 
	 * @param r
	 *            Das übergebene Rechteck
	 */
	public GedrehteFigur(final Rechteck r) {
		// Corners go top-left, top-right, bottom-right, bottom-left (y grows downward), so
		// consecutive points form the edges.
		punkteReservieren(4);
		
		final int x = r.getPositionX();
		final int y = r.getPositionY();
		final int h = r.getHoehe();
		final int b = r.getBreite();
		
		xDouble[0] = x;
		yDouble[0] = y;
		
		xDouble[1] = x + b;
		yDouble[1] = y;
		
		xDouble[2] = x + b;
		yDouble[2] = y + h;
		
		xDouble[3] = x;
		yDouble[3] = y + h;
		
		koordinatenRunden();
		initialisiereDrehpunkt();
	}

	/**
	 * Ein Objekt der Klasse GedrehteFigur wird erzeugt.
	 * 
	 * @param xPunkte
	 *            Die Innere Abbildung der X Koordinaten des Drehpolygons
	 * @param yPunkte
	 *            Die Innere Abbildung der Y Koordinaten des Drehpolygons
	 */
	public GedrehteFigur(final int xPunkte[], final int yPunkte[]) {
		// yPunkte must be at least as long as xPunkte. Extra y values are ignored.
		punkteReservieren(xPunkte.length);
		for (int i = 0; i < xPunkte.length; i++) {
			xDouble[i] = xPunkte[i];
			yDouble[i] = yPunkte[i];
		}
		koordinatenRunden();
		initialisiereDrehpunkt();
	}

	/**
	 * Initialisiere den Mittelpunkt für die Drehung mit dem Mittelpunkt des Polygons
	 */
	private void initialisiereDrehpunkt() {
		// This is the centre of the bounding box, not the mean of the points. A rectangle at x=10,
		// y=20 with width 40 and height 30 gives (30, 35).
		mittelpunktX = (xmax + xmin) / 2;
		mittelpunktY = (ymax + ymin) / 2;
	}

	/**
	 * Mache aus xDouble/yDouble die xInt/yInt Werte.
	 */
	private void koordinatenRunden() {
	    // The ±100000 sentinels give correct bounds only for coordinates inside that range. The
	    // bounds come from the unrounded doubles.
	    xmin = 100000d;
	    xmax = -100000d;
	    ymin = 100000d;
	    ymax = -100000d;
	    
		for (int i = 0; i < xInt.length; i++) {
			// The int copies are only for drawing and the circle tests. The doubles keep full
			// precision, so repeated rotations do not accumulate rounding.
			xInt[i] = (int) Math.round(xDouble[i]);
			yInt[i] = (int) Math.round(yDouble[i]);
			
			if(xDouble[i] < xmin) xmin = xDouble[i];
			if(xDouble[i] > xmax) xmax = xDouble[i];
			if(yDouble[i] < ymin) ymin = yDouble[i];
			if(yDouble[i] > ymax) ymax = yDouble[i];
		}
	}
	
	/**
	 * Reserviere Punkte.
	 * 
	 * @param anzahl
	 *            Anzahl der Punkte.
	 */
	private void punkteReservieren(final int anzahl) {
		xInt = new int[anzahl];
		yInt = new int[anzahl];
		xDouble = new double[anzahl];
		yDouble = new double[anzahl];
	}

	/**
	 * Zeichne.
	 * 
	 * @param g2d
	 *            die grafikeninstanz
	 */
	public void zeichneGefuellt(final Graphics2D g2d) {
		g2d.fillPolygon(xInt, yInt, xInt.length);
	}

	/**
	 * Zeichne.
	 * 
	 * @param g2d
	 *            die grafikeninstanz
	 */
	public void zeichneRand(final Graphics2D g2d) {
		g2d.drawPolygon(xInt, yInt, xInt.length);
	}
	
	/**
	 * Drehe um den voreingestellten Drehpunkt.
	 * 
	 * @param winkel
	 *            Winkel in Grad der Drehung
	 */
	public void drehen(final double winkel) {
		drehenUm(mittelpunktX, mittelpunktY, winkel);
	}
	
	/**
	 * Drehe mich um einen bestimmten Punkt.
	 * 
	 * @param drehpunktX
	 *            x Koordinate des Drehpunktes
	 * @param drehpunktY
	 *            y Koordinate des Drehpunktes
	 * @param winkel
	 *            Winkel in Grad der Drehung
	 */
	public void drehenUm(final double drehpunktX, final double drehpunktY,
			double winkel) {
		// Degrees to radians: 90 becomes π/2. With y pointing down, a positive angle turns
		// clockwise on screen.
		winkel /= 360;
		winkel *= 2 * Math.PI;
		for (int i = 0; i < xDouble.length; i++) {
			// Both new coordinates are computed from the old ones before either is stored. Writing
			// xDouble first would corrupt yneu.
			final double xneu = drehpunktX
					+ (xDouble[i] - drehpunktX) * Math.cos(winkel) - (yDouble[i] - drehpunktY)
					* Math.sin(winkel);
			final double yneu = drehpunktY + (xDouble[i] - drehpunktX) * Math.sin(winkel)
					+ (yDouble[i] - drehpunktY) * Math.cos(winkel);
			xDouble[i] = xneu;
			yDouble[i] = yneu;
		}
		// The stored centre is rotated too, so later calls to drehen() still turn about the same
		// point of the figure.
		final double xneu = drehpunktX + (mittelpunktX - drehpunktX) * Math.cos(winkel)
				- (mittelpunktY - drehpunktY) * Math.sin(winkel);
		final double yneu = drehpunktY + (mittelpunktX - drehpunktX) * Math.sin(winkel)
				+ (mittelpunktY - drehpunktY) * Math.cos(winkel);
		mittelpunktX = xneu;
		mittelpunktY = yneu;
		koordinatenRunden();
	}

	/**
	 * Verschiebe die Figur.
	 * 
	 * @param dx
	 *            Wert in X Richtung
	 * @param dy
	 *            Wert in Y Richtung
	 */
	public void verschieben(final double dx, final double dy) {
		for (int i = 0; i < xDouble.length; i++) {
			xDouble[i] += dx;
			yDouble[i] += dy;
		}
		// The centre moves along, so later calls to drehen() still turn about the figure itself.
		mittelpunktX += dx;
		mittelpunktY += dy;
		koordinatenRunden();
	}

	/**
	 * Strecke um einen bestimmten Punkt.
	 * 
	 * @param zentrumX
	 *            x Koordinate des Zentrums
	 * @param zentrumY
	 *            y Koordinate des Zentrums
	 * @param faktor Streckungsfaktor (1 = Keine Änderung; 2 = doppelte Größe).
	 */
	public void strecken(final double zentrumX, final double zentrumY, final double faktor) {
		for (int i = 0; i < xDouble.length; i++) {
			// Example: with centre 0, point 10 and factor 2, the point moves to 20. A negative
			// factor also mirrors the point through the centre.
			xDouble[i] = zentrumX + (xDouble[i]-zentrumX) * faktor;
			yDouble[i] = zentrumY + (yDouble[i]-zentrumY) * faktor;
		}
		mittelpunktX = zentrumX + (mittelpunktX-zentrumX) * faktor;
		mittelpunktY = zentrumY + (mittelpunktY-zentrumY) * faktor;
		koordinatenRunden();
	}

	/**
	 * Strecke nur in einer Richtung, quer dazu bleibt die Figur gleich.
	 * 
	 * @param ankerX
	 *            x Koordinate des Punktes, der stehen bleibt
	 * @param ankerY
	 *            y Koordinate des Punktes, der stehen bleibt
	 * @param richtungX
	 *            x Anteil der Richtung
	 * @param richtungY
	 *            y Anteil der Richtung
	 * @param faktor Streckungsfaktor (1 = Keine Änderung; 2 = doppelte Länge).
	 */
	public void streckenEntlang(final double ankerX, final double ankerY, final double richtungX,
			final double richtungY, final double faktor) {
		final double laengeQuadrat = richtungX * richtungX + richtungY * richtungY;
		for (int i = 0; i < xDouble.length; i++) {
			// The point moves along the direction by (faktor - 1) times its distance from the
			// anchor in that direction.
			final double anteil = ((xDouble[i] - ankerX) * richtungX + (yDouble[i] - ankerY) * richtungY)
					/ laengeQuadrat * (faktor - 1);
			xDouble[i] += anteil * richtungX;
			yDouble[i] += anteil * richtungY;
		}
		final double anteil = ((mittelpunktX - ankerX) * richtungX + (mittelpunktY - ankerY) * richtungY)
				/ laengeQuadrat * (faktor - 1);
		mittelpunktX += anteil * richtungX;
		mittelpunktY += anteil * richtungY;
		koordinatenRunden();
	}
	
	/**
	 * Strecke um den voreingestellten Zentrumspunkt.
	 * 
	 * @param faktor Streckungsfaktor (1 = Keine Änderung; 2 = doppelte Größe).
	 */
	public void strecken(final double faktor) {
		strecken(mittelpunktX, mittelpunktY, faktor);
	}

	/**
	 * Enthält Polygon Punkt? Sehr langsam wegen Überprüfung der Gesamtform.
	 * 
	 * @param x
	 *            x Koordinate des Punktes
	 * @param y
	 *            y Koordinate des Punktes
	 * @return true, wenn Punkt enthalten ist
	 */
	public boolean enthaeltPunkt(final double x, final double y) {
		boolean inside = false;
		final int vertexCount = xDouble.length;
		// Even-odd ray test: a horizontal ray to the right of (x, y) toggles inside at each edge
		// it crosses. Edge i runs from the previous vertex j, wrapping so that index 0 pairs with
		// the last vertex.
		for (int index = 0; index <= vertexCount - 1; index++) {
			final int i = index % vertexCount;
			int j = (index - 1) % vertexCount;
			// In Java, -1 % n is -1, so the wrap is done by hand.
			if (j < 0)
				j += vertexCount;
			
			// The first condition ensures yDouble[i] != yDouble[j], so the division never divides
			// by zero. Points exactly on an edge may land either way.
			if (((yDouble[i] > y) != (yDouble[j] > y))
					&& (x < (xDouble[j] - xDouble[i]) * (y - yDouble[i])
							/ (yDouble[j] - yDouble[i]) + xDouble[i]))
				inside = !inside;
		}
		return inside;
	}

	/**
	 * Berührt mich ein Kreis?
	 * 
	 * @param f
	 *            der Gegenstand
	 * @return true, wenn Schnittpunkt erkannt wurde
	 */
	public boolean beruehrtKreis(final Kreis f) {
		 // Tests go from cheapest to dearest. A polygon inside the circle is caught by the vertex
		 // test, and a circle inside the polygon by the centre test.
		 final int mx = f.getMittelpunktX();
		 final int my = f.getMittelpunktY();
		 final int r = f.getRadius();
		 
		 //Bounding Box Kollision, Algorithmus springt raus, wenn y.min zu groß ist, etc.
		 if(mx + r < xmin)
			 return false;
		 if(mx - r > xmax)
			 return false;
		 if(my + r < ymin)
			 return false;
		 if(my - r > ymax)
			 return false;
		
		 //Punkt im Kreis	 
	    for (int i = 0; i < xInt.length; i++) {
	        if (f.enthaeltPunkt(xInt[i], yInt[i])) {
	            return true;
	        }
	    }

	    //Mittelpunkt im Inneren?
		 if(enthaeltPunkt(mx, my))
			 return true;
		 
		 //Kreis schneidet Rand des Objekts?
		 for(int i = 0; i < xInt.length; i++) {
			 // The modulo closes the outline with the edge from the last vertex back to the first.
			 if(kreisSchneidetStrecke(xInt[i], yInt[i], xInt[(i+1) % xInt.length], yInt[(i+1) % xInt.length], mx, my, r))
				 return true;
		 }
		 return false;
	}

	/**
	 * Überprüft, ob ein Kreis eine Strecke schneidet.
	 * @param x1 Streckenanfang x.
	 * @param y1 Streckenanfang y.
	 * @param x2 Streckenende x.
	 * @param y2 Streckenende y.
	 * @param mx Mittelpunkt x des Kreises.
	 * @param my Mittelpunkt y des Kreises.
	 * @param r Radius des Kreises.
	 * @return true, wenn die Strecke den Kreis schneidet.
	 */
	private boolean kreisSchneidetStrecke(int x1, int y1, int x2, int y2, int mx,
			int my, int r) {
		
		// Putting P(t) = P1 + t·(P2 − P1) into the circle equation gives a·t² + b·t + c = 0, where
		// t in [0,1] lies on the segment. For (0,0)–(10,0), centre (5,0) and r=2: a=100, b=−100,
		// c=21, determinant 1600, t=0.7 and t=0.3.
		double a = ((x2 - x1) * (x2 - x1)) + ((y2 - y1) * (y2 - y1));
		double b = (2 * (x1 - mx) * (x2 - x1)) + (2 * (y1 - my) * (y2 - y1));
		double c = ((x1 - mx) * (x1 - mx)) + ((y1 - my) * (y1 - my)) - (r * r);
		
		double determiante = (b * b) - (4 * a * c);
		
        if (determiante < 0) {
            return false;
        }
		
        //Kollision an der Linie: Überprüfung, ob Schnittpunkte in Grenzen der Linie liegen
        double sqrt = Math.sqrt(determiante);
        // A zero-length edge gives a=0, so t is NaN and both range checks fail.
        double t1 = (-b + sqrt) / (2 * a);
        double t2 = (-b - sqrt) / (2 * a);
        
        // A segment lying wholly inside the circle has both roots outside [0,1]. That case is left
        // to the vertex test.
        if ((t1 >= 0 && t1 <= 1)) { return true; }
        if ((t2 >= 0 && t2 <= 1)) { return true; }
        return false;
	}
	
	/**
	 * Berührt mich ein anderes gedrehtes Objekt?
	 * 
	 * @param f
	 *            der Gegenstand
	 * @return true, wenn Schnittpunkt erkannt wurde
	 */
	public boolean beruehrt(final GedrehteFigur f) {
		 //Box abprüfen
		 if (xmin > f.xmax) return false;
		 // Boxes that only share an edge are not rejected here.
		 if (xmax < f.xmin) return false;
		 if (ymin > f.ymax) return false;
		 if (ymax < f.ymin) return false;
		
		
		 //Punkt von mir im anderen Objekt
		 for (int i = 0; i < xDouble.length; i++)
			 if (f.enthaeltPunkt(xDouble[i], yDouble[i]))
				 return true;
				
		 //Punkt von f im eigenen Objekt
		 for (int i = 0; i < f.xDouble.length; i++)
			 if (enthaeltPunkt(f.xDouble[i], f.yDouble[i]))
				 return true;

		 //Kanten schneiden sich, auch wenn keine Ecke im anderen Objekt liegt
		 for (int i = 0; i < xDouble.length; i++)
			 for (int j = 0; j < f.xDouble.length; j++)
				 if (Line2D.linesIntersect(xDouble[i], yDouble[i], xDouble[(i + 1) % xDouble.length],
						 yDouble[(i + 1) % xDouble.length], f.xDouble[j], f.yDouble[j],
						 f.xDouble[(j + 1) % f.xDouble.length], f.yDouble[(j + 1) % f.xDouble.length]))
					 return true;
				
		 return false;
	}

	/**
	 * Liefert die Bounding Box des Objekts.
	 * [0], [1] sind Start- und Endwerte des x-Wertes, [2], [3] der y-Werte.
	 * @return Die Bounding Box.
	 */
	public float[] getBoundingBox() {
		// The order is xmin, xmax, ymin, ymax, taken from the unrounded coordinates.
		return new float[]{(float) xmin, (float) xmax, (float) ymin, (float) ymax};
	}
	
	/**
	 * Liefert die Eckpunkte des Objekts.
	 * @return Die Eckpunkte des Objekts x1, y1, x2, y2, ...
	 */
	public float[] getEckpunkte() {
		// Interleaved x, y pairs from the unrounded coordinates. Four corners give eight values.
		float[] eckpunkte = new float[xDouble.length*2];
		for(int i = 0; i < xDouble.length; i++) {
			eckpunkte[i*2] = (float)xDouble[i];
			eckpunkte[i*2+1] = (float)yDouble[i];
		}
		return eckpunkte;
	}
}
