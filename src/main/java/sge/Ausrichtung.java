/*
 * Six alignment values, from left, right, top and bottom to baseline and centred.
 */
package sge;

public enum Ausrichtung {
	links, rechts, oben, unten, baseline, zentriert 
}
