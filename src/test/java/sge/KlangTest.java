/*
 * Plays a WAV file through Fenster.playSound and watches the mixer named "Silent mixer" for the
 * clip it opens, plays and closes.
 */
package sge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static sge.Bedienung.*;

import java.util.Arrays;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;

import org.junit.jupiter.api.Test;

class KlangTest {

	@Test
	void playSoundSpieltDieWavDateiAlsGestarteterClipOhneDenAufruferAufzuhalten() throws Exception {
		String datei = "/test/galaga/sounds/146730__fins__shoot.wav";
		long frames = AudioSystem.getAudioInputStream(KlangTest.class.getResource(datei)).getFrameLength();
		Mixer mixer = AudioSystem.getMixer(Arrays.stream(AudioSystem.getMixerInfo())
				.filter(info -> info.getName().equals("Silent mixer")).findFirst().get());

		new Fenster(200, 200).playSound(datei);
		// Right after the call no line exists yet, so playSound returns before the clip is set up
		// and started.
		assertEquals(0, mixer.getSourceLines().length);
		warteBis(() -> Arrays.stream(mixer.getSourceLines()).anyMatch(l -> ((Clip) l).isRunning()), "a started clip");
		Line[] clips = mixer.getSourceLines();
		assertEquals(1, clips.length);
		assertTrue(clips[0].isOpen());
		// The one clip must hold exactly as many frames as the file.
		assertEquals(frames, ((Clip) clips[0]).getFrameLength());
		// The clip is expected to leave the mixer once it has finished playing.
		warteBis(() -> mixer.getSourceLines().length == 0, "the clip closed after playing");
	}
}
