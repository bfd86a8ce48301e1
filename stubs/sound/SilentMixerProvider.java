// Stand-in for a sound card on machines without one: a silent output device for Java Sound.
// It lies on the test and start classpath only, never in the main build (see README).
package sound;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Its mixer hands out Clips that read the whole stream on open, play silently on start for the
 * stream's length, then tell their listeners STOP, and stay among the mixer's source lines until
 * they are closed.
 */
public class SilentMixerProvider extends MixerProvider {

	private static final Mixer.Info INFO = new Mixer.Info("Silent mixer", "sge stubs",
			"Stand-in output device without sound", "1.0") {
	};

	private static final List<Line> OPEN_CLIPS = new CopyOnWriteArrayList<>();

	private static final Mixer MIXER = (Mixer) Proxy.newProxyInstance(
			SilentMixerProvider.class.getClassLoader(), new Class<?>[] { Mixer.class },
			(proxy, method, args) -> {
				switch (method.getName()) {
				case "getMixerInfo":
					return INFO;
				case "isLineSupported":
					return Clip.class.isAssignableFrom(((Line.Info) args[0]).getLineClass());
				case "getMaxLines":
					return AudioSystem.NOT_SPECIFIED;
				case "getLine":
					return newClip();
				case "getSourceLines":
					return OPEN_CLIPS.toArray(new Line[0]);
				default:
					return objectMethod(proxy, method, args, "Silent mixer");
				}
			});

	@Override
	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { INFO };
	}

	@Override
	public Mixer getMixer(Mixer.Info info) {
		if (info == null || info.equals(INFO))
			return MIXER;
		throw new IllegalArgumentException("Unknown mixer: " + info);
	}

	/**
	 * A Clip whose playing lasts as long as the audio would, without any output.
	 */
	private static Clip newClip() {
		// state: the format, the frame count, and the end of playing in ms (0 before start)
		AudioFormat[] format = new AudioFormat[1];
		long[] frames = new long[1];
		long[] playingUntil = new long[1];
		List<LineListener> listeners = new CopyOnWriteArrayList<>();
		return (Clip) Proxy.newProxyInstance(SilentMixerProvider.class.getClassLoader(),
				new Class<?>[] { Clip.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "open":
						AudioInputStream stream = (AudioInputStream) args[0];
						format[0] = stream.getFormat();
						frames[0] = stream.readAllBytes().length / format[0].getFrameSize();
						OPEN_CLIPS.add((Line) proxy);
						return null;
					case "start":
						long length = (long) (frames[0] * 1000 / format[0].getFrameRate());
						playingUntil[0] = System.currentTimeMillis() + length;
						CompletableFuture.runAsync(() -> listeners.forEach(l -> l.update(
								new LineEvent((Line) proxy, LineEvent.Type.STOP, frames[0]))),
								CompletableFuture.delayedExecutor(length, TimeUnit.MILLISECONDS));
						return null;
					case "addLineListener":
						listeners.add((LineListener) args[0]);
						return null;
					case "close":
						OPEN_CLIPS.remove(proxy);
						return null;
					case "isOpen":
						return OPEN_CLIPS.contains(proxy);
					case "isRunning":
						return System.currentTimeMillis() < playingUntil[0];
					case "getFrameLength":
						return (int) frames[0];
					default:
						return objectMethod(proxy, method, args, "Silent clip");
					}
				});
	}

	private static Object objectMethod(Object proxy, Method method, Object[] args, String name) {
		switch (method.getName()) {
		case "equals":
			return proxy == args[0];
		case "hashCode":
			return System.identityHashCode(proxy);
		case "toString":
			return name;
		default:
			throw new UnsupportedOperationException(name + ": " + method.getName());
		}
	}
}
