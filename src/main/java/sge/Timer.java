package sge;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ein Stopuhr- Objekt, das in bestimmten Abständen ein Signal sendet.
 */
public class Timer {
	private TimerListener timerListener;
	private int intervallInMs;
	private javax.swing.Timer timer;
	
	/**
	 * Erzeugt einen neuen Timer, der mit dem uebergebenen Listener verknuepft ist und das uebergebene Zeitintervall in Millisekunden besitzt.
	 * @param timerListener Wird bei jedem Timerereigniss "angesprochen"
	 * @param intervallInMs Das Zeitintervall zwischen den "angesprochenen" Timerereigniss
	 */
	public Timer (TimerListener timerListener, int intervallInMs){
		this.timerListener = timerListener;
		this.intervallInMs = intervallInMs;
		// Swing timers repeat and call the listener on the Event Dispatch Thread. The interval is
		// also the delay before the first signal.
		timer = new javax.swing.Timer(intervallInMs, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				timerListener.timerSignalVerarbeiten();
			}
		});
	}
	
	/**
	 * Startet den Ablauf der Uhr.
	 */
	public void start(){
		// No signal is sent until start is called.
		timer.start();
	}
	
	/**
	 * Unterbricht den Ablauf der Uhr.
	 */
	public void stop(){
		timer.stop();
	}
}
