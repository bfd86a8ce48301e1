package test.galaga;

import sge.Fenster;
import sge.Kreis;

/**
 * Ein Bullet ist ein Schuss, den Held oder Alien abgegeben hat. Ein Bullet
 * ist einfach ein Kreis, der sich auf einer geraden Bahn bewegt. Ob das
 * Bullet auf das Raumschiff auftrifft, wird von außen getestet.
 * 
 */
public class Bullet {
	/**
	 * Elapsed ticks since creation. The position is recomputed from the start point each step, so
	 * truncating to int never builds up drift.
	 */
	private double t = 0;

	private double vx;
	private double vy;

	private int x0;
	private int y0;

	private boolean isAlienBullet;

	private Kreis k;

	private int kinderzahl = 0;

	private Fenster fenster;

	/**
	 * Erzeugt ein Bullet, das mit Geschwindigkeit v vom Raumschiff von in
	 * Richtung des Raumschiffs ziel fliegt.
	 * @param von
	 * @param ziel
	 * @param v
	 * @param xStart
	 * @param yStart
	 * @param isAlienBullet
	 * @param color
	 * @param fenster
	 */
	public Bullet(Raumschiff von, Raumschiff ziel, double v, int xStart,
			int yStart, boolean isAlienBullet, String color, Fenster fenster) {
		super();
		this.fenster = fenster;
		this.isAlienBullet = isAlienBullet;

		// The direction runs from the center of the shooter to the center of the target. If both
		// centers coincide, l is 0, the velocity stays zero and the bullet does not move.
		vx = ziel.xMitteGeben() - von.xMitteGeben();
		vy = ziel.yMitteGeben() - von.yMitteGeben();
		// Einheitsvektor bilden und mit Geschwindigkeit v multiplizieren
		double l = Math.sqrt(vx * vx + vy * vy);
		if (l > 0) {
			vx /= l;
			vx *= v;
			vy /= l;
			vy *= v;
		}

		// Speeds are multiplied by antiCheater, which is 1 while the window keeps its initial
		// size.
		vx *= GalagaMain.antiCheater;
		vy *= GalagaMain.antiCheater;

		x0 = xStart;
		y0 = yStart;

		int radius = 3;
		prepareBullet(x0, y0, radius, color);
	}

	public Bullet(int x, int y, double vx, double vy, int radius,
			boolean isAlienBullet, String color, int kinderzahl,
			Fenster fenster) {
		super();
		this.fenster = fenster;
		this.kinderzahl = kinderzahl;
		this.isAlienBullet = isAlienBullet;
		this.vx = vx;
		this.vy = vy;

		this.vx *= GalagaMain.antiCheater;
		this.vy *= GalagaMain.antiCheater;
		// Caps each component at 30 per tick while keeping its sign. For example, vx = -45 becomes
		// -30.
		if (Math.abs(this.vx) > 30) {
			this.vx = (this.vx / Math.abs(this.vx)) * 30;
		}
		if (Math.abs(this.vy) > 30) {
			this.vy = (this.vy / Math.abs(this.vy)) * 30;
		}

		x0 = x;
		y0 = y;

		prepareBullet(x, y, radius, color);
	}

	private void prepareBullet(int x, int y, int radius, String color) {
		k = new Kreis(x, y, radius);
		k.setFuellfarbe(color);

		// Only alien bullets play a sound on creation. The hero's shot sound is played by the
		// caller.
		if (isAlienBullet) {
			fenster.playSound("/test/galaga/sounds/344310__musiclegends__laser-shoot.wav");
		}
	}

	public boolean beruehrt(Raumschiff r) {
		// Alien bullets can only hit the hero, and hero bullets can only hit ships that are not
		// the hero.
		if (isAlienBullet == r instanceof HeldenRaumschiff) {
			return r.beruehrt(k);
		} else {
			return false;
		}
	}

	public void zeitschritt(int dt) {
		t += dt;

		// The position is start plus velocity times t. For example, y0 = 100, vy = -3, t = 10
		// gives y = 70.
		int x = (int) (x0 + vx * t);
		int y = (int) (y0 + vy * t);

		k.setMittelpunkt(x, y);
	}

	public boolean ausserhalbFenster() {
		int r = k.getRadius();
		int x = k.getMittelpunktX();
		int y = k.getMittelpunktY();
		// True only once the whole circle, radius included, has left the window on any side.
		return (x + r < 0 || x - r > fenster.getBreite() || y + r < 0 || y - r > fenster
				.getHoehe());
	}

	public void vernichten() {
		k.vernichten();
	}

	public boolean isAlienBullet() {
		return isAlienBullet;
	}

	public int gebeKinderzahl() {
		return kinderzahl;
	}

	public int gebeX() {
		return k.getMittelpunktX();
	}

	public int gebeY() {
		return k.getMittelpunktY();
	}

}
