package sge;

/**
 * Handelt das Uebernehmen eines Timer- Events.
 *
 */
public interface TimerListener {
	/**
	 * Verarbeitet das Signal, das von dem zugehoerigen {@link Timer} gegeben wurde.
	 */
	public void timerSignalVerarbeiten();
}
