package test.galaga;

/**
 * States of the game loop, from the start screen to game over.
 */
public enum Spielzustand { // Spielstati
	beforeGame, 	// spiel noch nicht gestartet, Spruch wird angezeigt
	playing, 		// Spiel läuft
	shipLost, 		// Ein Leben wurde verbraucht
	betweenLevels, 	// Pause zwischen zwei Levels
	pause, 			// Pause innerhalb eines Levels
	afterGame  		// Nach dem Spiel
	}
