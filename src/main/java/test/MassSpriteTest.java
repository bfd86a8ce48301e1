/*
 * Places 100 shrunken copies of one alien sprite evenly around the window centre. Every timer tick
 * turns each copy one degree around the centre and one degree about itself.
 */
package test;

import java.util.ArrayList;

import sge.Fenster;
import sge.Sprite;
import sge.Timer;
import sge.TimerListener;

public class MassSpriteTest implements TimerListener{

	ArrayList<Sprite> sprites = new ArrayList<>();
	private Fenster fenster;

	public static void main(String[] args) {
		new MassSpriteTest().start();
	}

	private void start() {
		fenster = new Fenster(700, 700);
		// Template that each copy is built from.
		Sprite s = new Sprite("/test/galaga/Alien1.png", fenster.getBreite()/2, fenster.getHoehe()/2);
		
		int anzahl = 100;
		int breiteNeu = 100;
		for (int i = 0;i<anzahl;i++) {
			// Angles step by 360 / 100 = 3.6 degrees, so copy i starts at 3.6 * i degrees around
			// the centre.
			float winkel = 360.0F/anzahl*i;
			Sprite s1 = new Sprite(s, fenster.getBreite()-breiteNeu-60, fenster.getHoehe()/2);
			s1.strecken(0.2);
			s1.drehenUm(fenster.getBreite()/2, fenster.getHoehe()/2, winkel);
			sprites.add(s1);
		}

		new Timer(this,10).start();
	}

	@Override
	public void timerSignalVerarbeiten() {
		for (Sprite sprite : sprites) {
			sprite.drehenUm(fenster.getBreite()/2, fenster.getHoehe()/2, 1.0);
			sprite.drehen(1.0);
		}
		
	}

}
