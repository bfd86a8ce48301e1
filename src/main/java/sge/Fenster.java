/*
 * Runs the drawing window that figures register with, and schedules its repainting and input. The
 * constructor builds the frame on the Swing event thread and waits for it. It then starts a 10 ms
 * timer that repaints only when the dirty flag is set, a key timer that sends each held key to the
 * keyboard listeners again on every tick, and a debug timer. Figures call invalidate to set the
 * flag, so many changes between ticks cost one repaint. The first Fenster built becomes the shared
 * instance that getInstance returns.
 */
package sge;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import sge.helper.FarbEnum;
import sge.helper.Key;
import sge.helper.Zeichenflaeche;

/**
 * Zeichenfenster, in dem die Figuren dargestellt werden
 * 
 */
public class Fenster {

	private JFrame frame;
	private Zeichenflaeche zeichenflaeche;
	/**
	 * Volatile because figures set it from the program's thread while the repaint timer reads and
	 * clears it on the event thread.
	 */
	private volatile boolean dirty = true;
	/**
	 * Listeners may be added from any thread while the event thread walks the lists.
	 */
	private CopyOnWriteArrayList<TastaturListener> tastaturListeners = new CopyOnWriteArrayList<TastaturListener>();
	private CopyOnWriteArrayList<MausListener> mausListeners = new CopyOnWriteArrayList<MausListener>();
	/**
	 * A plain list is enough here: the key listener and the Swing key timer both run on the event
	 * thread.
	 */
	private ArrayList<Key> pressedKeys = new ArrayList<Key>();
	/**
	 * Cleared for good by setTitel, so a title set by the program is not overwritten by mouse
	 * coordinates.
	 */
	private boolean displayKoordinates = true;
	private javax.swing.Timer keyTimer;
	/**
	 * Read by the debug timer on every tick, so setDebug takes effect whenever it is called.
	 */
	private volatile boolean debug = false;
	private static Fenster instance;

	public Fenster(int breite, int hoehe) {
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					createAndShowGUI(breite, hoehe);
				}
			});
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		javax.swing.Timer timer = new javax.swing.Timer(10, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The flag is cleared before repaint, so a change made while painting sets it
				// again and is drawn on the next tick.
				if (dirty) {
// falls seit letzter Erzeugung der Zeichenflaeche Aenderungen
// vorgenommen wurde wird neu gezeichent
					dirty = false;
					zeichenflaeche.repaint();
				}
			}
		});
		timer.start();

		// Held keys repeat at this timer's rate, about 100 per second by default, until
		// keyReleased removes them; setKeyTimerDelay changes the rate.
		keyTimer = new javax.swing.Timer(10, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				for (Key pressedKey : pressedKeys) {
					fireKeyPressed(pressedKey);
				}
			}
		});
		keyTimer.start();

		new Timer(() -> {
			if (debug)
				debugOutput();
		}, 1000).start();
		// Only the first window is kept; a Figur created later registers through getInstance with
		// that one, not with any newer Fenster.
		if (instance == null)
			instance = this;
	}

	public Fenster() {
		this(600, 600);
	}

	/**
	 * Called with no window yet, it opens a 600 by 600 one, which its constructor has already
	 * stored as instance.
	 */
	public static Fenster getInstance() {
		if (instance == null)
			instance = new Fenster();
		return instance;
	}

	private void createAndShowGUI(int breite, int hoehe) {
		frame = new JFrame("Zeichenfenster");
		frame.setSize(new Dimension(breite, hoehe));
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		zeichenflaeche = new Zeichenflaeche();
		frame.getContentPane().setLayout(new BorderLayout());
		frame.getContentPane().add(zeichenflaeche, BorderLayout.CENTER);
		zeichenflaeche.addMouseMotionListener(new MouseMotionListener() {

			@Override
			public void mouseDragged(MouseEvent e) {
				// Dragging reports the same as plain movement, so listeners cannot tell the two
				// apart.
				mouseMoved(e);
			}

			@Override
			public void mouseMoved(MouseEvent e) {
				for (MausListener mausListener : mausListeners) {
					mausListener.mausVerschoben(e.getX(), e.getY());
				}
				if (displayKoordinates)
					frame.setTitle("Maus: " + e.getX() + ", " + e.getY());
			}
		});
		zeichenflaeche.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// The two flags are true for BUTTON1 and BUTTON2; any other button, such as
				// BUTTON3, gives two false flags.
				for (MausListener mausListener : mausListeners) {
					mausListener.mausGedrueckt(e.getX(), e.getY(),
							e.getButton() == MouseEvent.BUTTON1,
							e.getButton() == MouseEvent.BUTTON2);
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				for (MausListener mausListener : mausListeners) {
					mausListener.mausLosgelassen(e.getX(), e.getY(),
							e.getButton() == MouseEvent.BUTTON1,
							e.getButton() == MouseEvent.BUTTON2);
				}
			}
		});
		frame.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// A new Key is built per event, so contains and remove need value equality by code
				// (see Key). System key repeat is ignored here because keyTimer already repeats.
				Key key = new Key(e.getKeyChar(), e.getKeyCode());
				if (!pressedKeys.contains(key)) {
					fireKeyPressed(key);
					pressedKeys.add(key);
				}
			}

			@Override
			public void keyReleased(KeyEvent e) {
				pressedKeys.remove(new Key(e.getKeyChar(), e.getKeyCode()));
			}
		});
		frame.setVisible(true);
	}

	private void fireKeyPressed(Key key) {
		for (TastaturListener tastaturListener : tastaturListeners) {
			tastaturListener.tasteGedrueckt(key.getKeyChar(), key.getKeyCode());
		}
	}

	public void zeichne(Figur figur) {
		zeichenflaeche.addFigur(figur);
	}

	public void invalidate() {
		dirty = true;
	}

	public void setHintergrundfarbe(Color farbe) {
		zeichenflaeche.setBackground(farbe);
		invalidate();
	}

	public void forceRepaint() {
		if (dirty) {
			zeichenflaeche.repaint();
			dirty = false;
		}
	}

	public void addTastaturListener(TastaturListener tl) {
		tastaturListeners.add(tl);
	}

	public void addMausListener(MausListener ml) {
		mausListeners.add(ml);
	}

	public int getHoehe() {
		return zeichenflaeche.getHeight();
	}

	public int getBreite() {
		return zeichenflaeche.getWidth();
	}

	public void setTitel(String titel) {
		// Switches off the coordinate display for the rest of the window's life; nothing in this
		// class turns it back on.
		displayKoordinates = false;
		frame.setTitle(titel);
	}

	public void setKeyTimerDelay(int delayInMilliseconds) {
		keyTimer.setDelay(delayInMilliseconds);
	}

	public void loesche(Figur figur) {
		zeichenflaeche.removeFigur(figur);
		dirty = true;
		invalidate();
	}

	/**
	 * Each call gets its own thread, so sounds overlap and the caller does not wait for loading.
	 */
	public void playSound(String resourceName) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Without a leading slash the name is looked up relative to the sge package,
					// where Fenster lives.
					InputStream is = Fenster.class.getResourceAsStream(resourceName);
					AudioInputStream audioIn = AudioSystem
							.getAudioInputStream(is);
					Clip clip = AudioSystem.getClip();
					// open loads the whole clip, which is why the stream can be closed before
					// playback starts.
					clip.open(audioIn);
					audioIn.close();
					// The clip is closed when it has played, so its line is handed back.
					clip.addLineListener(event -> {
						if (event.getType() == LineEvent.Type.STOP)
							clip.close();
					});
					clip.start();
				} catch (UnsupportedAudioFileException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (LineUnavailableException e) {
					e.printStackTrace();
				}
			}
		});
		t.start();
	}

	public void setVergroesserbar(boolean vergroesserbar) {
		frame.setResizable(vergroesserbar);
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void debugOutput() {
		long freeMemory = Runtime.getRuntime().freeMemory();
		String figurAnzahl = zeichenflaeche.getFigurCount();
		// Integer division: 52,428,800 free bytes show as 52 MB. Mouse movement may replace this
		// title while the coordinate display is on.
		this.frame.setTitle("Free Heap: " + freeMemory / 1000000
				+ " MB, Figuren: " + figurAnzahl);
	}

	public JFrame getFrame() {
		return frame;
	}

	public void setHintergrundfarbe(String farbe) {
		try {
			// If the name is unknown, the exception is printed and the background keeps its
			// colour.
			Color color = FarbEnum.getColor(farbe);
			zeichenflaeche.setBackground(color);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
