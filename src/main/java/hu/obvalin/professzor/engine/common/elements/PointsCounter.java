/*
 * Precomputes the text frames for a score that counts up to its final value in "n / max" form.
 * getNext hands them out one by one and returns null once they run out.
 */
package hu.obvalin.professzor.engine.common.elements;

import java.util.ArrayList;

public final class PointsCounter {
	private ArrayList<String> values = new ArrayList<String>(10);
	private int index = -1;

	public PointsCounter(int points, int maxPoints, int maxSeconds, int stepsPerSecond) {
		// A zero score yields the single frame "0 / max".
		if (points == 0) {
			values.add(points + " / " + maxPoints);
		} else {
			int steps = maxSeconds * stepsPerSecond;
			if (steps > points) {
				// count up by one number per steps
				for (int i = 1; i <= points; i++) {
					values.add(i + " / " + maxPoints);
				}
			} else {
				// calculate steps number
				float oneStep = points * 1f / steps;
				for (int i = 1; i <= steps; i++) {
					if (i == steps) {
						values.add(points + " / " + maxPoints);
					} else {
						values.add(Math.round(i * 1f * oneStep) + " / " + maxPoints);
					}
				}
			}
		}
	}

	public String getNext() {
		index++;
		return (index >= values.size() ? null : values.get(index));
	}

	@Override
	public String toString() {
		String result = "PointsCounter(";
		for (String value : values) {
			result += value + ",";
		}
		result += ")";
		return result;
	}
}
