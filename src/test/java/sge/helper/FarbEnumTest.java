/*
 * Looks up colors by name: German names written with umlauts or spelled out, English names, any
 * letter case, and an error message naming an unknown color.
 */
package sge.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class FarbEnumTest {

	@Test
	void deutscheNamenMitUndOhneUmlauteUndEnglischeInJederSchreibweise() throws Exception {
		assertEquals(Color.green, FarbEnum.getColor("grün"));
		assertEquals(Color.green, FarbEnum.getColor("gruen"));
		assertEquals(Color.green, FarbEnum.getColor("Green"));
		assertEquals(Color.white, FarbEnum.getColor("WEISS"));
		assertEquals(Color.white, FarbEnum.getColor("Weiß"));
		// "HellGrün" is expected to give a light green that is none of Color's constants.
		assertEquals(new Color(128, 255, 128), FarbEnum.getColor("HellGrün"));
		assertEquals(Color.pink, FarbEnum.getColor("rosa"));
	}

	@Test
	void einUnbekannterNameIstEinFehler() {
		Exception e = assertThrows(Exception.class, () -> FarbEnum.getColor("himmelblau"));
		assertEquals("Die Farbe himmelblau ist nicht bekannt.", e.getMessage());
	}
}
