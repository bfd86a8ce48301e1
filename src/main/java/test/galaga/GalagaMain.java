/*
 * Runs the game as a state machine over Spielzustand: each timer tick moves stars, particles,
 * bullets and the current level and checks hits on the hero, while key presses either steer and
 * shoot during play or step between states. zustandAendern is where every state is entered and
 * does the matching setup, such as building the hero, resetting score and lives or loading the
 * next level. The static factors antiCheater and breiteFaktor are recomputed from the window size
 * on key presses and read by bullets and displays to scale speeds and sizes.
 */
package test.galaga;

import java.awt.event.KeyEvent;

import sge.Fenster;
import sge.TastaturListener;
import sge.Timer;
import sge.TimerListener;

public class GalagaMain implements TimerListener, TastaturListener {

    public static void main(String[] args) {
    	GalagaMain gm = new GalagaMain();
    	gm.start();
    }
    
    public static final int fensterbreite = 800;
    private final int fensterhoehe = 500;

	private int levelNummer = 1;
	
	private PunkteAnzeige punkteAnzeige;
	private LebensAnzeige lebensAnzeige;
	private LevelAnzeige levelAnzeige;
	private SchussstaerkeAnzeige schussstaerkeAnzeige;
    
	private AbstractLevel level = null;
	private Raumschiff held;
	private BulletManager bulletManager;
	private ParticleManager particleManager = new ParticleManager();
    private Starfield starfield;

    private Spielzustand spielzustand;
	private CenterText centerText;
    
	boolean pause = true;


	public static double antiCheater = 1;
	public static double breiteFaktor = 1;

	/**
	 * t counts timer ticks; the last* fields hold the tick of the last space press, shot and p
	 * press, and key handling compares against them to ignore repeats.
	 */
	private int t = 0;
	/**
	 * Starts far in the past so the very first space press passes the 30-tick gap check.
	 */
	private int lastSpaceT = -10000;
	private int lastShootT;
	private int lastPT;
	
	
	private Fenster fenster;
    
	private void start() {

		fenster = new Fenster(fensterbreite, fensterhoehe);
    	fenster.setHintergrundfarbe("schwarz");
    	fenster.setVergroesserbar(true);
    	
    	centerText = new CenterText(72, "blau", fenster);
    	punkteAnzeige = new PunkteAnzeige();
    	lebensAnzeige = new LebensAnzeige(fenster);
    	levelAnzeige = new LevelAnzeige(fenster);
    	schussstaerkeAnzeige = new SchussstaerkeAnzeige(fenster);
    	
    	Timer timer = new Timer(this, 10);
    	
    	fenster.addTastaturListener(this);
    	starfield = new Starfield(50, fenster);
  	
    	bulletManager = new BulletManager(fenster);
    	
		timer.start();
		
		zustandAendern(Spielzustand.beforeGame);
    	
    }

    private void neuesLevel() {
    	if (level != null) {
    		level.ausblenden();
    	}
		// Cycles through the four level classes: level 6 gives (5%4)+1 = 2, so LevelZwei, while
		// the full number still goes to the constructor.
		switch ((levelNummer-1)%4+1) {
		case 1:
			level = new LevelEins(levelNummer, fenster);
			break;
		case 2:
			level = new LevelZwei(levelNummer, fenster);
			break;
		case 3:
			level = new LevelDrei(levelNummer, fenster);
			break;
		case 4:
			level = new LevelVier(levelNummer, fenster);
			break;
		default:
		}
    	
		level.initialisieren();
    }
    
	@Override
	public void tasteGedrueckt(char zeichen, int keyCode) {
		switch (spielzustand) {
		case playing:
			tasteImSpielGedrueckt(zeichen, keyCode);
			break;
		case beforeGame:
		   	// levelNummer is set to 0 because entering betweenLevels increments it, making the
		   	// first level 1; storing lastSpaceT makes a second space press within 30 ticks do
		   	// nothing.
		   	if (zeichen == ' ' && t-lastSpaceT> 30) {
		   		levelNummer = 0;
		   		zustandAendern(Spielzustand.betweenLevels);
		   		lastSpaceT = t;
			}
			break;
		case betweenLevels:
		   	if (zeichen == ' ' && t-lastSpaceT> 30) {
		   		zustandAendern(Spielzustand.playing);
		   		lastSpaceT = t;
			}
		   	break;
		case afterGame:
		   	if (zeichen == ' ' && t-lastSpaceT> 30) {
		   		zustandAendern(Spielzustand.beforeGame);
		   		lastSpaceT = t;
			}
		   	break;
		case shipLost:
		   	if (zeichen == ' ' && t-lastSpaceT> 30) {
		   		zustandAendern(Spielzustand.playing);
		   		lastSpaceT = t;
			}
		   	break;
		case pause:
		   	if (zeichen == 'p' && t-lastPT> 10) {
		   		zustandAendern(Spielzustand.playing);
		   		lastPT = t;
			}
		   	break;
		default:
			break;
		}
		
		if (fensterbreite != fenster.getBreite() || fensterhoehe != fenster.getHoehe()) {
			// antiCheater is the area ratio and breiteFaktor is the width ratio. For example,
			// 1600x500 gives 2.0 and 2.0, and 800x1000 gives 2.0 and 1.0. They are recomputed on a
			// key press, and back at 800x500 both are 1 again.
			antiCheater = (fenster.getBreite()/ (double) fensterbreite) * (fenster.getHoehe()/ (double) fensterhoehe);
			breiteFaktor = fenster.getBreite()/ (double) fensterbreite;
		} else {
			antiCheater = 1;
			breiteFaktor = 1;
		}
		

	}


	private void tasteImSpielGedrueckt(char zeichen, int keyCode) {
		switch (keyCode) {
		case KeyEvent.VK_LEFT:
			zeichen = 'k';
			break;
		case KeyEvent.VK_RIGHT:
			zeichen = 'l';
			break;
		}
		switch (zeichen) {
		case ' ':
		   	if (t-lastSpaceT> 30) {
				// Shoot
		   		double factor = (t-lastSpaceT)/ 20;
		   		if (factor > 5) factor = 5;
		   		if (factor < 1) factor = 1;
		   		double v = -1.5 * factor * Math.sqrt(levelNummer);
		   		if (factor > 2) factor = 2;
		   		int radius = (int) (3 * factor);
		   		// The current shot strength becomes the bullet's kinderzahl, which decides how
		   		// many child bullets a hit on an alien spawns.
		   		Bullet bullet = new Bullet(held.xMitteGeben(), (int)held.getBoundingBox()[2]-3, 0, v, radius, false, "gelb", schussstaerkeAnzeige.gebeSchussstaerke(), fenster);
		   		bulletManager.addBullet(bullet);
		   		if (factor < 2)
		   			fenster.playSound("/test/galaga/sounds/146730__fins__shoot.wav");
		   		else
		   			fenster.playSound("/test/galaga/sounds/186951__readeonly__cannon-boom7.wav");
		   		lastSpaceT = t;
		   		lastShootT = t;
		   	}
		   	break;
		case 'k':
			// Moves only while the box stays more than 3 pixels inside the edge; the right-hand
			// check uses the current window width so it follows resizing.
			if (held.getBoundingBox()[0]-3 > 0) {
				// Spaceship moves left
				held.verschieben(-3,0);
			}
			break;
		case 'l':
			if (held.getBoundingBox()[1]+3 < fenster.getBreite()) {
				// Spaceship rechts
				held.verschieben(3,0);
			}
			break;
		case 'p':
		   	if (t-lastPT> 10) {
		   		zustandAendern(Spielzustand.pause);
		   		lastPT = t;
			}
		   	break;
		case '+':
	   		// Jumps straight to the next level's intro; the old level is hidden by neuesLevel once
	   		// space resumes play.
	   		zustandAendern(Spielzustand.betweenLevels);
		   	break;
		}
	}

	@Override
	public void timerSignalVerarbeiten() {
		t++;
		starfield.zeitschritt(1);
		
		// Pause freezes particles, bullets and the shot strength gauge, but the tick counter and
		// stars keep running.
		if (spielzustand != Spielzustand.pause) {
			particleManager.zeitschritt(1);
			bulletManager.zeitschritt(1);
			schussstaerkeAnzeige.anpassen(t-lastShootT);
		}
		
		if (spielzustand == Spielzustand.playing || spielzustand == Spielzustand.shipLost) {

			level.zeitschritt(1, bulletManager, held);
			level.kollisionMitBulletsTesten(bulletManager, particleManager, punkteAnzeige, lebensAnzeige);
						
			// A finished level is checked before hero damage, so clearing the level in the same
			// tick as being hit costs no life.
			if (level.istGeschafft()) {
				zustandAendern(Spielzustand.betweenLevels);
			} else if (bulletManager.getroffen(held) || level.kollisionMit(held)) {
				
				// Damage
				held.explodieren(particleManager, bulletManager);
				int leben = lebensAnzeige.lebenGeben();
				lebensAnzeige.lebenSetzen(leben-1);
				// A hit with one life left ends the game; otherwise the player respawns with space
				// via shipLost.
				if (leben-1 == 0) {
					zustandAendern(Spielzustand.afterGame);
				} else {
					zustandAendern(Spielzustand.shipLost);
				}
				
			}
		    		
		}
    	
	}

	private void zustandAendern(Spielzustand spielzustand) {
		Spielzustand alterZustand = this.spielzustand;
		this.spielzustand = spielzustand;
		System.out.println("Wechsel von " + alterZustand + " zu " + spielzustand);
		switch (spielzustand) {
		case playing:
			// Returning from shipLost builds a fresh hero and clears only alien bullets; coming
			// from betweenLevels loads the new level and clears all bullets; coming from pause
			// only hides the text.
			if (alterZustand == Spielzustand.shipLost) {
				// Raumschiff neu erzeugen
				held = new HeldenRaumschiff(fenster.getBreite()/2, fenster.getHoehe(), fenster);
				bulletManager.deleteAlienBullets();
			} else if (alterZustand == Spielzustand.betweenLevels) {
				starfield.setzeGeschwindigkeit(1);
				neuesLevel();
				bulletManager.deleteAllBullets();
			}
			centerText.verbergen();
			
			schussstaerkeAnzeige.zeigen();
			break;
		case beforeGame:
			if (level != null) {
				level.ausblenden();
			}
			centerText.displayText("Galaga");
			centerText.farbeSetzen("rot");
			centerText.schriftgroesseSetzen(144);
			
			lebensAnzeige.lebenSetzen(0);
			punkteAnzeige.verbergen();
			levelAnzeige.verbergen();
			schussstaerkeAnzeige.verbergen();
			break;
		case betweenLevels:
			// The old hero is removed before a new one is placed at the bottom center; score and 3
			// lives are reset only when starting from the title screen.
			if (held != null) {
				held.vernichten();
			}
			held = new HeldenRaumschiff(fenster.getBreite()/2, fenster.getHoehe(), fenster);
			if (alterZustand == Spielzustand.beforeGame) {
				punkteAnzeige.punkteSetzen(0);
				punkteAnzeige.zeigen();
				lebensAnzeige.lebenSetzen(3);
			}
			starfield.setzeGeschwindigkeit(3);
			levelNummer++;
			levelAnzeige.zeigen();
			levelAnzeige.levelSetzen(levelNummer);
			centerText.schriftgroesseSetzen(72);
			centerText.farbeSetzen("blau");			
			centerText.displayText("Level " + levelNummer);
			break;
		case afterGame:
			centerText.displayText("Game over");
			break;
		case shipLost:
			centerText.displayText("Space drücken");
			break;
		case pause:
			centerText.displayText("Pause");
			break;
		}
		
		
	}
	



}
