package sge;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

/**
 * Works a Fenster as its user does (keys, mouse) and reads what it shows, for the tests.
 */
public class Bedienung {

	public static void aufEdt(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Presses or releases a key on the window, as the system hands it to the frame. */
	public static void taste(Fenster f, char zeichen, int code, boolean gedrueckt) {
		aufEdt(() -> {
			KeyEvent e = new KeyEvent(f.getFrame(), gedrueckt ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED,
					System.currentTimeMillis(), 0, code, zeichen);
			for (KeyListener kl : f.getFrame().getKeyListeners()) {
				if (gedrueckt)
					kl.keyPressed(e);
				else
					kl.keyReleased(e);
			}
		});
	}

	/** Presses a key and releases it before the key timer can repeat it. */
	public static void tippe(Fenster f, char zeichen, int code) {
		aufEdt(() -> {
			taste(f, zeichen, code, true);
			taste(f, zeichen, code, false);
		});
	}

	public static Component zeichenflaeche(Fenster f) {
		return f.getFrame().getContentPane().getComponent(0);
	}

	/** A mouse event with the left button on the drawing area, e.g. MouseEvent.MOUSE_PRESSED. */
	public static void maus(Fenster f, int id, int x, int y) {
		aufEdt(() -> {
			Component c = zeichenflaeche(f);
			c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y,
					1, false, MouseEvent.BUTTON1));
		});
	}

	/** Drags with the left button from one point to another, in steps of at most 10 pixels. */
	public static void ziehe(Fenster f, int x0, int y0, int x1, int y1) {
		maus(f, MouseEvent.MOUSE_PRESSED, x0, y0);
		int schritte = Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0)) / 10 + 1;
		for (int i = 1; i <= schritte; i++) {
			maus(f, MouseEvent.MOUSE_DRAGGED, x0 + (x1 - x0) * i / schritte, y0 + (y1 - y0) * i / schritte);
		}
	}

	/** What the drawing area shows now. */
	public static BufferedImage bild(Fenster f) {
		Component c = zeichenflaeche(f);
		BufferedImage bild = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		aufEdt(() -> c.paint(bild.createGraphics()));
		return bild;
	}

	public static Color farbe(Fenster f, int x, int y) {
		return new Color(bild(f).getRGB(x, y));
	}

	public static void warteBis(BooleanSupplier bedingung, String was) {
		long ende = System.currentTimeMillis() + 10000;
		while (!bedingung.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < ende, "timed out waiting for: " + was);
			pause(10);
		}
	}

	public static void pause(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Reads a field, private or inherited, where the program offers no other way. */
	public static Object feld(Object o, String name) {
		try {
			return suche(o, name).get(o);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** Sets a field, private or inherited, where the program offers no other way. */
	public static void setze(Object o, String name, Object wert) {
		try {
			suche(o, name).set(o, wert);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static Field suche(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new IllegalArgumentException(name);
	}

	/** Calls a private method without arguments, such as a program's start(). */
	public static void rufe(Object o, String methode) {
		try {
			var m = o.getClass().getDeclaredMethod(methode);
			m.setAccessible(true);
			m.invoke(o);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
