package sge.helper;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

import sge.Figur;

/**
 * Zeichenflaeche für Figuren.
 */
public class Zeichenflaeche extends JComponent {
	/** Antialiasing hints. */
	private final RenderingHints antialiasing;
	/** Zu zeichnende Figuren. */
	private List<Figur> figuren = new CopyOnWriteArrayList<>();
	/** Bild, das gezeichnet wird. */
	private BufferedImage image;

	/**
	 * Erzeugt eine neue Zeichenflaeche.
	 */
	public Zeichenflaeche() {
		// an instance of the hints, for antialiasing
		antialiasing = new RenderingHints(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		antialiasing.add(new RenderingHints(
				RenderingHints.KEY_ALPHA_INTERPOLATION,
				RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED));
		setBackground(Color.black);
	}

	@Override
	protected void paintComponent(final Graphics g) {
		final Graphics2D g2d = (Graphics2D) g;
		// The figures are drawn into an offscreen image, which then goes to the screen in a single
		// drawImage.
		final Graphics2D g2dBuffered = getBufferedImageContext(g2d);
		
		g2dBuffered.setRenderingHints(antialiasing);
		g2dBuffered.setColor(getBackground());
		// The image is reused between paints and still holds the last frame, so it is fully
		// cleared first.
		g2dBuffered.fillRect(0, 0, getWidth(), getHeight());

		// Liste mit den hinzugefügten Grafiken
		for (final Figur figur : figuren) {
			try {
				// A figure that throws is only printed. The remaining figures are still drawn.
				figur.zeichne(g2dBuffered);
			} catch (final Exception e) {
				System.out.println(e.toString());
			}
		}
		g2dBuffered.dispose();

		// drawImage zeichnet das Bild über die Zeichenfläche
		g2d.drawImage(image, 0, 0, null);
	}

	/**
	 * Fügt eine Figur hinzu, wichtiger Teil des Hauptprogramms
	 * 
	 */
	public void addFigur(final Figur figur) {
		figuren.add(figur);
	}

	/**
	 * Liefert einen Graphics2D-Buffer.
	 * @param g Der übergebene Graphics2D-Kontext.
	 * @return Ein passender Graphics2D-Buffer.
	 */
	public Graphics2D getBufferedImageContext(Graphics2D g) {
		// The image is created again only when the component size changes.
		if (image == null || image.getWidth() != getWidth()
				|| image.getHeight() != getHeight()) {
			// OPAQUE means the image has no alpha channel. The whole image is covered by the
			// background fill on every paint.
			image = g.getDeviceConfiguration().createCompatibleImage(
					getWidth(), getHeight(), Transparency.OPAQUE);
		}
		return image.createGraphics();
	}

	/**
	 * Entfernt die Figur wieder, wichtiger Teil des Hauptprogramms
	 */
	public void removeFigur(final Figur figur) {
		figuren.remove(figur);
	}

	/**
	 * Liefert die Anzahl an Figuren.
	 * 
	 * @return Die Anzahl an Figuren als String.
	 */
	public String getFigurCount() {
		return "" + figuren.size();
	}
}
