package test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static sge.Bedienung.*;

import java.awt.Color;

import org.junit.jupiter.api.Test;

import sge.Fenster;

class FigurenProgrammTest {

	@Test
	void derKreisLaeuftObenHinUndHerUndIstAmEndeRotAmLinkenRand() throws Exception {
		Thread programm = new Thread(() -> FigurenTest.main(new String[0]));
		programm.start();
		warteBis(() -> Fenster.getInstance() != null && farbe(Fenster.getInstance(), 280, 50).equals(Color.blue),
				"the circle reaches the right end of its run");
		warteBis(() -> farbe(Fenster.getInstance(), 10, 50).equals(Color.blue), "the circle runs back");
		programm.join(60000);
		assertEquals(Color.red, farbe(Fenster.getInstance(), 5, 50));
		assertEquals(Color.black, farbe(Fenster.getInstance(), 60, 50));
	}
}
