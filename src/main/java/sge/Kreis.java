package sge;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

/**
 * Eine Klasse fuer Kreismalen<br />
 * <br />
 * @see Figur
 */
public class Kreis extends Figur 
{
	/** die Mittelpunkt-X-Koordinate */
  private double mittelpunktX  = 50;
  /** die Mittelpunkt-Y-Koordinate */
  private double mittelpunktY  = 50;
  /** der Radius */
  private double radius        = 20;

  /**
   * Eine Klasse fuer einfache Kreise.
   */
  public Kreis()
  {
    invalidate();
  }

  /**
   * 
   * Eine Klasse fuer einfache Kreise.<br />
   * <br />
   * @param mittelpunktX die Mittelpunkt-X-Koordinate
   * @param mittelpunktY die Mittelpunkt-Y-Koordinate
   * @param radius der Radius
   */
   public Kreis(int mittelpunktX, int mittelpunktY, int radius)
  {
    // Stored as double so later transformations can keep fractional positions.
    this.mittelpunktX = mittelpunktX;
    this.mittelpunktY = mittelpunktY;
    this.radius       = radius;
    invalidate();
  }



  /*********************************************************************************************************************
   * Optmierte Methoden
   ********************************************************************************************************************/
  /**
   * Prueft, ob der uebergebene Punkt im Kreis (einschliesslich Rand) liegt.
   * @param x die X-Koordinate des zu pruefenden Punktes
   * @param y die Y-Koordinate des zu pruefenden Punktes
   * @return true, wenn der Punkt im Kreis liegt, sonst false
   */
  public boolean enthaeltPunkt(int x, int y)
  {
    // Compares squared distances, so no square root is needed. The full stroke width is added to
    // the radius: radius 20 with randstaerke 1 accepts squared distances up to 441.
    return ((x - this.mittelpunktX) * (x - this.mittelpunktX) + (y - this.mittelpunktY) * (y - this.mittelpunktY)) <=
               ((this.radius + randstaerke) * (this.radius + randstaerke));
  }


  /*********************************************************************************************************************
   * Darstellung auf der Leinwand
   ********************************************************************************************************************/
  public void zeichne(Graphics2D g2d) throws Exception
  {
    if (sichtbar)
    {
      
      if (fuellfarbe != null)
      {
        g2d.setColor(getColor(fuellfarbe));
        // The oval is given by its bounding square: center (50,50) and radius 20 give x 30, y 30,
        // width and height 40. The fill is drawn before the border so the border lies on top.
        g2d.fillOval((int)(mittelpunktX - radius), (int)(mittelpunktY - radius), (int)(2 * radius), (int)(2 * radius));
      }
      if (randfarbe != null)
      {
        g2d.setStroke(new BasicStroke(randstaerke));
        g2d.setColor(getColor(randfarbe));
        g2d.drawOval((int)(mittelpunktX - radius), (int)(mittelpunktY - radius), (int)(2 * radius), (int)(2 * radius));
      }
    }
  }



  /*********************************************************************************************************************
   * Transformationen
   ********************************************************************************************************************/
  @Override
  public void verschieben(int dx, int dy)
  {
    this.mittelpunktX += dx;
    this.mittelpunktY += dy;
    invalidate();
  }
  
  @Override
  public void drehen(double winkel)
  {
  	
  }

  @Override
	public void drehenUm(double drehpunktX, double drehpunktY, double winkel)
	{
		// Example: 90 becomes pi/2.
		winkel = winkel / 360 * 2 * Math.PI; //Grad in Bogenmass umrechnen
		//Formel für Drehungen um beliebige Punkte in der Ebene
		double xneu = drehpunktX + (this.mittelpunktX - drehpunktX) * Math.cos(winkel) - (this.mittelpunktY - drehpunktY) * Math.sin(winkel);
    // Both new coordinates are computed from the old center before either field is overwritten.
    // Assigning mittelpunktX first would feed the rotated x into yneu.
    double yneu = drehpunktY + (this.mittelpunktX - drehpunktX) * Math.sin(winkel) + (this.mittelpunktY - drehpunktY) * Math.cos(winkel);
    //Überschreiben!
    this.mittelpunktX = xneu;
    this.mittelpunktY = yneu;
    invalidate();
	}
  
  @Override
  public void strecken(double faktor)
  {
    this.radius *= faktor;
    invalidate();
  }
  
  @Override
  public void strecken(double zentrumX, double zentrumY, double faktor)
  {
	  // Auch der Mittelpunkt verschiebt sich:
	  this.mittelpunktX = zentrumX + (this.mittelpunktX - zentrumX) * faktor;
	  // The center moves along the ray from the stretch center: center (50,50), zentrum (0,0) and
	  // factor 2 give (100,100) and radius 40.
	  this.mittelpunktY = zentrumY + (this.mittelpunktY - zentrumY) * faktor;
	  this.radius *= faktor;
	  invalidate();
  }

  
  @Override
  public float[] getBoundingBox()
  {
    // Order is minX, maxX, minY, maxY, the layout the other figures read in their prechecks. The
    // stroke is not included.
    return new float[] {(float) (mittelpunktX - radius),(float) (mittelpunktX + radius),(float) (mittelpunktY - radius),(float) (mittelpunktY + radius)};
  }


  /** Diese Methode setzt die x-Koordinate des Mittelpunktes.
   *  @param mittelpunktX die neue x-Koordinate des Mittelpunktes
   */
  public void setMittelpunktX(int mittelpunktX)
  {
    this.mittelpunktX = mittelpunktX;
    invalidate();
  }
  /** Diese Methode setzt die y-Koordinate des Mittelpunktes.
   *  @param mittelpunktY die neue y-Koordinate des Mittelpunktes
   */
  public void setMittelpunktY(int mittelpunktY)
  {
    this.mittelpunktY = mittelpunktY;
    invalidate();
  }
  
  /** Diese Methode setzt den Radius des Kreises auf den uebergebenen Wert.
   *  @param radius der neue Radius, den der Kreis annehmen soll
   */
  public void setRadius(int radius)
  {
    this.radius = radius;
    invalidate();
  }

  public int getMittelpunktX()
  {
  	// The cast truncates toward zero, so a center at 12.7 reads as 12.
  	return (int) this.mittelpunktX;
  }
  
  public int getMittelpunktY()
  {
  	return (int) this.mittelpunktY;
  }
  
  public int getRadius()
  {
  	return (int) this.radius;
  }
  
  
  /**
   * Prueft, ob <b>this</b> eine Beruehrung fuer die uebergebene Figur hat.
   * @param figur die zu pruefende Figur
   * @return true, wenn sie sich beruehren, ansonsten false
   */
  public boolean beruehrt(Figur figur)
  {
    // Pairs with other figure types are handed to that type's beruehrt, so each pair test lives in
    // one class. Unknown types give false.
    if (figur instanceof Rechteck)
    {
      return figur.beruehrt(this);
    }
    else if (figur instanceof Dreieck)
    {
      return figur.beruehrt(this);
    }
    else if (figur instanceof Kreis)
    {
      Kreis k = (Kreis) figur;
      // Strict comparison: two circles whose edges exactly meet do not count as touching. The
      // stroke width is not included here, unlike in enthaeltPunkt.
      return (k.mittelpunktX - this.mittelpunktX) * (k.mittelpunktX - this.mittelpunktX) + (k.mittelpunktY - this.mittelpunktY) * (k.mittelpunktY - this.mittelpunktY) < (k.radius + this.radius)* (k.radius + this.radius);
    }
    else if (figur instanceof Sprite)
    {
      return figur.beruehrt(this);
    }
    else if (figur instanceof Linie)
    {
      return figur.beruehrt(this);
    }
    return false;
  }

  
  
  /*********************************************************************************************************************
   * Settermethoden
   ********************************************************************************************************************/
  
  /**
   * Setzt den Kreis an die uebergebene Stelle.
   * @param neuesX die neue X-Koordinate des Mittelpunktes
   * @param neuesY die neue Y-Koordinate des Mittelpunktes
   */
  public void setMittelpunkt(int neuesX, int neuesY)
  {
    this.mittelpunktX = neuesX;
    this.mittelpunktY = neuesY;
    invalidate();
  }
}
