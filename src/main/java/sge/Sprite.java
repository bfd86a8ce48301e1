package sge;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Ein Sprite ist ein Bitbild, also eine von Pixeln gebildete Figur.
 * Sie besitzen eine Breite und eine Hoehe.
 */

public class Sprite extends Figur{
	

	/**
	 * Die Wurzel 2 geteilt durch 2, also sqrt(2)/2
	 */
	private final static float w2h = (float) (Math.sqrt(2)/2);
	
	/**
	 * Die Bitdaten, im RGB-Format.
	 */
	private BufferedImage image;
	
	/**
	 * Breite (in Pixeln).
	 */
	private int breite;
	
	/**
	 * Hoehe (in Pixeln).
	 */
	private int hoehe;
	
	/**
	 * x- Koordinate des Diagonalenschnittpunkts des Rechtecks, das das Bitbild bildet.
	 */
	private float diagonalenschnittpunktX;
	
	/**
	 * y- Koordinate des Diagonalenschnittpunkts des Rechtecks, das das Bitbild bildet.
	 */
	private float diagonalenschnittpunktY;
	
	/**
	 * Zieht der Benutzer das Sprite um, so passiert das durch Veraendern der AffineTransform.
	 */
	private AffineTransform  affineTransform =  null;
	
	/**
	 * Wird fuer die Kollisionserkennung benoetigt. Wenn affineTransform transformiert,
	 * so retransformiert inverseTransform.
	 */
	private AffineTransform inverseTransform = null;
	
	/**
	 * Ein Array mit acht Feldern. Je zwei Felder enthalten die Koordinaten einer Ecke
	 * des untransformierten Bitbilds: (0,0), (0,hoehe), (breite,hoehe), (breite,0).
	 * transformedBitmapRectangle enthält dieselben Ecken nach der Transformation.
	 */
	private float[] untransformedBitmapRectangle = new float[8];
	
	private float[] transformedBitmapRectangle = new float[8];
	
	/**
	 * Arrayposition 0: minimaler x- Wert des transformierten Rechtecks, Position 1: maximaler x- Wert,
	 * Position 2: minimaler y- Wert, Position 3: maximaler y- Wert. Wird aktualisiert, wenn sich das transformierteBitbildRechteck aendert.
	 */
	private float[] boundingBox = new float[4];
	
	private final static int polygonPunktZahl = 32;
	
	/**
	 * Ein Polygon aus hoechstens polygonPunktZahl Punkten, das den Rand der nicht transparenten Pixel des Bitbilds annaehert.
	 * Beim Transformieren der AffineTransform wird das Polygon mittransformiert.
	 */
	private float [] umfassendesPolygon;
	
	// Nuetzlich, wenn das Sprite transformiert wird
	private float [] umfassendesPolygonUntransformed;
	
	/**
	 * Shares the image and the untransformed rectangle and polygon with s, which is fine because
	 * they are never written after setup. Each instance gets its own transformed polygon,
	 * transformed rectangle and bounding box. The copy starts at (xPosition, yPosition) whatever
	 * s's transform is.
	 */
	public Sprite (Sprite s, int xPosition, int yPosition){
		image = s.image;
		breite = s.breite;
		hoehe = s.hoehe;
		// Beide Instanzen teilen sich die untransformierten Punkte, da diese nie veraendert werden.
		umfassendesPolygonUntransformed = s.umfassendesPolygonUntransformed;
		umfassendesPolygon = new float[umfassendesPolygonUntransformed.length];
		untransformedBitmapRectangle = s.untransformedBitmapRectangle;
		setup(xPosition,yPosition);
	}
	
	
	/**
	 * Laedt das Bild aus der angegebenen Ressource.
	 * @param resourceLocation Die Ressource (File) aus der geladen werden soll.
	 * @param xPosition x- Koordinate der Position (Angabe der linken oberen Ecke).
	 * @param yPosition y- Koordinate der Position (Angabe der linken oberen Ecke).
	 */
	public Sprite (String resourceLocation, int xPosition, int yPosition){
		try {
			// The path is resolved by Class.getResource, so it is relative to the package of
			// Sprite unless it starts with "/".
			// Read from the URL, so ImageIO closes the stream it opens.
			image = ImageIO.read(this.getClass().getResource(resourceLocation));
		} catch (IOException e) {
			e.printStackTrace();
		}

		breite = image.getWidth(null);
		hoehe = image.getHeight(null);
		// The four corners are fed to AffineTransform.transform as four (x,y) pairs, so this order
		// must stay pairwise.
		untransformedBitmapRectangle[0] = 0;
		untransformedBitmapRectangle[1] = 0;
		untransformedBitmapRectangle[2] = 0;
		untransformedBitmapRectangle[3] = hoehe;
		untransformedBitmapRectangle[4] = breite;
		untransformedBitmapRectangle[5] = hoehe;
		untransformedBitmapRectangle[6] = breite;
		untransformedBitmapRectangle[7] = 0;

		// Muss vor "setup()" aufgerufen werden, da dort "umfassendesPolygonUntransformed"
		// benoetigt wird
		setupUmfassendesPolygon();
		setup(xPosition,yPosition);
	}
	

	/**
	 * Generiert die fuer ein Sprite benoetigten Daten.
	 * @param xPosition x- Koordinate der linken oberen Ecke des Bitbilds, fuer das eine Sprite instanziert werden soll.
	 * @param yPosition y- Koordinate der linken oberen Ecke des Bitbilds, fuer das eine Sprite instanziert werden soll.
	 */
	private void setup(int xPosition, int yPosition){
		// Centre of the untransformed rectangle, tracked separately from affineTransform. Example:
		// breite 40, hoehe 30 at (10,20) gives (30,35).
		diagonalenschnittpunktX = xPosition + breite / 2f;
		diagonalenschnittpunktY = yPosition + hoehe / 2f;
		affineTransform = new AffineTransform();
		affineTransform.translate(xPosition,yPosition);
		// Fuehrt gleichzeitig "setupBoundingBox()" aus
		createInverseTransformAndSetupBoundingBoxAndPolygon();
		setupBoundingBox();
		invalidate();
	}
	
	
	
	/**
	 * Wird im Konstruktor aufgerufen. Tastet das Bitbild entlang von polygonPunktZahl Strahlen durch den Mittelpunkt ab
	 * und nimmt je Strahl den ersten nicht transparenten Pixel ins Polygon auf.
	 * <code>umfassendesPolygonUntransformed</code> veraendert sich danach nicht mehr.
	 */
	private void setupUmfassendesPolygon (){
		// Sized for one point per ray. It is trimmed to the points actually found further down.
		umfassendesPolygon = new float[polygonPunktZahl*2];
		int naechsterIndex = 0;
		// Halbe Diagonalenlaenge des Bitbilds
		float dHalf = (float) (Math.sqrt(breite*breite+hoehe*hoehe))/2;
		// Zerlegt die Diagonale in etwa pixelgrosse Schritte, da
		// der Strahl sonst einige Pixel ueberspringen kann.
		int scanSteps = (int) dHalf*2;
		
		// Letzte Koordinaten, die ins Array aufgenommen wurden
		float lastX=-1;
		float lastY=-1;
		
		for (int i = 0; i< polygonPunktZahl; i++){
			// 32 rays at 11.25 degree steps. Rays i and i+16 lie on the same line but scan it from
			// opposite ends, so both outer edges are found.
			float winkel =  ((float) Math.PI/16f)*i;
			// Startpunkt des Strahls, der durch den Mittelpunkt des Bitbilds geht.
			float xStart = breite/2+ (float) Math.cos(winkel)*dHalf;
			float yStart = hoehe/2+ (float) Math.sin(winkel)*dHalf;
			
			// Endpunkt des Strahls auf der gegenueberliegenden Seite
			float xEnd = breite/2- (float) Math.cos(winkel)*dHalf;
			float yEnd = hoehe/2- (float) Math.sin(winkel)*dHalf;
			
			float dx = (xEnd-xStart)/scanSteps;
			float dy = (yEnd-yStart)/scanSteps;
			for (int j=0; j<scanSteps;j++){
				// Punkt der Geraden den der Strahl gerade betrachtet
				float x = xStart+dx*j;
				float y = yStart+dy*j;
				
				try{
					
					// Nicht transparenter Pixel, der nicht zu nah am zuletzt aufgenommenen Punkt liegt
					if ((   image.getRGB ((int) x, (int) y)>>24)!=0  &&  ((x-lastX)*(x-lastX)+ (y-lastY)*(y-lastY))>2){
						umfassendesPolygon[naechsterIndex] = x;
						umfassendesPolygon[naechsterIndex+1] = y;
						naechsterIndex+=2;	
						lastX = x;
						lastY = y;
						
						break;
					}
				// Punkte ausserhalb des Bitbilds werden uebersprungen
				}catch(ArrayIndexOutOfBoundsException e){
					
				}
			}
			
		}
		// "Abschneiden" wenn das Array nicht komplett belegt wurde
		if (naechsterIndex < polygonPunktZahl*2){
			float[] gekuerzt = new float[naechsterIndex];
			for (int i = 0; i< naechsterIndex; i++){
				gekuerzt[i] = umfassendesPolygon[i];
			}
			umfassendesPolygon = gekuerzt;
		}

		// The untransformed copy is the base for every later transform, so rounding does not
		// accumulate over repeated moves.
		umfassendesPolygonUntransformed = new float [umfassendesPolygon.length];
		for(int i = 0; i< umfassendesPolygon.length; i++){
			umfassendesPolygonUntransformed[i] = umfassendesPolygon[i];
		}

	}
	/**
	 * Setzt die BoundingBox Werte nach <code> affineTransform.transform </code> neu.
	 */
	private void setupBoundingBox(){
		
		// Always recomputed from the untransformed corners, for the same reason as the polygon.
		affineTransform.transform(untransformedBitmapRectangle,0,transformedBitmapRectangle,0,4);

		// These starting values only produce a correct box while every corner lies within plus or
		// minus 100000.
		float xMin = 100000;
		float xMax = -100000;
		float yMin = 100000;
		float yMax = -100000;
		
		for (int i =0; i<8; i+=2){
			if (transformedBitmapRectangle[i]<xMin){
				xMin = transformedBitmapRectangle[i];
			}
			if (transformedBitmapRectangle[i]>xMax){
				xMax = transformedBitmapRectangle[i];
			}
			if (transformedBitmapRectangle[i+1]<yMin){
				yMin = transformedBitmapRectangle[i+1];
			}
			if (transformedBitmapRectangle[i+1]>yMax){
				yMax = transformedBitmapRectangle[i+1];
			}		
		}
		boundingBox[0] = xMin;
		boundingBox[1] = xMax;
		boundingBox[2] = yMin;
		boundingBox[3] = yMax;
		
	}
	
	/**
	 * Wird bei jeder Transformation aufgerufen, auch bei der Instanzierung.
	 */
	private void createInverseTransformAndSetupBoundingBoxAndPolygon(){
		
		try {

			// Throws for a singular transform, for example after strecken with factor 0. Then the
			// inverse, bounding box and polygon keep their previous values while zeichne already
			// uses the new transform.
			inverseTransform = affineTransform.createInverse();
			
		
			setupBoundingBox();
			// Transformiert polygonUntransformed ins polygon.
			affineTransform.transform(umfassendesPolygonUntransformed,0,umfassendesPolygon,0,umfassendesPolygon.length/2);

			
		} catch (NoninvertibleTransformException e) {

		}

		
		
	}
	
	@Override
	/**
	 * Falls {@link #sichtbar} true ist, zeichnet "image" (das Bitbild) auf transformierte Positionen.
	 */
	public void zeichne(Graphics2D g2d) throws Exception {
		if (sichtbar){
			// Das Bild wird an die Position gezeichnet, die durch die 
			// Variable "affineTransform" berechnet wurde.

			g2d.drawImage(image, affineTransform, null);
		}

	}

	/**
	 * A screen point hits when it maps back onto a pixel with non-zero alpha. A value exactly
	 * equal to breite or hoehe passes the range test, but getRGB throws there and the result is
	 * false.
	 */
	@Override
	public boolean enthaeltPunkt(int xPosition, int yPosition){
		// Rechnet den Punkt in die Koordinaten des untransformierten Bitbilds zurueck
		float[] src = {xPosition,yPosition};
		float[] dst = new float[2];
		inverseTransform.transform(src,0,dst,0,1);
		if ( ( (int) dst[0] >= 0) && ( (int) dst[0] <= breite) 
				&& ( (int) dst[1]>= 0) && ( (int) dst[1] <= hoehe)){
			try{
				return (image.getRGB ( (int) dst[0], (int) dst[1])>>24)!=0;
			}catch(ArrayIndexOutOfBoundsException ex){
				return false;
			}
		}else{
			return false;
		}
		
		
	}
	
	@Override
	public boolean beruehrt(Figur figur) {
		if (figur instanceof Kreis){
			return beruehrtKreis( (Kreis) figur);
		}
		else if (figur instanceof Rechteck){
			return beruehrtRechteck( (Rechteck) figur);
		}
		else if (figur instanceof Dreieck){
			return beruehrtDreieck( (Dreieck) figur);
		}
		else if (figur instanceof Sprite){
			// Besonders rechenaufwendige Methode
			return beruehrtSprite( (Sprite) figur);
		}
		// Wird von beruehrt() in Linie.java behandelt
		else if (figur instanceof Linie){
			return figur.beruehrt(this);
		}
		return false;
	}
	
	
	/**
	 * Approximate test: only the sampled polygon points of each sprite are checked against the
	 * other's pixels. Overlaps that touch no sample point go undetected.
	 */
	private boolean beruehrtSprite(Sprite s){
		if (  s.boundingBox[0] > boundingBox[1] || boundingBox[0] > s.boundingBox[1] ||
				s.boundingBox[2] > boundingBox[3] || boundingBox[2] > s.boundingBox[3]   ){
			// Boundingboxen ueberschneiden sich nicht
			return false;
		}else{
			for (int i = 0; i< s.umfassendesPolygon.length; i+=2) {
				if ( enthaeltPunkt ( (int) s.umfassendesPolygon[i], (int) s.umfassendesPolygon[i+1] )){
					return true;
				}
			}
			for (int i = 0; i< umfassendesPolygon.length; i+=2) {
				if (s.enthaeltPunkt ( (int) umfassendesPolygon[i], (int) umfassendesPolygon[i+1])){
					return true;
				}

			}
			return false;
			
		}
		
	}
	/**
	 * Checks each corner and each edge midpoint of the rectangle, then the sprite polygon. With 4
	 * corners (length 8), i=6 pairs with indices 0 and 1, closing the outline.
	 */
	private boolean beruehrtRechteck(Rechteck r){
		float[] bbr = r.getBoundingBox();
		// Ueberschneiden sich die Boundingboxen nicht, gibt es keine Beruehrung.
		if (  bbr[0] > boundingBox[1] || boundingBox[0] > bbr[1] ||
				bbr[2] > boundingBox[3] || boundingBox[2] > bbr[3]   ){
			return false;
		}else{
			float[] epr = r.getEckpunkte();
			for (int i = 0; i < epr.length; i+=2 ){
				// Der eine Eckpunkt des Rechtecks wird gecheckt
				if ( enthaeltPunkt((int) epr[i],(int)epr[i+1]) ){
					return true;
				}else {
				// Dann wird der Punkt in der Mitte der zwei Eckpunkte geprueft
				// Wegen % epr.length wird nach dem letzten Eckpunkt wieder der erste verwendet
				float x = (epr[i] + epr[(i + 2) % epr.length]) / 2;
				float y = (epr[i+1] + epr[(i + 3) % epr.length]) / 2;
				if (enthaeltPunkt((int)x, (int)y)){
					return true;
				}
				}

				}
			for (int i = 0; i < umfassendesPolygon.length; i+=2 ){
				if (r.enthaeltPunkt((int) umfassendesPolygon[i], (int) umfassendesPolygon[i+1]) ){
					return true;
				}

			}
			return false;
		}
		
	}
	
	/**
	 * Same scheme as beruehrtRechteck. With 3 corners (length 6), i=4 wraps to indices 0 and 1.
	 */
	private boolean beruehrtDreieck(Dreieck d){
		float[] bbr = d.getBoundingBox();
		// Ueberschneiden sich die Boundingboxen nicht, gibt es keine Beruehrung.
		if (  bbr[0] > boundingBox[1] || boundingBox[0] > bbr[1] ||
				bbr[2] > boundingBox[3] || boundingBox[2] > bbr[3]   ){
			
			return false;
		}else{
			float[] epr = d.getEckpunkte();
			for (int i = 0; i < epr.length; i+=2 ){
				// Der eine Eckpunkt des Dreiecks wird gecheckt
				if ( enthaeltPunkt((int) epr[i],(int)epr[i+1]) ){
					return true;
				}else {
				// Dann wird der Punkt in der Mitte der zwei Eckpunkte geprueft
				// Wegen % epr.length wird nach dem letzten Eckpunkt wieder der erste verwendet
				float x = (epr[i] + epr[(i + 2) % epr.length]) / 2;
				float y = (epr[i+1] + epr[(i + 3) % epr.length]) / 2;
				if (enthaeltPunkt((int)x, (int)y)){
					return true;
				}
				}

				}
			for (int i = 0; i < umfassendesPolygon.length; i+=2 ){
				if (d.enthaeltPunkt((int) umfassendesPolygon[i], (int) umfassendesPolygon[i+1]) ){
					return true;
				}

			}
			return false;
		}
		
	}
	
	
	/**
	 * Truncates toward zero, so -0.7 becomes 0.
	 */
	private boolean enthaeltPunkt(float x, float y){
		return enthaeltPunkt((int) x, (int) y);
	}
	
	/**
	 * Probes five points at distance r+2 from the circle centre, facing the sprite centre, at 0,
	 * plus and minus 90 and plus and minus 45 degrees. After that, the sprite polygon is tested
	 * against the circle.
	 */
	private boolean beruehrtKreis(Kreis kreis) {
		int mx = kreis.getMittelpunktX();
		int my = kreis.getMittelpunktY();
		int r= kreis.getRadius();
		
		if (  (mx + r) < boundingBox[0] || (mx - r) > boundingBox[1] ||
				(my + r) < boundingBox[2] || (my - r) > boundingBox[3]   ){
			return false;
		}else{
		
			// Richtung vom Kreismittelpunkt zum Diagonalenschnittpunkt des Sprites
			float dx = diagonalenschnittpunktX - mx;
			float dy = diagonalenschnittpunktY - my;
			
			// Bestimmt die Laenge (l) von (dx,dy)
			float l = (float) Math.sqrt(dx*dx+dy*dy);
			
			// Bringt (dx,dy) auf die Laenge r+2
			dx = (dx/(l))*(r+2);
			dy = (dy/(l))*(r+2);
			
	
			// Each cast binds to dx or dy only, before mx or my is added.
			if (   enthaeltPunkt((int) dx+mx, (int)dy+my)    )   {    return true;    }
			if (   enthaeltPunkt(- (int)dy+mx, +(int)dx+my)    )   {    return true;    }
			if (   enthaeltPunkt((int) dy+mx, -(int)dx+my)    )   {    return true;    }
			if (   enthaeltPunkt((int) (w2h*dx - w2h*dy)+mx, (int)(w2h*dx+w2h*dy)+my)    )   {    return true;    }
			if (   enthaeltPunkt((int) (w2h*dx + w2h*dy)+mx, (int)(- w2h*dx + w2h*dy)+my)    )   {    return true;    }
			for (int i = 0; i < umfassendesPolygon.length; i+=2 ){
				if (kreis.enthaeltPunkt((int) umfassendesPolygon[i], (int) umfassendesPolygon[i+1]) ){
					return true;
				}

			}

		}
		return false;
		
	}
	
	/**
	 * Verschiebt das Bitbild.
	 * @param deltaX Verschiebewert in x- Richtung.
	 * @param deltaY Verschiebewert in y- Richtung.
	 */
	@Override
	public void verschieben(int deltaX, int deltaY) {
		AffineTransform transformation = new AffineTransform();
		transformation.translate(deltaX, deltaY);
		transform(transformation);
	}

	/**
	 * Dreht das Bitbild um seine Mittelpunkt.
	 * @param winkel Drehwinkel.
	 */
	@Override
	public void drehen(double winkel) {
		// da die rotate- Methode um den Koordinatenanfang rotiert,
		// muessen hier noch weitere verschiebungen vorgenommen werden.
		AffineTransform transformation = new AffineTransform();
		// Rotates about the tracked centre. Degrees become radians: 90 gives pi/2. With y pointing
		// down, a positive angle turns clockwise on screen.
		transformation.translate(diagonalenschnittpunktX, diagonalenschnittpunktY);
		transformation.rotate(winkel / 360f * Math.PI * 2);
		transformation.translate(-diagonalenschnittpunktX, -diagonalenschnittpunktY);
		transform(transformation);
	}
	
	/**
	 * Dreht das Bitbild um einen variablen Drehpunkt.
	 * @param drehpunktX x- Koordinate des Drehpunkts.
	 * @param drehpunktY y- Koordinate des Drehpunkts.
	 * @param winkel Drehwinkel.
	 */
	@Override
	public void drehenUm(double drehpunktX, double drehpunktY, double winkel) {
		// da die rotate- Methode um den Koordinatenanfang rotiert,
		// muessen hier noch weitere verschiebungen vorgenommen werden.
		AffineTransform transformation = new AffineTransform();
		transformation.translate(drehpunktX,drehpunktY);
		transformation.rotate(winkel / 360f * Math.PI * 2);
		transformation.translate(-drehpunktX, -drehpunktY);
		transform(transformation);
	}


	/**
	 * Fuehrt die gegebene Transformation aus, aktualisiert das Polygon und die BoundingBox.
	 * @param transform Die Transformation die das Sprite ein Mal durchlaufen soll.
	 */
	protected void transform(AffineTransform transform){
		// Zunaechst wird die Position des Diagonalenschnittpunkts gesetzt
		float[] src = {diagonalenschnittpunktX,diagonalenschnittpunktY};
		float[] dest = new float[2];
		transform.transform(src,0,dest,0,1);
		diagonalenschnittpunktX = dest[0];
		diagonalenschnittpunktY = dest[1];
		
		// preConcatenate applies the step after the existing transform, that is, in screen
		// coordinates.
		affineTransform.preConcatenate(transform);
		createInverseTransformAndSetupBoundingBoxAndPolygon();
		invalidate();
	}

	/**
	 * Streckt das Sprite gleichmaessig nach der selben Methode, wie eine Strecke von seinem Diagonalenschnittpunkt aus.
	 * @param faktor Streckungsfaktor
	 */
	@Override
	public void strecken(double faktor) {
		strecken (diagonalenschnittpunktX, diagonalenschnittpunktY, faktor);
	
	}


	@Override
	/**
	 * Streckt das Bitbild nach der selben Art, wie eine Strecke (siehe dort).
	 * @param zentrumX
	 * @param zentrumY
	 * @param faktor
	 */
	public void strecken(double zentrumX, double zentrumY, double faktor) {
		// Scaling about (zentrumX, zentrumY). A negative factor mirrors through that point.
		AffineTransform transformation = new AffineTransform();
		transformation.translate(zentrumX,zentrumY);
		transformation.scale(faktor, faktor);
		transformation.translate(-zentrumX, -zentrumY);
		transform(transformation);

		
	}

	@Override
	public float[] getBoundingBox() {
		// Returns the live array, which is overwritten in place on every transform. The same
		// applies to the two array getters below.
		return boundingBox;
	}


	public int breiteGeben() {
		return breite;
	}

	public int hoeheGeben() {
		return hoehe;
	}

	public float diagonalenschnittpunktXGeben() {
		return diagonalenschnittpunktX;
	}

	public float diagonalenschnittpunktYGeben() {
		return diagonalenschnittpunktY;
	}

	public float [] transformedBitmapRectangleGeben(){
		return transformedBitmapRectangle;
	}

	public float[] umfassendesPolygonGeben (){
		return umfassendesPolygon;
	}

	/**
	 * Gibt die Farbe eines Pixels des untransformierten Bitbilds zurueck.
	 * @param pixelX x- Position des Pixels im Bitbild.
	 * @param pixelY y- Position des Pixels im Bitbild.
	 * @return Die Farbe im Pixel, das sich an der uebergebenen Position befindet
	 */
	public Color pixelfarbeGeben(int pixelX, int pixelY){
		// Coordinates refer to the untransformed image. With the second argument true, Color keeps
		// the alpha byte.
		int rgb = image.getRGB(pixelX, pixelY);
		return new Color(rgb,true);
	}

}
