/*
 * Lays out a rows-by-columns grid of equal cells in the camera area minus margins, used to place
 * elements and to map positions back to cell indexes. The constructor fixes the margins and the
 * usable area. The setters then give element size, grid size, gap limit and the margin and
 * wireframe flags. createPoints must run after them to fill the point and cell lists that every
 * lookup reads. Cells are indexed row by row, left to right, and with wireframe set createPoints
 * also draws red outlines of the margins and cells on the scene.
 */
package hu.obvalin.professzor.engine.common.elements;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.managers.screen.ScreenPointer;
import hu.obvalin.professzor.engine.common.scenes.ProfScene;

import java.util.ArrayList;

import org.andengine.util.color.Color;

/**
 * Using this class for building virtual grids to manipulate
 * task layout in games. This class simply calculate an optimal
 * layout according to the help costants.
 *
 */
public final class BasicGrid
{
	// helpers
	private int topMargin = 0;
	private int bottomMargin = 0;
	private int leftMargin = 0;
	private int rightMargin = 0;
	private float elementWidth = 1;
	private float elementHeight = 1;
	private int gridRows = 1;
	private int gridColumns = 1;
	private boolean doubleHorizontalMargins = false;
	private boolean doubleVerticalMargins = false;
	private int gridWidth = 0;
	private int gridHeight = 0;
	private boolean wireframe = false;
	/**
	 * points holds each cell's top-left corner; cells holds the same corner plus the bottom-right
	 * one as {x1, y1, x2, y2}, at the same index.
	 */
	private ArrayList<float[]> points = new ArrayList<float[]>(20);
	private ArrayList<float[]> cells = new ArrayList<float[]>(20);
	/**
	 * Index of the point last returned by getNextPoint; -1 means none has been taken yet.
	 */
	private int pIndex = -1;
	private float maxHorizontalGap = 10000;
	private ProfScene parentScene;
	
	/**
	 * Create an invisible area on layout to calculate item points using margins.
	 * @param parent
	 * @param tMargin
	 * @param bMargin
	 * @param lMargin
	 * @param rMargin
	 * @param isPercent
	 */
	public BasicGrid(ProfScene parent, int tMargin, int bMargin, int lMargin, int rMargin, boolean isPercent)
	{
		this.topMargin = tMargin;
		this.bottomMargin = bMargin;
		this.leftMargin = lMargin;
		this.rightMargin = rMargin;
		// Percent margins are multiplied by the screen's percent units, heights for top and bottom
		// and widths for left and right, then truncated to whole pixels.
		if (isPercent)
		{
			// convert values to percentage
			this.topMargin = (int) ((topMargin * ApplicationManager.screenSize.getHPercent()));
			this.bottomMargin = (int) ((bottomMargin * ApplicationManager.screenSize.getHPercent()));
			this.leftMargin = (int) ((leftMargin * ApplicationManager.screenSize.getWPercent()));
			this.rightMargin = (int) ((rightMargin * ApplicationManager.screenSize.getWPercent()));
		}
		// The usable area is what the margins leave of the camera; every gap below is carved out
		// of it.
		gridWidth = ApplicationManager.screenSize.getCameraWidth() - leftMargin - rightMargin;
		gridHeight = ApplicationManager.screenSize.getCameraHeight() - bottomMargin - topMargin;
		this.parentScene = parent;
	}
	
	public void setMaxHorizontalGap(float gap, boolean isPercent) 
	{
		this.maxHorizontalGap = gap;
		if (isPercent)
		{
			maxHorizontalGap = maxHorizontalGap * ApplicationManager.screenSize.getWPercent();
		}
	}

	public void setElementSize(float width, float height)
	{
		this.elementWidth = width;
		this.elementHeight = height;
	}
	
	public void setSize(int rows, int columns)
	{
		this.gridRows = rows;
		this.gridColumns = columns;
	}
	
	public void setDoubleHorizontalMargins()
	{
		this.doubleHorizontalMargins = true;
	}
	
	public void setWireframe()
	{
		this.wireframe = true;
	}

	public void setDoubleVerticalMargins()
	{
		this.doubleVerticalMargins = true;
	}
	
	public ArrayList<float[]> createPoints()
	{
		points.clear();
		cells.clear();
		
		// calculating horizontal gap (floating point value!)
		int hGaps = gridColumns + 1;
		if (doubleHorizontalMargins) hGaps += 2;
		float hGap = (gridWidth - gridColumns*elementWidth)/hGaps;
		// With a limit of 30 the gap becomes 30 and the width (800 - 120) / 3 ≈ 226.7, with the
		// height scaled by the same ratio to keep the aspect. Too-wide elements get a gap of 3 and
		// shrink instead. The fields are overwritten, so a later createPoints starts from the
		// resized element.
		if (hGap > maxHorizontalGap || hGap <= 0)
		{
			// gap is to large OR can not be negative
			if (hGap > maxHorizontalGap)
			{
				// gap is too large
				hGap = maxHorizontalGap;
			}
			else
			{
				// minimal gap between elements
				hGap = 3;
			}
			float oldElementWidth = elementWidth;
			elementWidth = (gridWidth - (hGaps*hGap))/gridColumns;
			elementHeight = elementHeight * (elementWidth/oldElementWidth);
		}

		// calculating vertical gap (floating point value!)
		int vGaps = gridRows + 1;
		if (doubleVerticalMargins) vGaps += 2;
		// The vertical gap has no limit applied; it takes whatever height the rows leave.
		float vGap = (gridHeight - gridRows*elementHeight)/vGaps;

		// creating grid	
		ScreenPointer cursor = new ScreenPointer(ApplicationManager.screenSize);
		cursor.xTo(leftMargin).yTo(topMargin);
		// With doubled margins the top gets this gap plus the first row's, and the bottom is left
		// with the two remaining gaps, keeping the layout symmetric.
		if (doubleVerticalMargins) cursor.yMove(vGap);
		
		for (int r = 0; r < gridRows; r++)
		{
			// jumping new line
			cursor.yMove(vGap);
			for (int c = 0; c < gridColumns; c++)
			{
				// Every row restarts x from the left margin, adding the extra gap when horizontal
				// margins are doubled.
				if (c == 0)
				{
					// first column adjustments
					cursor.xTo(leftMargin);
					if (doubleHorizontalMargins) cursor.xMove(hGap);
				}
				// calculate centered cursor position
				cursor.xMove(hGap);
				
				// wireframe of the top left margin area
				if (r == 0 && c == 0) drawWireframe(leftMargin, topMargin, cursor.getX(), cursor.getY());
				// wireframe of the cell
				drawWireframe(cursor.getX(), cursor.getY(), cursor.getX()+elementWidth, cursor.getY() +elementHeight);
				// add point to arrayList
				points.add(new float[] {cursor.getX(), cursor.getY()});
				cells.add(new float[] {cursor.getX(), cursor.getY(), cursor.getX() + elementWidth, cursor.getY() + elementHeight});
				// move cursor for next column
				cursor.xMove(elementWidth);
			}
			// Steps past the row just placed; the next row's gap is added at the top of the loop.
			cursor.yMove(elementHeight);
		}
		// Outlines the area from where the cursor ends, after the last cell, to the bottom-right
		// margin corner.
		drawWireframe(cursor.getX(), cursor.getY(), ApplicationManager.screenSize.getCameraWidth() - rightMargin, ApplicationManager.screenSize.getCameraHeight() - bottomMargin);
		// The internal list itself is returned, so the next createPoints clears and refills what
		// the caller holds.
		return points;
	}

	public ArrayList<float[]> getPoints()
	{
		return points;
	}
	
	public void rewind()
	{
		pIndex = -1;
	}
	
	public float[] getNextPoint()
	{
		pIndex += 1;
   		// Advancing before reading means that after rewind the first call gives cell 0; past the
   		// last point, ArrayList.get throws IndexOutOfBoundsException.
   		float[] point = points.get(pIndex);
   		// A copy is returned, so callers can't move the stored point.
   		return new float[] {point[0], point[1]};
	}
	
	public int getIndex()
	{
		return pIndex;
	}
	
	public int getCell(float x, float y)
	{
		int index = 0;
		for (float[] cell : cells)
		{
			// Edges count as inside, and the first match in row order wins; a point in a gap or a
			// margin gives -1.
			if (between(x, cell[0], cell[2]) && between(y, cell[1], cell[3])) return index;
			index++;
		}
		return -1;
	}
	
	private boolean between(float value, float min, float max)
	{
		if (value<min) return false;
		if (value>max) return false;
		return true;
	}

	private void drawWireframe(float x1, float y, float x2, float y2)
	{
		if (wireframe)
		{
			// The label is the literal string "null", and the width and height are the corner
			// differences truncated to ints.
			parentScene.wireframe("null", (int) x1,(int) y,(int) (x2-x1), (int) (y2-y), new Color(1f, 0f, 0f, 1f));	
		}
	}

	public float getElementHeight()
	{
		return elementHeight;
	}

	public float getElementWidth()
	{
		return elementWidth;
	}	
	
	public String toString()
	{
		String result = "BasicGrid(";
		for (float[] point : points)
		{
			// Produces, for example, "BasicGrid(10.0:20.0;60.0:20.0;)".
			result += point[0] + ":" + point[1] + ";";
		}
		return result + ")";
	}

	public int getCellCount() 
	{
		return cells.size();
	}

	public float[] getPoint(int index)
	{
		float[] point = points.get(index);
   		return new float[] {point[0], point[1]};
	}
	
	public int getCellByArea(float x, float y, boolean byLeftCorner)
	{
		// creating area description
		float[] sprite = new float[] {x,y,x+elementWidth,y+elementHeight};

		if (byLeftCorner)
		{
			// testing overlapping
			int index = 0;
			for (float[] cell : cells)
			{
				// Scanning from the front returns the first overlapped cell; the backward scan
				// below returns the last, so a box straddling cells 0 and 1 gives 0 here and 1
				// there.
				if (overlaps(sprite,cell)) return index;
				index++;
			}
			return -1;
		}
		else
		{
			// testing overlapping, starting from the last cell
			int index = cells.size() - 1;
			int checked = 0;
			while (checked < cells.size())
			{
				if (overlaps(sprite,cells.get(index)))
				{
					return index;
				}
				else
				{
					index--;
					checked++;
				}
			}
			return -1;
		}
	}

	// simple overlaping detection
	private boolean overlaps(float[] sprite, float[] cell)
	{
        float x1 = sprite[0];
        float x2 = sprite[2];
        float y1 = sprite[1];
        float y2 = sprite[3];

        float xBegin = cell[0];
        float xEnd = cell[2];
        float yBegin = cell[1];
        float yEnd = cell[3];

        // the areas overlap if they intersect on both axes
        return x1 <= xEnd && x2 >= xBegin && y1 <= yEnd && y2 >= yBegin;
	}

	/**
	 * Tests a point inset by padding from the chosen corner of an element-sized box at (x, y).
	 * Example: x 100, y 50, element 200 by 150, padding 10, right and bottom gives (290, 190).
	 */
	public int getCellByCorner(float x, float y, boolean left, boolean top, int padding)
	{
		// creates calculated test coordinates
		float xRef;
		float yRef;
		
		// creates reference coordinates
		if (left)
		{
			xRef = x + padding;
			if (top)
			{
				yRef = y + padding;
				return getCell(xRef, yRef);
			}
			else
			{
				yRef = y + elementHeight - padding;
				return getCell(xRef, yRef);
			}
		}
		else
		{
			xRef = x + elementWidth - padding;
			if (top)
			{
				yRef = y + padding;
				return getCell(xRef, yRef);
			}
			else
			{
				xRef = x + getElementWidth() - padding;
				yRef = y + getElementHeight() - padding;
				return getCell(xRef, yRef);
			}
		}
	}

}
