package sge.helper;

import java.awt.Color;
import java.util.HashMap;

/**
 * Dieses Enum definiert Farben, die standardmäßig verwendet werden können.
 * Wenn ein String übergeben wird, soll die entsprechende Farbe gefunden werden.
 */
public enum FarbEnum {
	/**
	 * Each constant lists the names getColor accepts: German spellings, with and without umlauts,
	 * plus English.
	 */
	blau(Color.blue, "blau", "blue"), //
	rot(Color.red, "rot", "red"), //
	gruen(Color.green, "gruen", "grün", "green"), //
	schwarz(Color.black, "schwarz", "black"), //
	weiß(Color.white, "weiß", "weiss", "white"), //
	gelb(Color.yellow, "gelb", "yellow"), //
	hellgelb(new Color(255, 255, 100), "hellgelb", "lightyellow"), //
	orange(Color.orange, "orange"), //
	pink(Color.pink, "pink", "rosa", "rosarot", "hellrot"), //
	hellblau(new Color(128, 128, 255), "hellblau", "lightblue"), //
	hellgruen(new Color(128, 255, 128), "hellgruen", "hellgrün", "lightgreen"), //
	hellgrau(Color.lightGray, "hellgrau", "lightgray"), //
	grau(Color.gray, "grau", "gray"), //
	dunkelgrau(Color.darkGray, "dunkelgrau", "darkgray"), //
	magenta(Color.magenta, "magenta"), //
	braun(new Color(140, 20, 15), "braun", "brown"), //
	cyan(Color.cyan, "cyan"), //
	violett(new Color(148, 0, 211), "violett", "violet"), //
	lila(new Color(175, 85, 159), "lila")//
	;//
	
	/** Dazugehörige Farbe */
	private Color color;
	/** Liste an Namen */
	private String[] namen;
	/** Alle Namen als Schlüssel der Farbe */
	private static volatile HashMap<String, Color> namenMap = null;

	/**
	 * Erzeugt eine Farbe und ordnet ihr die übergebenen Namen zu.
	 * @param color Die Farbe
	 * @param namen Die Liste der Namen
	 */
	private FarbEnum(Color color, String... namen) {
		this.color = color;
		this.namen = namen;
	}
	
	/**
	 * Liefert zu jedem Namen die Farbe, wenn ein Name gefunden ist
	 * und eine Exception im Fehlerfall.
	 * @param name Der gesuchte Name.
	 * @return Die zu dem Namen passende Farbe (wenn nötig mit Exception-Abbruch).
	 * @throws Exception Fehlerfall der Farbe ist nicht definiert.
	 */
	public static Color getColor(String name) throws Exception {
		// The lookup map is built on the first call. All keys are lowercased. It is filled before
		// it is published, so a call from another thread never sees it half filled.
		if(namenMap == null) {
			HashMap<String, Color> map = new HashMap<>();
			for(FarbEnum farbEnum : values()) {
				for(String name1 : farbEnum.namen) {
					map.put(name1.toLowerCase(), farbEnum.color);
				}
			}
			namenMap = map;
		}
		
		// The exact lookup only hits input that is already lowercase. "Blau" misses here and is
		// found as "blau" below.
		Color color = namenMap.get(name);
		if(color != null)
			return color;
		
		// A null name gets past the first lookup and then throws NullPointerException here.
		color = namenMap.get(name.toLowerCase());
		if(color != null)
			return color;
		
		// Unknown names end in a checked Exception, never in a default colour.
		throw new Exception("Die Farbe " + name + " ist nicht bekannt.");
	}
}
