/*
 * Lets the user drag a ship sprite over a rotated rectangle, a triangle and a circle. Each timer
 * tick recolours the shapes red or white from touch tests involving the ship. A second ship copied
 * from the first stays at (300,300). Pressing on the ship starts a drag, moves shift it by the
 * delta since the previous event, and releasing stops it.
 */
package test;

import sge.Dreieck;
import sge.Fenster;
import sge.Kreis;
import sge.MausListener;
import sge.Rechteck;
import sge.Sprite;
import sge.Timer;
import sge.TimerListener;

public class SpriteTest1 implements TimerListener, MausListener {
	
	private Sprite ship;
	private Sprite ship1;
	private Rechteck r;
	private Dreieck d;
	private Kreis k;
	/**
	 * Mouse position of the last handled event while dragging.
	 */
	private int grabX,grabY;
	private boolean grabbed=false;
	private Fenster fenster;

	public static void main(String[] args) {
		new SpriteTest1().start();
	}

	private void start() {
		fenster = new Fenster();
		ship =  new Sprite("/test/ship1.png", 20, 40);
		
		ship1 = new Sprite(ship, 300, 300);
		ship.drehen(30.0);
		
		r = new Rechteck(100,100,80,30);
		r.drehen(60.0);
		
		d = new Dreieck(20, 300, 80, 30);
		
		k = new Kreis(200, 200, 40);
		
		fenster.setHintergrundfarbe("blau");
		
		fenster.addMausListener(this);
		new Timer(this, 10).start();
	}
	
	@Override
	public void timerSignalVerarbeiten() {
		if (ship.beruehrt(r)) {
			r.setFuellfarbe("rot");
		} else {
			r.setFuellfarbe("weiß");
		}
		if (ship.beruehrt(k)) {
			k.setFuellfarbe("rot");
		} else {
			k.setFuellfarbe("weiß");
		}
		if (ship.beruehrt(d)) {
			d.setFuellfarbe("rot");
		} else {
			d.setFuellfarbe("weiß");
		}
		if (ship1.beruehrt(ship)) {
			d.setFuellfarbe("rot");
		} else {
			d.setFuellfarbe("weiß");
		}
	}
	
	@Override
	public void mausVerschoben(int x, int y) {
		if (grabbed) {
			// Relative move by the mouse delta, after which the stored position follows the mouse,
			// so repeated events add up exactly to the total mouse movement.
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
