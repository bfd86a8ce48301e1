/*
 * Runs a two-player Pong game. start builds the window, two edge paddles and a red ball, registers
 * for key presses, then drives everything from a 20 ms timer. Each tick moves the ball only when
 * the game is not paused, bouncing it off the top, the bottom and the paddles. A ball that passes
 * a paddle column scores for the other player and starts a new paused round.
 */
package test.pong;

import sge.Fenster;
import sge.Kreis;
import sge.TastaturListener;
import sge.Timer;
import sge.TimerListener;

public class PongMain implements TimerListener, TastaturListener {
	
	private Schlaeger schlaegerLinks, schlaegerRechts;
	private Kreis ball;
	
	private int ballX, ballY;
	private int ballRadius = 10;
	
	

	int schlaegerbreite = 10 ;
	int schlaegerhoehe = 50 ;
	
	private Fenster fenster ;

	int vx = 3 ;
	int vy = 3 ;
	
	int punkteLinkerSpieler = 0;
	int punkteRechterSpieler = 0;
	
	boolean istPause = true;


	public static void main(String[] args) {
		PongMain pm = new PongMain();
		pm.start();
	}

	public void start() {
		fenster = new Fenster (600, 400) ;
		schlaegerLinks = new Schlaeger (0, schlaegerbreite, schlaegerhoehe, fenster);
		// The right paddle's x is 600 - 10 = 590, so it sits flush against the right edge.
		schlaegerRechts = new Schlaeger (fenster.getBreite() - schlaegerbreite, schlaegerbreite, schlaegerhoehe, fenster);
		ball = new Kreis(ballX, ballY, ballRadius);
		ball.setFuellfarbe("rot");
		fenster.addTastaturListener(this);
		
		// Needs fenster to exist already; it centers the ball at (300, 200), shows the score and
		// leaves the game paused until space is pressed.
		neueRundeEroeffnen();
		Timer timer = new Timer (this, 20);
		timer.start() ;
	}

	public void timerSignalVerarbeiten() {
		if(!istPause) {
			ballBewegen();
			// Runs after ballBewegen, so a ball the paddle hit was already moved back to x = 20
			// and does not score.
			if (ballX < schlaegerbreite) {
				punkteRechterSpieler++;
				neueRundeEroeffnen();
			}
			if (ballX > fenster.getBreite() - schlaegerbreite) {
				punkteLinkerSpieler++;
				neueRundeEroeffnen();
			}
		}
	}

	private void neueRundeEroeffnen() {
		istPause = true;
		ballX = fenster.getBreite()/2;
		ballY = fenster.getHoehe()/2;
		zeichneBall();
		fenster.setTitel("Spielstand: " + punkteLinkerSpieler + " : " + punkteRechterSpieler);
	}

	private void zeichneBall() {
		ball.setMittelpunktX(ballX);
		ball.setMittelpunktY(ballY);
	}

	private void ballBewegen() {
		ballX += vx * 1;
		ballY += vy * 1;
		
		// Clamping before reversing keeps the ball inside, e.g. ballY = 8 becomes 10 and vy goes
		// from 3 to -3.
		if(ballY-ballRadius<0) {
			ballY = ballRadius;
			vy = vy * -1;
		} 
		if(ballY+ballRadius > fenster.getHoehe()) {
			ballY = fenster.getHoehe()-ballRadius;
			vy = vy * -1;
		}
		
		// The vx sign check stops a second reversal while the ball still overlaps the paddle.
		if ( vx < 0 && schlaegerLinks.beruehrt(ball))
		{
			vx = vx * -1 ;
			ballX = schlaegerbreite + ballRadius;
		}
		if ( vx > 0 && schlaegerRechts.beruehrt(ball))
		{
			vx = vx * -1 ;
			ballX = fenster.getBreite() - schlaegerbreite - ballRadius;
		}
		zeichneBall();
	}

	public void tasteGedrueckt(char zeichen, int keyCode) {
		switch (zeichen) {
		case 'q':
			schlaegerLinks.hoch();
			break;
		case 'a':
			schlaegerLinks.runter();
			break;
		case 'p':
			schlaegerRechts.hoch();
			break;
		case 'ö':
			schlaegerRechts.runter();
			break;
		case ' ':
			// Only space ends the pause, and the ball keeps the vx and vy from the last round.
			istPause = false;
			break;
		default:
			break;
		}		
	}
}
