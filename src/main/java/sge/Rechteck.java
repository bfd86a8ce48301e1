package sge;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

import sge.helper.GedrehteFigur;

/**
 * Axis-aligned rectangle given by its top-left corner and size. Once it has been rotated or
 * stretched, a GedrehteFigur takes over drawing, the hit test, the circle test, corners and
 * bounding box.
 */
public class Rechteck extends Figur
{
	private int positionX = 50;
	private int positionY = 50;
	private int breite    = 10;
	private int hoehe     = 40;
	/** Die Fuellfarbe kann auch anders als vordefinierte Farben angegeben werden */
	private Color fuellfarbeColor = null;
	
	/** wenn not null, wird ein gedrehtes Rechteck gezeichnet */
	private GedrehteFigur gedrehteFigur;
	
	/** 
	 * konstruiert ein Rechteckobjekt an der Position (50,50) mit einer Breite von 10 und einer Hoehe von 40 Pixeln.
	 */
	public Rechteck()
	{
		invalidate();
	}
	
	/**
	 * konstruiert ein Rechteckobjekt an der uebergebenen Position mit der uebergebenen Breite und Hoehe.
	 * @param positionX Die X-Koordinate des oberen linken Rchteckrandes
	 * @param positionY Die Y-Koordinate des oberen linken Rchteckrandes
	 * @param breite die Breite des Rechtecks in Pixel
	 * @param hoehe die Hoehe des Rechtecks in Pixel
	 */
	public Rechteck(int positionX, int positionY, int breite, int hoehe)
	{
		this.positionX = positionX;
		this.positionY = positionY;
    this.breite    = breite;
    this.hoehe     = hoehe;
		invalidate();
	}
	
  /**
   * konstruiert ein Rechteckobjekt an der uebergebenen Position mit der uebergebenen Breite und Hoehe.
   * @param positionX Die X-Koordinate des oberen linken Rchteckrandes
   * @param positionY Die Y-Koordinate des oberen linken Rchteckrandes
   * @param breite die Breite des Rechtecks in Pixel
   * @param hoehe die Hoehe des Rechtecks in Pixel
	 * @param fuellfarbe die Fullfarbe
   */
  public Rechteck(int positionX, int positionY, int breite, int hoehe, Color fuellfarbe)
  {
    this(positionX, positionY, breite, hoehe);
		this.fuellfarbeColor = fuellfarbe;
    invalidate();
  }

  /*********************************************************************************************************************
   * Optmierte Methoden
   ********************************************************************************************************************/
  
  /**
   * Prueft, ob der uebergebene Punkt innerhalb des Rechtecks liegt.
   * @param x die X-Koordinate des zu pruefenden Punktes
   * @param y die Y-Koordinate des zu pruefenden Punktes
   * @return true, wenn der Punkt im Rechteck liegt, sonst false
   */
  public boolean enthaeltPunkt(int x, int y)
	{
		if (this.gedrehteFigur == null)
		{
			// The unrotated test widens every side by the full stroke width. Position (50,50),
			// size 10x40 and randstaerke 1 accept x from 49 to 61 and y from 49 to 91.
			return x >= this.positionX - randstaerke &&
	           x <= this.positionX + breite + randstaerke && 
	           y >= this.positionY - randstaerke &&
	           y <= this.positionY + hoehe + randstaerke;
		}
		else
		{
			return this.gedrehteFigur.enthaeltPunkt(x, y);
		}
	}
	

	/*********************************************************************************************************************
	 * Darstellung auf der Leinwand
	 ********************************************************************************************************************/
	public void zeichne(Graphics2D g2d) throws Exception
	{
		if(sichtbar)
	  	{
	  		if (this.fuellfarbe != null)
	  		{
	  			// fuellfarbeColor is used only when a fuellfarbe name is also set. Without a name,
	  			// nothing is filled.
	  			if (this.fuellfarbeColor == null)
	  			{
	  				g2d.setColor(getColor(fuellfarbe));
	  			}
	  			else
	  			{
	  				Color c = this.fuellfarbeColor;
	  				// Below full opacity the color is rebuilt with sichtbarkeit as its alpha, in
	  				// the range 0 to 255.
	  				if (sichtbarkeit < 255)
	  				{
	  					c = new Color(c.getRed(), c.getGreen(), c.getBlue(), sichtbarkeit);
	  				}
	  				g2d.setColor(c);
	  			}
	  			
	  			if (this.gedrehteFigur == null)
		  		{
	  				g2d.fillRect(positionX, positionY, breite, hoehe);
		  		}
		  		else
		  		{
		  			this.gedrehteFigur.zeichneGefuellt(g2d);
		  		}
	  		}

	  		if (randfarbe != null)
	  		{
          g2d.setStroke(new BasicStroke(randstaerke));
	  			g2d.setColor(getColor(randfarbe));
	  			
	  			if (this.gedrehteFigur == null)
		  		{
	  				g2d.drawRect(positionX, positionY, breite, hoehe);
		  		}
		  		else
		  		{
		  			this.gedrehteFigur.zeichneRand(g2d);
		  		}
	  		}
	  	}
	}
	
	/** Diese Methode setzt die x-Koordinate des Rechtecks.
	 *  @param positionX die neue x-Koordinate
	 */
	public void positionXSetzen(int positionX) 
	{
		if (this.gedrehteFigur != null)
		{
			this.gedrehteFigur.verschieben(positionX - this.positionX, 0);
		}
		this.positionX = positionX;
		invalidate();
	}
	
	/** Diese Methode setzt die y-Koordinate des Rechtecks.
	 *  @param positionY die neue y-Koordinate
	 */
	public void positionYSetzen(int positionY) 
	{
		if (this.gedrehteFigur != null)
		{
			this.gedrehteFigur.verschieben(0, positionY - this.positionY);
		}
		this.positionY = positionY;
		invalidate();
	}
	
	/** Diese Methode gibt dem Rechteck eine andere Breite.
	 *  @param breite die neue breite
	 */
	public void breiteSetzen(int breite) 
	{
		if (this.gedrehteFigur != null)
		{
			// Ratio of new to old width, computed before breite is overwritten. The double cast
			// keeps fractions, so going from 10 to 15 gives 1.5 rather than 1. Only the edge from
			// the first corner to the second grows, and the first corner stays, as unturned.
			float[] ecken = this.gedrehteFigur.getEckpunkte();
			this.gedrehteFigur.streckenEntlang(ecken[0], ecken[1], ecken[2] - ecken[0], ecken[3] - ecken[1],
					(double) breite / this.breite);
		}
		this.breite = breite;
		invalidate();
	}
	
	/** Diese Methode gibt dem Rechteck eine andere Hoehe.
	 *  @param hoehe die neue hoehe
	 */
	public void hoeheSetzen(int hoehe)
	{
		if (this.gedrehteFigur != null)
		{
			float[] ecken = this.gedrehteFigur.getEckpunkte();
			this.gedrehteFigur.streckenEntlang(ecken[0], ecken[1], ecken[6] - ecken[0], ecken[7] - ecken[1],
					(double) hoehe / this.hoehe);
		}
		this.hoehe = hoehe;
		invalidate();
	}

	/** Prueft, ob ein anderes Objekt einen Ueberlappungspunkt mit diesem Rechteck hat.
	 *  @param f das zu pruefende Objekt
	 *  @return ob sie sich ueberlappen oder nicht - true oder false
	 */
	public boolean beruehrt(Figur f)
	{
		// Rectangle and circle tests are done here. Other types get this rectangle passed to their
		// own beruehrt, and unknown types give false.
		if (f instanceof Rechteck)
		{
			return beruehrtRechteck((Rechteck)f);
		}
		else if (f instanceof Kreis)
		{
			return beruehrtKreis((Kreis)f);
		}
		else if (f instanceof Dreieck)
		{
			return f.beruehrt(this);
		}
		else if (f instanceof Sprite)
		{
			return f.beruehrt(this);
		}
    else if (f instanceof Linie)
    {
      return f.beruehrt(this);
    }
		
		return false;
	}
	
  /*********************************************************************************************************************
   * Transformationen
   ********************************************************************************************************************/
  
	public void verschieben(int dx, int dy)
	{
	  if(this.gedrehteFigur != null)
	  {
	    // The helper moves together with the fields so both descriptions stay in step.
	    this.gedrehteFigur.verschieben(dx, dy);
	  }
		this.positionX += dx;
		this.positionY += dy;
		invalidate();
	}
  @Override
  public void drehen(double winkel)
  {
    if(this.gedrehteFigur == null)
    {
      // Created lazily from the current rectangle, so the helper starts from the present corners
      // before the first rotation.
      this.gedrehteFigur = new GedrehteFigur(this);
    }
    this.gedrehteFigur.drehen(winkel);
    invalidate();
  }
	
	/**
	 * Dreht das Rechteck um den uebergebenen Punkt, Winkel in Grad.
	 * @see Figur
	 */
	public void drehenUm(double drehpunktX, double drehpunktY, double winkel)
	{
		if(this.gedrehteFigur == null)
		{
		  this.gedrehteFigur = new GedrehteFigur(this);
		}
		this.gedrehteFigur.drehenUm(drehpunktX, drehpunktY, winkel);
		invalidate();
	}
  
	@Override
  public void strecken(double faktor)
  {
    if(this.gedrehteFigur == null)
    {
      this.gedrehteFigur = new GedrehteFigur(this);
    }
    this.gedrehteFigur.strecken(faktor);
		// Compound assignment casts back to int and truncates: breite 15 with factor 0.5 becomes
		// 7.
		this.breite *= faktor;
		this.hoehe *= faktor;
    invalidate();
  }

	@Override
  public void strecken(double zentrumX, double zentrumY, double faktor)
  {
    if(this.gedrehteFigur == null)
    {
      this.gedrehteFigur = new GedrehteFigur(this);
    }
    this.gedrehteFigur.strecken(zentrumX, zentrumY, faktor);
    invalidate();
  }
  
  
  public float[] getBoundingBox()
  {
    if (this.gedrehteFigur == null)
    {
      // Order is minX, maxX, minY, maxY, without the stroke.
      return new float[] {this.positionX, this.positionX + this.breite, this.positionY, this.positionY + this.hoehe   };
    }
    else
    {
      return this.gedrehteFigur.getBoundingBox();
    }
  }



	/*********************************************************************************************************************
	 * Verschiedene Pruefmethoden, Hilfsmethoden
	 ********************************************************************************************************************/
	private boolean beruehrtKreis(Kreis f)
	{
	  //gedrehtes Rechteck: Pruefung ueber die Hilfsklasse
		if (this.gedrehteFigur != null)
		{
			return this.gedrehteFigur.beruehrtKreis(f);
		}
		
		// Precheck: the center must lie in the rectangle grown by r on every side, otherwise they
		// cannot touch.
		int mx = f.getMittelpunktX();
		int my = f.getMittelpunktY();
		int r  = f.getRadius();
		
		//Vorcheck
		if (my + r < positionY || my - r > positionY + hoehe)
		{
			return false;
		}
		
		if (mx + r < positionX || mx - r > positionX + breite)
		{
			return false;
		}
		
		// The precheck has passed, so a center inside the horizontal span means the circle reaches
		// the top or bottom edge. The vertical span works the same way below.
		if (mx < positionX + breite && mx > positionX)
		{
			return true;
		}
		
		if (my < positionY + hoehe && my > positionY)
		{
			return true;
		}
		
		// Ecken pruefen
		if (distanceLowerthanR(positionX + breite, positionY, mx, my, r))
		{
			// Only a center in a corner region gets this far. It touches only if that corner lies
			// strictly closer than r.
			return true;
		}
		
		if (distanceLowerthanR(positionX, positionY, mx, my, r))
		{
			return true;
		}
		
		if (distanceLowerthanR(positionX + breite, positionY + hoehe, mx, my, r))
		{
			return true;
		}
		
		if (distanceLowerthanR(positionX, positionY + hoehe, mx, my, r))
		{
			return true;
		}
		
		return false;
	}
	
	private boolean distanceLowerthanR(int x1, int y1, int x2, int y2, int r)
	{
		// Squared, strict comparison: corner (0,0), center (3,4) and r 5 give 25 < 25, which is
		// false.
		return (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2) < r * r; 
	}
	
	/**
	 * Where either rectangle is turned, both are compared as polygons. Otherwise the fields are
	 * compared, and shared edges count as touching, because only strict gaps return false.
	 */
	private boolean beruehrtRechteck(Rechteck f)
	{
		if (this.gedrehteFigur != null || f.gedrehteFigur != null)
		{
			return eigenesPolygon().beruehrt(f.eigenesPolygon());
		}
		// X-Koordinate ueberpruefen
		if (f.positionX > this.positionX + this.breite)
		{
			return false;
		}
		
		if (f.positionX + f.breite < this.positionX)
		{
			return false;
		}

		// Y-Koordinate ueberpruefen
		if (f.positionY > this.positionY + this.hoehe)
		{
			return false;
		}
		
		if (f.positionY + f.hoehe < this.positionY)
		{
			return false;
		}
		return true;
	}

  /** Diese Methode gibt Ihnen die Hoehe
   *  @return hoehe
   */
  public int getHoehe()
  {
    return hoehe;
  }
  
  /** Diese Methode gibt Ihnen die Breite
   *  @return breite 
   */
  public int getBreite()
  {
    return breite;
  }
  
  
  /**
   * Setzt das Object an die uebergebene Stelle.
   * @param neuesX die neue X-Koordinate der linken oberen Ecke des Rechtecks
   * @param neuesY die neue Y-Koordinate der linken oberen Ecke des Rechtecks
   */
  public void positionSetzen(int neuesX, int neuesY)
  {
    if (this.gedrehteFigur != null)
    {
      this.gedrehteFigur.verschieben(neuesX - this.positionX, neuesY - this.positionY);
    }
    this.positionX = neuesX;
    this.positionY = neuesY;
    invalidate();
  }

  /**
   * Setzt die Groesse des Rechtecks.
   * @param neueBreite die neue Breite des Rechtecks
   * @param neueHoehe die neue Hoehe des Rechtecks
   */
  public void groesseSetzen(int neueBreite, int neueHoehe)
  {
    if (this.gedrehteFigur != null)
    {
      breiteSetzen(neueBreite);
      hoeheSetzen(neueHoehe);
    }
    this.breite = neueBreite;
		this.hoehe = neueHoehe;
    invalidate();
  }
  
  /** Getter fuer positionY
   *  @return positionY
   */
  public int getPositionY()
  {
    return positionY;
  }

  /** Getter fuer positionX
   *  @return positionX
   */
  public int getPositionX()
  {
    return positionX;
  }
	
	public GedrehteFigur gedrehteFigurGeben()
	{
		return this.gedrehteFigur;
	}
	
	/**
	 * Das gedrehte Polygon, oder die ungedrehten Ecken als neues Polygon.
	 */
	GedrehteFigur eigenesPolygon()
	{
		return this.gedrehteFigur != null ? this.gedrehteFigur : new GedrehteFigur(this);
	}

	public float[] getEckpunkte()
	{
		if(this.gedrehteFigur == null)
		{
			// Corners go top-left, top-right, bottom-right, bottom-left as x,y pairs, so
			// consecutive pairs form edges.
			return new float[] {positionX, positionY, positionX + breite, positionY, positionX + breite, positionY + hoehe, positionX, positionY + hoehe};
		}
		else
		{
			return gedrehteFigur.getEckpunkte();
		}
	}
}
