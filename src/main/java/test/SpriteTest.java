/*
 * Shows a line, a rotating text, a small rectangle and two ship sprites on a blue 600 by 600
 * window. Each timer tick turns the text and reports whether the first ship touches the rectangle
 * (fill colour) and the line (window title). Pressing on that ship starts a drag, each move shifts
 * it by the mouse delta since the previous event, and releasing stops it.
 */
package test;

import sge.Ausrichtung;
import sge.Fenster;
import sge.Linie;
import sge.MausListener;
import sge.Rechteck;
import sge.Sprite;
import sge.Textfeld;
import sge.Timer;
import sge.TimerListener;

public class SpriteTest implements TimerListener, MausListener {
	
	private Sprite ship;
	private Sprite ship1;
	private Rechteck r;
	private Linie l;
	private Textfeld t;
	/**
	 * Mouse position of the last handled event while dragging.
	 */
	private int grabX,grabY;
	private boolean grabbed=false;
	private Fenster fenster;

	public static void main(String[] args) {
		new SpriteTest().start();
	}

	private void start() {
		fenster = new Fenster(600,600);
		l = new Linie(50.0F,50.0F,400.0F,80.0F);
		t = new Textfeld(200.0F,300.0F,"Hier ist ein Text!");
		t.setSchriftgroesse(48);
		t.setAusrichtungX(Ausrichtung.zentriert);
		t.setAusrichtungY(Ausrichtung.oben);
		t.setFarbe("schwarz");
		
		ship =  new Sprite("/test/ship1.png", 20, 40);
		
		r = new Rechteck(200,300,4,4);
		r.setFuellfarbe("rot");
		
		ship1 = new Sprite(ship, 300, 300);
		// The copy is turned 10 degrees around its own start point and then moved 100 down.
		ship1.drehenUm(300.0, 300.0, 10.0);
		ship1.verschieben(0, 100);
		
		ship.drehen(30.0);
		
		fenster.setHintergrundfarbe("blau");
		
		fenster.addMausListener(this);
		new Timer(this, 10).start();
	}
	
	@Override
	public void timerSignalVerarbeiten() {
		t.drehen(1.0);
		if (ship.beruehrt(r)) {
			r.setFuellfarbe("rot");
		} else {
			r.setFuellfarbe("grün");
		}

		if (ship.beruehrt(l)) {
			fenster.setTitel("berührt!");
		} else {
			fenster.setTitel("berührt nicht!");
		}
	}
	
	@Override
	public void mausVerschoben(int x, int y) {
		if (grabbed) {
			// Relative move by the delta since the last event, then the stored position advances:
			// going from (100,100) to (103,98) shifts the ship by (3,-2).
			ship.verschieben(x-grabX, y-grabY);
			grabX = x;
			grabY = y;
		}
	}

	@Override
	public void mausGedrueckt(int x, int y, boolean istLinkeTaste, boolean istMittlereTaste) {
		if (ship.enthaeltPunkt(x, y)) {
			grabbed = true;
			grabX = x;
			grabY = y;
		}
		
	}

	@Override
	public void mausLosgelassen(int x, int y, boolean istLinkeTaste, boolean istMittlereTaste) {
		// Clears the flag on every release, whether or not a drag was active.
		grabbed = false;
		
	}
}
