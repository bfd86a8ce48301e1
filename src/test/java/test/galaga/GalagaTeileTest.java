/*
 * Tests Galaga parts without running the game, all sharing one Fenster of width
 * GalagaMain.fensterbreite and height 500. It covers each level's aliens and scores, how the
 * BulletManager handles hits and bullets leaving the window, an extra life per 10000 points, and
 * the upper limit of the shot strength.
 */
package test.galaga;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static sge.Bedienung.*;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import sge.Fenster;

class GalagaTeileTest {

	static Fenster fenster = new Fenster(GalagaMain.fensterbreite, 500);

	/** Builds the level, then checks its aliens by type, their points and the clearing bonus. */
	static void pruefeLevel(AbstractLevel level, Map<String, Integer> anzahl, Map<String, Integer> punkte, int bonus) {
		level.initialisieren();
		Map<String, Integer> gezaehlt = new TreeMap<>();
		for (Raumschiff alien : level.aliens) {
			String typ = alien.getClass().getSimpleName();
			// Counting by simple class name means the maps are equal only if every type and count
			// match and no extra type appears.
			gezaehlt.merge(typ, 1, Integer::sum);
			assertEquals(punkte.get(typ), level.punkteGeben(alien), typ);
		}
		assertEquals(anzahl, gezaehlt);
		// The first alien is kept before ausblenden, because once the level is cleared punkteGeben
		// must return the bonus for it instead of its own score.
		Raumschiff letztes = level.aliens.get(0);
		level.ausblenden();
		assertTrue(level.istGeschafft());
		assertEquals(bonus, level.punkteGeben(letztes));
	}

	@Test
	void jedesLevelBautSeinGitterUndZaehltSeineAliensUndDenBonus() {
		// LevelEins scores scale with the level number: at 1 each alien is worth 100 and the bonus
		// is 1000, at 5 they are 500 and 5000.
		pruefeLevel(new LevelEins(1, fenster), Map.of("Alien1", 11, "Alien7", 11), Map.of("Alien1", 100, "Alien7", 100),
				1000);
		pruefeLevel(new LevelEins(5, fenster), Map.of("Alien1", 11, "Alien7", 11), Map.of("Alien1", 500, "Alien7", 500),
				5000);
		pruefeLevel(new LevelZwei(2, fenster), Map.of("Alien1", 14, "Alien2", 15), Map.of("Alien1", 100, "Alien2", 200),
				1000);
		pruefeLevel(new LevelDrei(3, fenster), Map.of("Alien1", 25, "Alien3", 21), Map.of("Alien1", 150, "Alien3", 300),
				1500);
		pruefeLevel(new LevelVier(4, fenster), Map.of("Alien1", 12, "Alien2", 11, "Alien3", 21),
				Map.of("Alien1", 200, "Alien2", 400, "Alien3", 400), 2000);
	}

	@Test
	void derBulletManagerEntferntTreffendeBulletsUndMachtKinder() {
		BulletManager manager = new BulletManager(fenster);
		List<?> bullets = (List<?>) feld(manager, "bullets");
		Alien1 alien = new Alien1(100, 100, fenster);
		HeldenRaumschiff held = new HeldenRaumschiff(400, 450, fenster);
		Bullet vorbei = new Bullet(300, 300, 0, 0, 3, false, "gelb", 0, fenster);
		Bullet treffer = new Bullet(alien.xMitteGeben(), alien.yMitteGeben(), 0, 0, 3, false, "gelb", 2, fenster);
		Bullet eigener = new Bullet(held.xMitteGeben(), held.yMitteGeben(), 0, 0, 3, false, "gelb", 2, fenster);
		manager.addBullet(vorbei);
		manager.addBullet(treffer);
		manager.addBullet(eigener);

		assertFalse(manager.getroffen(held), "the ship's own shots do not hit it");
		assertTrue(manager.getroffen(alien));
		// Three bullets minus treffer leaves two, so a size of 4 means the hit added two bullets.
		// Treffer and eigener pass 2 as their eighth argument, while vorbei passes 0.
		assertEquals(4, bullets.size());
		assertFalse(bullets.contains(treffer));

		// This bullet differs from eigener only in its true flag and colour, and this one must hit
		// the ship.
		Bullet feindlich = new Bullet(held.xMitteGeben(), held.yMitteGeben(), 0, 0, 3, true, "rot", 2, fenster);
		manager.addBullet(feindlich);
		assertTrue(manager.getroffen(held));
		// Four plus feindlich minus the hit is four, so no bullets were added here despite the 2.
		assertEquals(4, bullets.size(), "a hit on the ship makes no children");

		// This bullet starts at y 10 with -30 as its fourth argument. After one zeitschritt(1) the
		// count must be back at 4.
		manager.addBullet(new Bullet(400, 10, 0, -30, 3, false, "gelb", 0, fenster));
		manager.zeitschritt(1);
		assertEquals(4, bullets.size(), "a bullet that leaves the window is removed");
	}

	@Test
	void jeZehntausendPunkteEinLeben() {
		LebensAnzeige leben = new LebensAnzeige(fenster);
		leben.lebenSetzen(3);
		PunkteAnzeige punkte = new PunkteAnzeige();
		// Worked case: 9950 crosses no boundary, 10050 crosses 10000 and adds a life, 19050 adds
		// none, and 20050 crosses 20000 and adds a fifth life.
		punkte.punkteSetzen(9900);
		punkte.punkteErhoehen(50, leben);
		assertEquals(3, leben.lebenGeben());
		punkte.punkteErhoehen(100, leben);
		assertEquals(4, leben.lebenGeben());
		punkte.punkteErhoehen(9000, leben);
		assertEquals(4, leben.lebenGeben());
		punkte.punkteErhoehen(1000, leben);
		assertEquals(5, leben.lebenGeben());
		assertEquals(20050, punkte.punkteGeben());
	}

	@Test
	void dieSchussstaerkeWaechstMitDerWartezeitBisHoechstens25() {
		SchussstaerkeAnzeige anzeige = new SchussstaerkeAnzeige(fenster);
		// anpassen(100) must yield 5, and anpassen(700) must yield 25, the upper bound checked
		// here.
		anzeige.anpassen(100);
		assertEquals(5, anzeige.gebeSchussstaerke());
		anzeige.anpassen(700);
		assertEquals(25, anzeige.gebeSchussstaerke());
	}
}
