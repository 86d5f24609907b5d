/*
 * Checks how a grid spreads its cells over the 960 by 720 screen and finds the cell under a point,
 * how the screen pointer moves, clamps and recalls named positions, and how the points and seconds
 * counters step up to their values. Each grid case builds its own grid through the shared helper.
 * The pointer case uses the single pointer held by the screen descriptor that the setup installs.
 */
package hu.obvalin.professzor.engine.common.elements;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.managers.screen.MediumScreenDescriptor;
import hu.obvalin.professzor.engine.common.managers.screen.ScreenPointer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The grid, the screen pointer and the counters that place and count what the games show. */
@RunWith(RobolectricTestRunner.class)
public class LayoutTest {
	@Before
	public void setUp() {
		// Every expected coordinate below is worked out on the 960 by 720 screen this descriptor
		// gives: the pointer's centre-bottom is (480, 720) and its right edge is 960.
		ApplicationManager.screenSize = new MediumScreenDescriptor();
	}

	/**
	 * A fresh grid for each case, so one case's margin or gap settings never reach another; the
	 * points below show 3 columns and 2 rows, with indexes running along each row.
	 */
	private static BasicGrid grid() {
		BasicGrid grid = new BasicGrid(null, 10, 20, 0, 0, true);
		grid.setSize(2, 3);
		grid.setElementSize(200, 100);
		return grid;
	}

	@Test
	public void gridSpreadsCellsEvenlyAndRefitsThemToTheMaximumGap() {
		BasicGrid grid = grid();
		grid.createPoints();
		// Three 200 wide columns leave 360 of the 960 px width, split into four 90 px gaps, so the
		// columns start at 90, 380 and 670; index 5 is the second row's third column.
		assertArrayEquals(new float[] {90, 173.33f}, grid.getPoint(0), 0.01f);
		assertArrayEquals(new float[] {670, 374.67f}, grid.getPoint(5), 0.01f);
		// After a rewind, the first getNextPoint gives cell 0 and the second gives cell 1, which
		// is then the current index.
		grid.rewind();
		grid.getNextPoint();
		assertArrayEquals(new float[] {380, 173.33f}, grid.getNextPoint(), 0.01f);
		assertEquals(1, grid.getIndex());

		BasicGrid wide = grid();
		// With the outer margins counting double, the spare 360 px splits into six parts of 60, so
		// the first column starts at 120.
		wide.setDoubleHorizontalMargins();
		wide.createPoints();
		assertEquals(120, wide.getPoint(0)[0], 0.01f);

		BasicGrid capped = grid();
		// The gap is capped at 48 px, 5 percent of 960, so the columns share 960 - 4 x 48 = 768
		// and each is 256 wide; the height grows by the same 1.28 to 128, and the first column
		// starts at 48.
		capped.setMaxHorizontalGap(5, true);
		capped.createPoints();
		assertEquals(256, capped.getElementWidth(), 0.01f);
		assertEquals(128, capped.getElementHeight(), 0.01f);
		assertEquals(48, capped.getPoint(0)[0], 0.01f);
	}

	@Test
	public void gridFindsTheCellsUnderPointsAreasAndCorners() {
		BasicGrid grid = grid();
		grid.createPoints();
		assertEquals(6, grid.getCellCount());
		// Just below cell 0's corner at (90, 173.33) still counts as inside cell 0, and (480, 400)
		// lies in the second row's middle column, index 4.
		assertEquals(0, grid.getCell(90, 173.34f));
		assertEquals(4, grid.getCell(480, 400));
		assertEquals(-1, grid.getCell(10, 10));
		// (10, 10) is above and left of all cells, and x 300 falls in the gap between the first
		// column (90 to 290) and the second (from 380), so both give -1.
		assertEquals(-1, grid.getCell(300, 200));

		// The flag alone moves the same point from cell 0 to cell 1, and the origin overlaps no
		// cell.
		assertEquals(0, grid.getCellByArea(200, 180, true));
		assertEquals(1, grid.getCellByArea(200, 180, false));
		assertEquals(-1, grid.getCellByArea(0, 0, true));

		// The first flag moves the point's answer from cell 0 to cell 1, the second flag set to
		// false with y 290 gives cell 3 in the second row, and x 300 in the column gap gives -1;
		// 10 is passed as the last argument each time.
		assertEquals(0, grid.getCellByCorner(200, 180, true, true, 10));
		assertEquals(1, grid.getCellByCorner(200, 180, false, true, 10));
		assertEquals(3, grid.getCellByCorner(200, 290, true, false, 10));
		assertEquals(-1, grid.getCellByCorner(300, 180, true, true, 10));
	}

	@Test
	public void pointerMovesClampsAndRecallsSnapshots() {
		ScreenPointer pointer = ApplicationManager.screenSize.getPointer();
		// Moves into the screen are clamped to 0..960 and 0..720: +600 from 480 stops at 960, +50
		// from 720 stays at 720, and negative targets become 0.
		pointer.moveTo(ScreenPointer.SCREEN_POSITION_CENTER, ScreenPointer.SCREEN_POSITION_BOTTOM);
		assertEquals("(480.0,720.0)", pointer.toString());
		pointer.xMove(600).yMove(50);
		assertEquals("(960.0,720.0)", pointer.toString());
		pointer.xTo(-20).yTo(-7);
		assertEquals("(0.0,0.0)", pointer.toString());

		pointer.xToPercent(100).yToPercent(100);
		assertEquals("(960.0,720.0)", pointer.toString());
		// 10.5 percent of 960 is 100.8, which comes out as 100, and 50 percent of 720 is 360.
		pointer.xToPercent(10.5f).yToPercent(50);
		assertEquals("(100.0,360.0)", pointer.toString());
		pointer.snapshot("here");
		// Percent moves are not clamped: 100 - 20% of 960 = -92 and 360 + 100% of 720 = 1080.
		pointer.xMovePercent(-20).yMovePercent(100);
		assertEquals("(-92.0,1080.0)", pointer.toString());
		pointer.recall("here");
		assertEquals("(100.0,360.0)", pointer.toString());
		// Recalling a name that was never saved leaves the pointer where it is.
		pointer.recall("nowhere");
		assertEquals("(100.0,360.0)", pointer.toString());

		// The clone can recall the snapshot taken on the original, and xRight puts it at x 960.
		ScreenPointer clone = pointer.getClone();
		clone.recall("here");
		clone.xRight();
		assertEquals("(960.0,360.0)", clone.toString());
		// With no arguments max gives negative infinity; otherwise it gives the largest argument.
		assertEquals(Float.NEGATIVE_INFINITY, pointer.max(), 0);
		assertEquals(7, pointer.max(3, 7, -1), 0);
	}

	@Test
	public void countersStepUpToTheirValues() {
		// A zero value gives one "0 / 3" and then null.
		PointsCounter none = new PointsCounter(0, 3, 3, 5);
		assertEquals("0 / 3", none.getNext());
		assertNull(none.getNext());

		// A value of 3 climbs by 1 per call and ends at the value, after which the counter gives
		// null.
		PointsCounter few = new PointsCounter(3, 3, 3, 5);
		assertEquals("1 / 3", few.getNext());
		assertEquals("2 / 3", few.getNext());
		assertEquals("3 / 3", few.getNext());
		assertNull(few.getNext());

		// 100 climbs by 20 a call and reaches 100 on the fifth; 150 with 20 as the third argument
		// starts at 2.
		PointsCounter many = new PointsCounter(100, 100, 1, 5);
		assertEquals("20 / 100", many.getNext());
		for (int i = 0; i < 3; i++) many.getNext();
		assertEquals("100 / 100", many.getNext());
		assertEquals("2 / 150", new PointsCounter(150, 150, 20, 5).getNext());

		SecondsCounter seconds = new SecondsCounter(50, 200, 3, 5);
		// 3 seconds of 200 is 1.5 percent, shown as 2; the fifteenth call lands exactly on 0:50,
		// which is 25 percent, and the counter then gives null.
		assertEquals("0:03", seconds.getNext());
		assertEquals("2", seconds.getPercent());
		for (int i = 0; i < 13; i++) seconds.getNext();
		assertEquals("0:50", seconds.getNext());
		assertEquals("25", seconds.getPercent());
		assertNull(seconds.getNext());

		// 75 seconds climbs one second a call and shows 1:15 on the 75th; 75 of 90 is 83.3
		// percent, shown as 83.
		SecondsCounter short_ = new SecondsCounter(75, 90, 30, 5);
		assertEquals("0:01", short_.getNext());
		for (int i = 0; i < 73; i++) short_.getNext();
		assertEquals("1:15", short_.getNext());
		assertEquals("83", short_.getPercent());

		// The down counter starts at the second number, 60 seconds, which is 100 percent.
		SecondsDownCounter down = new SecondsDownCounter(50, 60, 3, 5);
		assertEquals("1:00", down.getNext());
		assertEquals("100", down.getPercent());
	}
}
