/*
 * Prints whether main runs on the Swing event dispatch thread, then moves a circle's centre x from
 * 0 to 299 and back ten times, pausing 2 ms per step, and finally fills it red.
 */
package test;

import javax.swing.SwingUtilities;

import sge.Kreis;

public class FigurenTest {

	public static void main(String[] args) {
		System.out.println("IsDespatchThread: "+SwingUtilities.isEventDispatchThread());
		Kreis k = new Kreis();
		for (int j = 0;j<10;j++) {
		for (int i = 0; i < 300; i++) {
			k.setMittelpunktX(i);
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		for (int i = 299; i >=0; i--) {
			k.setMittelpunktX(i);
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		}
		k.setFuellfarbe("rot");
	}

}
