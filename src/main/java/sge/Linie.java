package sge;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

/**
 * Diese Klasse stellt eine gerade Linie zwischen zwei Punkten dar.
 */

public class Linie extends Figur
{
	/** Endpunkte der Linie in der Reihenfolge x1, y1, x2, y2 */
	private float[] points        = new float[4];
	/** BoundingBox */
	private float[] boundingBox = new float[4];

	/**
	 *
	 * Konstruktor
	 * Erzeugt eine Linie von (10,10) nach (100,100).
	 */
	public Linie ()
	{
    this(10,10, 100,100);
	}

	/**
	 *
	 * Konstruktor
	 * Erzeugt eine Linie vom Punkt (x1,y1) zum Punkt (x2,y2).
	 * @param x1 X-Koordinate des Startpunktes
	 * @param y1 Y-Koordinate des Startpunktes
	 * @param x2 X-Koordinate des Endpunktes
	 * @param y2 Y-Koordinate des Endpunktes
	 */
	public Linie (float x1, float y1, float x2, float y2)
	{
    this.points[0] = x1; this.points[1] = y1;
    this.points[2] = x2; this.points[3] = y2;
		this.randfarbe = "schwarz";
		this.randstaerke = 1;
	  setupBoundingBox();
	  invalidate();
	}

	/**
	 * Has to run after every change to points, since enthaeltPunkt and the touch prechecks read
	 * boundingBox.
	 */
	private void setupBoundingBox()
	{
	  // The box is padded by half the stroke on every side. The default line (10,10)-(100,100)
	  // with randstaerke 1 gives 9.5, 100.5, 9.5, 100.5.
	  float rh = randstaerke / 2f;
    if (points[0] < points[2])
    {
      boundingBox[0] = points[0] - rh;
      boundingBox[1] = points[2] + rh;
    }
    else
    {
      boundingBox[0] = points[2] - rh;
      boundingBox[1] = points[0] + rh;
    }
    if (points[1] < points[3])
    {
      boundingBox[2] = points[1] - rh;
      boundingBox[3] = points[3] + rh;
    }
    else
    {
      boundingBox[2] = points[3] - rh;
      boundingBox[3] = points[1] + rh;
    }
	}

	/**
	 * Malt die Linie.
	 * @param g2d Graphics2D
	 * @see Figur
	 */
	public void zeichne(Graphics2D g2d) throws Exception
	{
		if (sichtbar && randfarbe != null)
	  {
      g2d.setStroke(new BasicStroke(randstaerke));
	    g2d.setColor(getColor(randfarbe));
      g2d.drawLine((int) points[0],(int) points[1], (int) points[2],(int) points[3]);
	  }
	}

  /*********************************************************************************************************************
   * Optmierte Methoden
   ********************************************************************************************************************/
  /**
   * Prueft, ob der uebergebene Punkt auf der Linie liegt.
   * @param x int
   * @param y int
   * @return true, falls der Punkt ein Beruehrungspunkt ist
   */
  public boolean enthaeltPunkt(int x, int y)
  {
    // Cheap precheck against the padded box before the projection.
    if (x < boundingBox[0] ||
        x > boundingBox[1] ||
        y < boundingBox[2] ||
        y > boundingBox[3]     )
    {
      return false;
    }
    else
    {
      float dx = points[2] - points[0];
      float dy = points[3] - points[1];
      float det = dx * dx + dy * dy;
      // det is the squared length. If det squared is below 1e-6, the endpoints practically
      // coincide and no point counts as contained. This check also returns before the division by
      // det.
      if (det * det < 1.0E-6f) return false;
      float det1 = dx * (x - points[0]) + dy * (y - points[1]);
      // s is the point's projection onto the line: 0 at the start point, 1 at the end point.
      // Outside that range the foot point lies beyond the segment.
      float s = det1 / det;
      if (s < 0 || s > 1)
      {
        return false;
      }
      else
      {
        float xFuss = (points[0] + s * dx);
        float yFuss = (points[1] + s * dy);
        double dist = Math.sqrt((xFuss - x) * (xFuss - x) + (yFuss - y) * (yFuss - y));
        // The tolerance is half the stroke plus 0.1. Example: line (0,0)-(10,0), point (5,1),
        // randstaerke 1 gives s 0.5, foot (5,0), distance 1 and limit 0.6, so false.
        if (dist <= randstaerke/2f + 0.1)
        {
          return true;
        }
        else
        {
          return false;
        }
      }
    }

  }

  /**
   * Prueft, ob ein Kreis eine Berueghrung mit der Linie selbst hat.
   * (per Formel)
   * @param mx int
   * @param my int
   * @param r int
   * @return true, falls der Kreis einen Beruehrungspunkt mit der Linie hat
   */
  private boolean kreisSchneidetStrecke(int mx, int my, int r)
  {
    // Solves |P0 + t(P1 - P0) - M|^2 = r^2 for t, with a, b and c as the quadratic coefficients. A
    // negative discriminant means the infinite line misses the circle.
    double a = (points[2] - points[0]) * (points[2] - points[0]) + (points[3] - points[1]) * (points[3] - points[1]);
    double b = 2 * (points[0] - mx) * (points[2] - points[0]) + 2 * (points[1] - my) * (points[3] - points[1]);
    double c = (points[0] - mx) * (points[0] - mx) +
                                    (points[1] - my) * (points[1] - my) + -r * r;
    double determiante = b * b - 4 * a * c;
    if (determiante < 0)
    {
      return false;
    }
    double sqrt = Math.sqrt(determiante);
    double t1 = (-b + sqrt) / (2 * a);
    double t2 = (-b - sqrt) / (2 * a);

    // Only an intersection with t in [0, 1] lies on the segment. A segment lying wholly inside the
    // circle has no such root, so beruehrtKreis tests the endpoints before calling this.
    if (t1 >= 0 && t1 <= 1) return true;
    if (t2 >= 0 && t2 <= 1) return true;
    return false;
  }

  /**
   * Prueft, ob die Linie ein Berueghrungsproblem mit uebergebenem Figur-Objekt hat.
   * @param figur Figur
   * @return true, falls es eine aktive Beruehrung gibt, ansonsten false
   */
  public boolean beruehrt(Figur figur)
  {
    // Kreis and Rechteck hand their line tests to this method.
    if (figur instanceof Kreis)
    {
      return beruehrtKreis((Kreis)figur);
    }
    else if (figur instanceof Rechteck)
    {
      return beruehrtRechteck((Rechteck)figur);
    }
    else if (figur instanceof Dreieck)
    {
      return beruehrtDreieck((Dreieck)figur);
    }
    else if (figur instanceof Sprite)
    {
      return beruehrtSprite((Sprite)figur);
    }
    else if (figur instanceof Linie)
    {
      return beruehrtLinie((Linie)figur);
    }
    return false;
  }

  /**
   * Prueft die Beruerhrung mit einer anderen Linie.
   * @param l
   * @return true, falls es eine Beruehrung gibt, ansonsten false
   */
  private boolean beruehrtLinie(Linie l)
  {
      return streckeSchneidetStrecke(points[0], points[1], points[2], points[3],
                                   l.points[0], l.points[1], l.points[2], l.points[3]);
  }

  /**
   * Prueft die Beruehrung mit einem Sprite.
   * @param s
   * @return true, falls es einen Beruehrungspunkt gibt
   */
  private boolean beruehrtSprite(Sprite s)
  {
    // Both boxes use the order minX, maxX, minY, maxY. Disjoint boxes cannot touch.
    float[] bbs = s.getBoundingBox();
    if (bbs[0] > boundingBox[1] ||
        boundingBox[0] > bbs[1]    ||
        bbs[2] > boundingBox[3] ||
        boundingBox[2] > bbs[3])
    {
      return false;
    }

    // An endpoint inside the sprite covers a line lying fully within it, which crosses no edge.
    if (s.enthaeltPunkt((int)points[0], (int)points[1]))
    {
      return true;
    }
    else if (s.enthaeltPunkt((int) points[2], (int) points[3]))
    {
      return true;
    }
    else
    {
      float[] up = s.umfassendesPolygonGeben();
      for (int i = 0; i < up.length / 2; i++)
      {
        // i2 wraps to 0 after index 3, so the closing edge from the last corner back to the first
        // is tested.
        int i2 = (i + 1) % 4;
        if (streckeSchneidetStrecke(points[0], points[1], points[2], points[3], up[2 * i], up[2 * i + 1], up[2 * i2], up[2 * i2 + 1]))
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Prueft die Beruehrung mit einem Rechteck.
   * @param rechteck Rechteck
   * @return true, falls es eine aktive Beruehrung gibt
   */
  private boolean beruehrtRechteck(Rechteck rechteck)
  {
    float[] bbr = rechteck.getBoundingBox();
    if (bbr[0] > boundingBox[1] ||
        boundingBox[0] > bbr[1]    ||
        bbr[2] > boundingBox[3] ||
        boundingBox[2] > bbr[3])
    {
      return false;
    }

    if (rechteck.enthaeltPunkt((int)points[0], (int)points[1]))
    {
      return true;
    }
    else  if (rechteck.enthaeltPunkt((int) points[2], (int) points[3]))
    {
      return true;
    }
    else
    {
      float[] epr = rechteck.getEckpunkte();
      // getEckpunkte lists the corners in order around the outline, so consecutive pairs are edges
      // and (i + 1) % 4 closes it.
      for (int i = 0; i < 4; i++)
      {
        int i2 = (i + 1) % 4;
        if (streckeSchneidetStrecke(points[0], points[1], points[2], points[3], epr[2 * i], epr[2 * i + 1], epr[2 * i2], epr[2 * i2 + 1]))
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Prueft die Beruehrung mit einem Dreieck.
   * @param dreieck Dreieck
   * @return true, falls es eine aktive Beruehrung gibt
   */
  private boolean beruehrtDreieck(Dreieck dreieck)
  {
    float[] bbr = dreieck.getBoundingBox();
    if (bbr[0] > boundingBox[1] ||
        boundingBox[0] > bbr[1]    ||
        bbr[2] > boundingBox[3] ||
        boundingBox[2] > bbr[3])
    {
      return false;
    }

    if (dreieck.enthaeltPunkt((int)points[0], (int)points[1]))
    {
      return true;
    }
    else  if (dreieck.enthaeltPunkt((int) points[2], (int) points[3]))
    {
      return true;
    }
    else
    {
      float[] epr = dreieck.getEckpunkte();
      // Same edge walk over three corners.
      for (int i = 0; i < 3; i++)
      {
        int i2 = (i + 1) % 3;
        if (streckeSchneidetStrecke(points[0], points[1], points[2], points[3], epr[2 * i], epr[2 * i + 1], epr[2 * i2], epr[2 * i2 + 1]))
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Prueft, ob <b>this</b> einen bestimmten Punkt enthaelt.
   * @param x float
   * @param y float
   * @return true, falls der Punkt innerhalb der Figur ist, ansonsten false
   */
  private boolean enthaeltPunkt(float x, float y)
  {
    return enthaeltPunkt((int) x, (int) y);
  }

  /**
   * Prueft, ob diese Linie mit einem Kreis eine Beruehrung hat.
   * @param kreis der zu pruefende Kreis
   * @return true, wenn sie sich beruehren, ansonsten false
   */
  private boolean beruehrtKreis(Kreis kreis)
  {
    int mx = kreis.getMittelpunktX();
    int my = kreis.getMittelpunktY();
    int r = kreis.getRadius();

    //Vorcheck
    if (mx + r < boundingBox[0] || mx - r > boundingBox[1] ||
        my + r < boundingBox[2] || my - r > boundingBox[3])
    {
      return false;
    }

    //Punkt?
    if (kreis.enthaeltPunkt((int) points[0], (int) points[1]) ||
        kreis.enthaeltPunkt((int) points[2], (int) points[3])   )
    {
      return true;
    }

    //Strecke
    return kreisSchneidetStrecke(mx, my, r);
  }


	/*********************************************************************************************************************
	 * Transformationen
	 ********************************************************************************************************************/
	public void verschieben(int dx, int dy)
	{
    points[0] += dx;
    points[1] += dy;
    points[2] += dx;
    points[3] += dy;
	  setupBoundingBox();
	  invalidate();
	}
  
  @Override
  public void drehen(double winkel)
  {
    // Rotation without a center turns around the midpoint; the default line turns around (55,55).
    float dx = (points[0] + points[2]) / 2;
    float dy = (points[1] + points[3]) / 2;
    drehenUm(dx, dy, winkel);
  }
  
  @Override
	public void drehenUm(double drehpunktX, double drehpunktY, double winkel)
	{
		winkel = winkel / 360 * 2 * Math.PI; //Grad in Bogenmass umrechnen
		//Formel für Drehungen um beliebige Punkte in der Ebene
    for (int i = 0; i < 2; i++) {
      double xneu = drehpunktX + (points[2 * i] - drehpunktX) * Math.cos(winkel) - (points[2 * i + 1] - drehpunktY) * Math.sin(winkel);
      // Both new coordinates of a point come from its old coordinates before either is written
      // back.
      double yneu = drehpunktY + (points[2 * i] - drehpunktX) * Math.sin(winkel) + (points[2 * i + 1] - drehpunktY) * Math.cos(winkel);
      //Überschreiben!
      points[2 * i] = (float) xneu;
      points[2 * i + 1] = (float) yneu;
    }
    setupBoundingBox();
    invalidate();
	}
  
  @Override
  public void strecken(double faktor)
  {
    // Stretching around the midpoint lets the line grow equally at both ends.
    float zx = (points[0] + points[2]) / 2;
    float zy = (points[1] + points[3]) / 2;
    strecken(zx, zy, faktor);
  }
  
  @Override
  public void strecken(double zentrumX, double zentrumY, double faktor)
  {
    for(int i = 0; i < 2; i++)
    {
      points[2 * i] = (float) (zentrumX + (points[2 * i] - zentrumX) * faktor);
      points[2 * i + 1] = (float) (zentrumY + (points[2 * i + 1] - zentrumY) * faktor);
    }
    setupBoundingBox();
    invalidate();
  }
  
  

  public float[] getBoundingBox()
  {
    // Returns the field itself, not a copy, so callers must not modify it.
    return boundingBox;
  }



	/*********************************************************************************************************************
	 * Getter - Methoden
	 ********************************************************************************************************************/
public float[] getPunkte()
{
  // Returns the live array in the order x1, y1, x2, y2. Changes made through it are not reflected
  // in boundingBox.
  return points;
}

}
