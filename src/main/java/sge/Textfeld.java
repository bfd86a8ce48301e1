package sge;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * Ein Textfeld in einem Spielfeld.
 */
public class Textfeld extends Figur{
	
	// Der Bezugspunkt des Textes auf dem Spielfeld, abhaengig von der Ausrichtung
	private float positionX = 50;
	private float positionY = 50;
	
	private String text = "";
	
	private int schriftgroesse = 24;
	
	private String schriftart = "Arial";
	
	private Font font;
	
	private Ausrichtung ausrichtungX = Ausrichtung.links;
	
	private Ausrichtung ausrichtungY = Ausrichtung.baseline;
	
	/**
	 * Only measured in zeichne, so both are 0 until the first draw.
	 */
	private int breite, hoehe;
	
	private float winkel = 0;
	
	public Textfeld(){
		this (50, 50, "");
	}
	public Textfeld (float positionX, float positionY, String text){
		this.positionX = positionX;
		this.positionY = positionY;
		this.text = text;
		setFont();
		invalidate();
	}
	
	/**
	 * Creates the {@link #font} with an instance of the {@link Font} class.
	 * It needs to also be called, when adjusting the size of the text.
	 */
	private void setFont(){
		font = new Font (schriftart, Font.PLAIN, schriftgroesse);
	}
	@Override
	public boolean enthaeltPunkt(int x, int y) {
		// Text is never hit by a point.
		return false;
	}

	@Override
	public void zeichne(Graphics2D g2d) throws Exception {
		if (sichtbar){
			g2d.setColor(getColor(fuellfarbe));
			g2d.setFont(font);
			float x = positionX;
			float y = positionY;
			FontMetrics metrics = g2d.getFontMetrics(font);
			breite = metrics.stringWidth(text);
			hoehe = metrics.getHeight();
			// Uses the "zentriert", "links" and "rechts" alignment in order to write in the correct x position.

			switch (ausrichtungX){
			// Integer division. A width of 75 shifts the text 37 pixels left.
			case zentriert: x = positionX - breite/2;
			break;
			case rechts: x = positionX - breite;
			break;
			default: x = positionX;
			break;

			}


			switch (ausrichtungY ){
			// Example: height 28 and ascent 22 put the baseline at positionY + 8, which vertically
			// centres the line on positionY.
			case zentriert: y = positionY-metrics.getHeight()/2+metrics.getAscent();
			break;
			case oben: y= positionY + metrics.getAscent();
			break;
			case unten: y = positionY - metrics.getDescent();
			break;
			default: y = positionY;
			break;

			}
			// Angles with an absolute value below about 0.0032 degrees are drawn unrotated.
			if ((winkel*winkel) > 0.00001f){
				// Transformation wird vor dem Zeichnen gemerkt, da durch Umdrehungen verfaelschte Positionen des Koordinatensystems 
				// erhalten bleiben
				AffineTransform oldTransform = g2d.getTransform();
				AffineTransform transformation = new AffineTransform(oldTransform);
				// Die Rotation muss bei (positionX,positionY) ansetzen, nicht bei der linken 
				// unteren Ecke des Textfeldes
				transformation.translate(positionX, positionY);
				transformation.rotate(winkel/360f * Math.PI * 2);
				// Applies the alignment offset inside the rotated frame, so the text turns around
				// (positionX, positionY).
				transformation.translate(-positionX + x, -positionY + y);
				// Starts from the transform already set on g2d, so rotated text keeps its scaling
				// and offset.
				g2d.setTransform(transformation);
				g2d.drawString(text, 0, 0);
				g2d.setTransform(oldTransform);
			}else{
				g2d.drawString(text, x, y);
			}
	
		}

	}
	/**
	 * Changes the Text's X Position. Also changes the point around which the text gets rotated.
	 * @param positionX The new x-position.
	 */
	public void setPositionX(int positionX){
		this.positionX = positionX;
		invalidate();
	}
	/**
	 * Changes the Text's Y Position. Also changes the point around which the text gets rotated.
	 * @param positionY The new y-position.
	 */
	public void setPositionY(int positionY){
		this.positionY = positionY;
		invalidate();
	}
	
	/**
	 * Changes the font that is used to write the text.
	 * @param schriftart The new font.
	 */
	public void setSchriftart(String schriftart){
		this.schriftart = schriftart;
		setFont();
		invalidate();
	}

	public void setSchriftgroesse(int schriftgroesse){
		this.schriftgroesse = schriftgroesse;
		setFont();
		invalidate();
	}
	
	/**
	 * A Textfeld never touches other figures.
	 * @return false.
	 */
	@Override
	public boolean beruehrt(Figur f) {
		return false;
	}

	@Override
	public void verschieben(int deltaX, int deltaY) {
		positionX += deltaX;
		positionY += deltaY;
		invalidate();
	}

	/**
	 * Adds the given arc in degrees to the {@link #winkel} in which the text is to be written.
	 * @param winkel The added angle in degrees.
	 */
	@Override
	public void drehen(double winkel) {
		this.winkel += winkel;
		// Stellt den Winkel auf einen Wert im Intervall (-360, 360) ein
		int i = (int) (this.winkel/360);
		// i is non-zero, so the truncating cast keeps the sign. 370 becomes 10, and -725 becomes
		// -5.
		if (i*i >= 1){
			this.winkel-=i*360;
		}

		invalidate();
	}

	
	/**
	 * Rotates the Textfeld around the center (given points <code> (drehpunktX, drehpunktY)</code>.
	 * @param drehpunktX X coordinate of the rotational center.
	 * @param drehpunktY Y coordinate of the rotational center.
	 * @param winkel How much the text is to be turned in degrees.
	 */
	@Override
	public void drehenUm(double drehpunktX, double drehpunktY, double winkel) {
		// Only the position moves around the pivot. The text's own angle winkel stays unchanged.
		winkel = (winkel/360.)*2.*Math.PI;
		double xneu = drehpunktX + (positionX-drehpunktX)*Math.cos(winkel) - (positionY-drehpunktY)*Math.sin(winkel);
		double yneu = drehpunktY + (positionX-drehpunktX)*Math.sin(winkel) + (positionY-drehpunktY)*Math.cos(winkel);
		positionX = (float) xneu;
		positionY = (float) yneu;
		invalidate();
	}
	/**
	 * Text size is changed only through setSchriftgroesse.
	 */
	@Override
	public void strecken(double faktor) {

	}
	@Override
	public void strecken(double x, double y, double faktor) {

	}
	@Override
	public float[] getBoundingBox() {
		// Ignores alignment and rotation, and uses the size measured at the last draw.
		return new float[] {positionX, positionX + breite, positionY, positionY + hoehe};
	}
	
	/**
	 * Sets both coordinates of the position.
	 * @param neuesX
	 * @param neuesY
	 */
	public void positionSetzen(int neuesX, int neuesY){
		this.positionX = neuesX;
		this.positionY = neuesY;
		invalidate();
	}
	
	public float getPositionY() {
		return positionY;
	}
	public float getPositionX() {
		return positionX;
	}
	public String getText() {
		return text;
	}
	public String getSchriftart() {
		return schriftart;
	}
	public int getSchriftgroesse() {
		return schriftgroesse;
	}
	/**
	 * Does not call invalidate, so the change appears at the next redraw.
	 */
	public void setAusrichtungX(Ausrichtung ausrichtungX) {
		this.ausrichtungX = ausrichtungX;
	}
	public void setAusrichtungY(Ausrichtung ausrichtungY) {
		this.ausrichtungY = ausrichtungY;
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}
}
