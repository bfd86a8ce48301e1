package test;

import sge.Dreieck;
import sge.Fenster;
import sge.Kreis;
import sge.Rechteck;
import sge.Timer;
import sge.TimerListener;

public class Drehtest implements TimerListener {
	Rechteck	r	= new Rechteck();
	Dreieck		d	= new Dreieck();
	Kreis		k	= new Kreis();

	public static void main(String[] args) {
		new Drehtest().start();
	}

	private Fenster fenster;
	int n=0;
	
	private void start() {
		// The figures above already opened the default window, so it is the one to draw in.
		fenster = Fenster.getInstance();
		d.setFuellfarbe("gelb");
		r.verschieben(40, 100);
		d.verschieben(100, 150);
		k.verschieben(0, 100);
		
		new Timer(this,10).start();

	}

	@Override
	public void timerSignalVerarbeiten() {
		double x = fenster.getBreite()/2;
		double y = fenster.getHoehe()/2;
		
		// r orbits the window centre and also spins about itself every tick.
		r.drehenUm(x, y, 0.4);
		r.drehen(2);
		d.drehenUm(x, y, 1);
		k.drehenUm(x, y, 0.1);
		
		if (r.beruehrt(d) || r.beruehrt(k)) {
			r.setFuellfarbe("rot");
		} else {
			r.setFuellfarbe("gruen");
		}
		
		// Grows by 1.01 per tick while n is below 100 and shrinks by 1/1.01 from 100 on.
		double faktor=1.01;
		if (n>=100) {
			faktor = 1/faktor;
		}
		
		k.strecken(faktor);
		d.strecken(faktor);
		r.strecken(faktor);

		
		if (n==199) { // dann von vorn, n++ macht daraus 0
			n = -1;
		}
		n++;
	}

}
