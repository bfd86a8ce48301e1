/*
 * Builds a text output window: oeffne creates the frame with a ColorPane in its centre, ausgabe
 * and ausgabeZeile append coloured text to that pane, and button adds action buttons in a row
 * along the bottom. Input goes through modal dialogs, and systemausgabe writes to standard output
 * instead. oeffne must run before button or any ausgabe call, because the frame and pane fields
 * stay null until then.
 */
package sge;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import sge.helper.ColorPane;
import sge.helper.FarbEnum;

public abstract class Ausgabefenster {
	private JFrame frame;
	private ColorPane colorPane;
	private JPanel buttonPanel;

	protected void oeffne() {
		oeffne(500, 500, "Ausgabefenster");
	}

	protected void oeffne(int breite, int hoehe, String titel) {
		this.frame = new JFrame(titel);
		this.frame.setSize(breite, hoehe);
		// The pane is added before setVisible, so the window appears with its content already laid
		// out.
		initGUI();
		frame.setVisible(true);
	}

	private void initGUI() {
// Content Pane wird geholt
		Container contentPane = frame.getContentPane();
// Layout wird definiert
		contentPane.setLayout(new BorderLayout());
		colorPane = new ColorPane();
		contentPane.add(colorPane, BorderLayout.CENTER);
	}

	protected void button(String titel, Runnable runnable) {
		// The panel is made on the first call only; each later button gets a 5-pixel gap before
		// it, so three buttons have two gaps.
		if (buttonPanel == null) {
			buttonPanel = new JPanel();
			buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			frame.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
			BoxLayout bl = new BoxLayout(buttonPanel, BoxLayout.X_AXIS);
			buttonPanel.setLayout(bl);
		} else {
			buttonPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		}
		Button button = new Button(titel);
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				runnable.run();
			}
		});
		buttonPanel.add(button);
	}

	public void ausgabe(String text) {
		colorPane.append(Color.black, text);
	}

	public void ausgabeZeile(String text) {
		ausgabe(text + "\n");
	}

	public void ausgabe(String text, String farbe) {
		Color color = Color.black;
		try {
			// An unknown colour name ends in a printed stack trace, and the text is written in
			// black.
			color = FarbEnum.getColor(farbe);
		} catch (Exception e) {
			e.printStackTrace();
		}
		colorPane.append(color, text);
	}

	public void ausgabeZeile(String text, String farbe) {
		ausgabe(text + "\n", farbe);
	}

	public String eingabe(String fragetext) {
		return JOptionPane.showInputDialog(fragetext);
	}

	public int eingabeInteger(String fragetext) {
		String antwort = eingabe(fragetext);
		// A non-numeric answer, or null from a cancelled dialog, makes parseInt throw
		// NumberFormatException to the caller.
		return Integer.parseInt(antwort);
	}

	public void systemausgabe(String text) {
		System.out.print(text);
	}

	public void systemausgabeZeile(String text) {
		System.out.println(text);
	}

}
