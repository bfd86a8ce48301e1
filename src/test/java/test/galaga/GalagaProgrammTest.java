/*
 * Plays GalagaMain from the start screen to game over by key events, reading its private fields
 * through feld. Space leads from beforeGame to betweenLevels to playing, p toggles pause, and +
 * skips a level. A forced hit and a deadly bullet complete the run. The small getters re-read the
 * fields on every call, so they follow the game's current state, level and score.
 */
package test.galaga;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static sge.Bedienung.*;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

import sge.Fenster;
import sge.Textfeld;

class GalagaProgrammTest {

	GalagaMain spiel = new GalagaMain();
	Fenster fenster;

	Object zustand() {
		return feld(spiel, "spielzustand");
	}

	String mittelText() {
		return ((Textfeld) feld(feld(spiel, "centerText"), "textfeld")).getText();
	}

	AbstractLevel level() {
		return (AbstractLevel) feld(spiel, "level");
	}

	int punkte() {
		return ((PunkteAnzeige) feld(spiel, "punkteAnzeige")).punkteGeben();
	}

	/** Waits out the game's debounce, then presses space. */
	void leertaste() {
		// The state assertions after each space press rely on t being more than 31 past lastSpaceT
		// when the key arrives.
		warteBis(() -> (int) feld(spiel, "t") - (int) feld(spiel, "lastSpaceT") > 31, "the space debounce");
		tippe(fenster, ' ', KeyEvent.VK_SPACE);
	}

	@Test
	void vomStartbildschirmDurchDieLevelBisGameOver() {
		rufe(spiel, "start");
		fenster = (Fenster) feld(spiel, "fenster");
		assertEquals(Spielzustand.beforeGame, zustand());
		assertEquals("Galaga", mittelText());

		leertaste();
		assertEquals(Spielzustand.betweenLevels, zustand());
		assertEquals("Level 1", mittelText());
		assertEquals(3, ((LebensAnzeige) feld(spiel, "lebensAnzeige")).lebenGeben());
		leertaste();
		assertEquals(Spielzustand.playing, zustand());
		assertTrue(level() instanceof LevelEins);
		assertEquals(22, level().aliens.size());

		// a shot straight up into an alien just above the ship
		warteBis(() -> (int) feld(spiel, "t") - (int) feld(spiel, "lastSpaceT") > 31, "the space debounce");
		// One event-thread block first centres alien 21 over the ship with its bottom 8 below
		// getBoundingBox()[2]. It then clears alien bullets so none reaches the ship, and fires.
		aufEdt(() -> {
			Raumschiff held = (Raumschiff) feld(spiel, "held");
			Raumschiff alien = level().aliens.get(21);
			alien.verschieben(held.xMitteGeben() - alien.xMitteGeben(),
					(int) held.getBoundingBox()[2] - 8 - alien.yUntenGeben());
			((BulletManager) feld(spiel, "bulletManager")).deleteAlienBullets();
			tippe(fenster, ' ', KeyEvent.VK_SPACE);
		});
		warteBis(() -> level().aliens.size() == 21, "the hit alien is gone");
		aufEdt(() -> assertEquals(100, punkte()));

		tippe(fenster, 'p', KeyEvent.VK_P);
		assertEquals(Spielzustand.pause, zustand());
		assertEquals("Pause", mittelText());
		Raumschiff alien = level().aliens.get(0);
		int x = alien.xMitteGeben();
		// While the game is in pause, the first alien's x must stay the same for 200 ms.
		pause(200);
		assertEquals(x, alien.xMitteGeben());
		tippe(fenster, 'p', KeyEvent.VK_P);
		assertEquals(Spielzustand.playing, zustand());
		warteBis(() -> alien.xMitteGeben() != x, "the aliens move again");

		// + goes on to the next level; the four levels come round again, harder
		for (int n = 2; n <= 5; n++) {
			tippe(fenster, '+', KeyEvent.VK_PLUS);
			assertEquals(Spielzustand.betweenLevels, zustand());
			assertEquals("Level " + n, mittelText());
			leertaste();
			assertEquals(Spielzustand.playing, zustand());
			assertEquals(n, level().levelNummer);
		}
		// After four presses of + the level number is 5, yet the level is a LevelEins again.
		assertTrue(level() instanceof LevelEins);

		// a hit on the last life ends the game
		aufEdt(() -> {
			((LebensAnzeige) feld(spiel, "lebensAnzeige")).lebenSetzen(1);
			// With lives set to 1, a bullet on the ship's centre with the true flag, like the
			// enemy bullet in GalagaTeileTest, must end the game.
			Raumschiff held = (Raumschiff) feld(spiel, "held");
			((BulletManager) feld(spiel, "bulletManager")).addBullet(
					new Bullet(held.xMitteGeben(), held.yMitteGeben(), 0, 0, 3, true, "rot", 0, fenster));
		});
		warteBis(() -> zustand() == Spielzustand.afterGame, "game over");
		assertEquals("Game over", mittelText());
		// From afterGame, space leads back to the start screen.
		leertaste();
		assertEquals(Spielzustand.beforeGame, zustand());
		assertEquals("Galaga", mittelText());
	}
}
