package test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static sge.Bedienung.*;

import java.awt.Color;

import org.junit.jupiter.api.Test;

import sge.Fenster;

class SpriteTest1ProgrammTest {

	@Test
	void dasGezogeneSchiffFaerbtKreisUndDreieckRot() {
		SpriteTest1.main(new String[0]);
		Fenster fenster = Fenster.getInstance();
		warteBis(() -> farbe(fenster, 200, 170).equals(Color.white), "the white circle");

		// the ship's centre is at (40,60): drag it onto the circle at (200,200)
		ziehe(fenster, 40, 60, 200, 200);
		warteBis(() -> farbe(fenster, 200, 170).equals(Color.red), "the circle turns red");
		assertEquals(Color.white, farbe(fenster, 20, 320));

		// the triangle shows whether the two ships touch; the other ship lies at (300,300)
		ziehe(fenster, 200, 200, 310, 310);
		warteBis(() -> farbe(fenster, 20, 320).equals(Color.red), "the triangle turns red");
		warteBis(() -> farbe(fenster, 200, 170).equals(Color.white), "the circle turns white again");
	}
}
