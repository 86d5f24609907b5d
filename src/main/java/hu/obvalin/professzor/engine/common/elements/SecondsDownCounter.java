/*
 * Precomputes a countdown from totalSeconds to seconds, as m:ss frames with a percentage of
 * totalSeconds alongside each one. It is read like SecondsCounter: getNext advances and returns
 * null past the end, and getPercent reads the current frame.
 */
package hu.obvalin.professzor.engine.common.elements;

import java.util.ArrayList;

public final class SecondsDownCounter {
	private ArrayList<String> values = new ArrayList<String>(10);
	private ArrayList<String> percents = new ArrayList<String>(10);
	private float onePercent = 0;
	private int index = -1;

	public SecondsDownCounter(int seconds, int totalSeconds, int maxSeconds, int stepsPerSecond) {
		int steps = maxSeconds * stepsPerSecond;
		
		int dif = totalSeconds - seconds;
		onePercent = totalSeconds * 1f / 100f;
		// The one-by-one branch includes both ends, so a total of 10 down to 7 gives 10, 9, 8, 7:
		// dif + 1 frames.
		if (steps > dif) {
			// count down by one second per steps
			for (int i = totalSeconds; i >= seconds; i--) {
				values.add(secondsToTime(i));
				percents.add(secondsToPercent(i));
			}
		} else {
			// spread the difference evenly over the steps
			float oneStep = dif * 1f / steps;
			for (int i = 0; i < steps; i++) {
				if (i == steps - 1) {
					values.add(secondsToTime(seconds));
					percents.add(secondsToPercent(seconds));
				} else {
					int value = totalSeconds - Math.round(i * 1f * oneStep);
					values.add(secondsToTime(value));
					percents.add(secondsToPercent(value));
				}
			}
		}
	}

	/**
	 * For example, 100 seconds of a 300 total gives a onePercent of 3, so it shows as 33.33
	 * rounded to "33".
	 */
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

	// seconds = 400
	// result = 6:40
	private String secondsToTime(int seconds) {
		String result = "";
		int min = seconds / 60;
		
		result += min + ":";
		
		int sec = seconds % 60;
		if (sec < 10)
			result += "0" + sec;
		else
			result += sec;
		return result;
	}
	
	@Override
	public String toString() {
		String result = "SecondDownCounter(";
		for (String value : values) {
			result += value + ",";
		}
		result += ")";
		return result;
	}
}
