/*
 * Precomputes the frames for a time counting up to seconds, as m:ss, each with a matching
 * percentage of totalSeconds. getNext advances; getPercent reads the same position without
 * advancing, so call it after getNext.
 */
package hu.obvalin.professzor.engine.common.elements;

import java.util.ArrayList;

public final class SecondsCounter {
	private ArrayList<String> values = new ArrayList<String>(10);
	private ArrayList<String> percents = new ArrayList<String>(10);
	private float onePercent = 0;
	private int index = -1;

	public SecondsCounter(int seconds, int totalSeconds, int maxSeconds, int stepsPerSecond) {
			int steps = maxSeconds * stepsPerSecond;
			// For example, a total of 200 gives a onePercent of 2, so 50 seconds shows as "25".
			onePercent = totalSeconds * 1f / 100f;
			// When seconds is 0, no frames are built, so the first getNext returns null.
			if (steps > seconds) {
				// count up by one second per steps
				for (int i = 1; i <= seconds; i++) {
					values.add(secondsToTime(i));
					percents.add(secondsToPercent(i));
				}
			} else {
				// spread the seconds evenly over the steps
				float oneStep = seconds * 1f / steps;
				for (int i = 1; i <= steps; i++) {
					if (i == steps) {
						values.add(secondsToTime(seconds));
						percents.add(secondsToPercent(seconds));
					} else {
						int value = Math.round(i * 1f * oneStep);
						values.add(secondsToTime(value));
						percents.add(secondsToPercent(value));
					}
				}
			}
	}
	
	private String secondsToPercent(int seconds) {
		return Integer.toString(Math.round((seconds / onePercent)));
	}

	public String getNext() {
		index++;
		return (index >= values.size() ? null : values.get(index));
	}

	public String getPercent() {
		return (index >= percents.size() ? null : percents.get(index));
	}

	// formats the seconds as m:ss
	private String secondsToTime(int seconds) {
		String result = "";

		int min = seconds / 60;
		result += min + ":";
		// For example, 75 seconds gives "1:15", and 5 seconds gives "0:05".
		int sec = seconds % 60;
		if (sec < 10)
			result += "0" + sec;
		else
			result += sec;
		return result;
	}
}
