package hu.obvalin.professzor.engine.gaming;

import java.util.ArrayList;

import org.json.JSONObject;

public final class PositionCalculator
{
	
	/**
	 * Cells are squares of the smaller side, built with integer division, and zero rows or columns
	 * throw ArithmeticException. Example: 800x600, 2 rows, 4 columns gives 200x300 cells, so the
	 * first cell is left 0, top 50, size 200.
	 */
	public static ArrayList<JSONObject> createPredefinedGrid(int width, int height, int xStart, int yStart, int rows, int columns) throws Exception
	{
		ArrayList<JSONObject> myGeneratedGrid = new ArrayList<JSONObject>();
		int smallerSide;
		int columnSize = width / columns;
		int rowSize = height / rows;
		if (columnSize > rowSize)
		{
			smallerSide = rowSize;
		}
		else
		{
			smallerSide = columnSize;
		}
		for (int y = 0; y < rows; y++)
		{
			for (int x = 0; x < columns; x++)
			{
				int[] centerCoords = positionToCenter(x * columnSize + xStart, y * rowSize + yStart, columnSize, rowSize);
				// The single-quoted keys are accepted by the org.json parser.
				JSONObject pos = new JSONObject("{ 'left': " + centerCoords[0] + ", 'top': " + centerCoords[1] + ", 'width': " + smallerSide + ", 'height': " + smallerSide + "}");
				myGeneratedGrid.add(pos);
			}
		}
		return myGeneratedGrid;
	}	
	
	//searches the given area's longest side, and adjusts it's size to the short side, and moves it to the middle of the cell
	// returns an int[] {x, y}
	public static int[] positionToCenter(int x, int y, int spaceV, int spaceH)
	{
		int positionObject[] = new int[2];
		// spaceV is the cell width and spaceH its height. The square is centred along the longer
		// side only.
		if (spaceV > spaceH)
		{
			positionObject[0] = (spaceV / 2 + x) - (spaceH / 2);
			positionObject[1] = y;
		}
		else
		{
			positionObject[1] = (spaceH / 2 + y) - (spaceV / 2);
			positionObject[0] = x;
		}
		return positionObject;
	}
	
}
