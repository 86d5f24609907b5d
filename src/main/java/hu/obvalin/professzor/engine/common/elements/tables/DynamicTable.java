package hu.obvalin.professzor.engine.common.elements.tables;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.scenes.ProfScene;

import java.util.ArrayList;

import org.andengine.util.color.Color;
import org.json.JSONObject;

/**
 * DynamicTable class.
 */
public final class DynamicTable extends JSONObject
{
  /**
   * All sentinels are negative, and WIDTH_DYNAMIC, HEIGHT_DYNAMIC and ALIGN_LEFT share -1. Because
   * any negative position is read as an alignment code, a negative absolute position cannot be
   * set. These fields are static and non-final, so reassigning one changes every table.
   */
  public static int WIDTH_DYNAMIC = -1;
  public static int HEIGHT_DYNAMIC = -1;

  public static int ALIGN_LEFT = -1;
  public static int ALIGN_CENTER = -2;
  public static int ALIGN_RIGHT = -3;

  public static int ALIGN_TOP = -4;
  public static int ALIGN_BOTTOM = -5;

  /**
   * Short keys under which the table, rows and cells store their layout values as JSON entries.
   */
  public static String H_SPACING = "hS";
  public static String V_SPACING = "vS";
  public static String H_PADDING = "hP";
  public static String V_PADDING = "vP";
  public static String H_POSITION = "hPs";
  public static String V_POSITION = "vPs";
  public static String WIREFRAME = "wF";
  public static String FULL_TABLE_WIDTH = "fTW";
  public static String FULL_TABLE_HEIGHT = "fTH";
  public static String REAL_WIDTH = "rW";
  public static String REAL_HEIGHT = "rH";
  public static String WIDTH = "w";
  public static String HEIGHT = "h";
  public static String TEXT = "t";
  public static String H_ALIGN = "hA";
  public static String V_ALIGN = "vA";
  private ArrayList<DynamicRow> rows = new ArrayList<DynamicRow>(10);
  private Color backgroundColor = null;
  private ProfScene parent;

  /**
   *
   * @param parentScene
   *          this is the scene in which the table will be displayed.
   * @throws Exception
   *           can be thrown.
   */
  public DynamicTable(final ProfScene parentScene) throws Exception
  {
    parent = parentScene;
    // Default layout: no padding, no spacing, centred on both axes.
    setPadding(0, 0);
    setSpacing(0, 0);
    setPosition(ALIGN_CENTER, ALIGN_CENTER);
  }

  /**
   *
   * @param hSpacing
   *          horizontal distance between.
   * @param vSpacing
   *          vertical distance between.
   * @throws Exception
   *           can be thrown.
   */
  public void setSpacing(final int hSpacing, final int vSpacing) throws Exception
  {
    put(H_SPACING, hSpacing);
    put(V_SPACING, vSpacing);
  }

  /**
   *
   * @param hSpacing
   *          horizontal distance between.
   * @param vSpacing
   *          vertical distance between.
   * @throws Exception
   *           can be thrown.
   */
  public void setSpacingPercent(final int hSpacing, final int vSpacing) throws Exception
  {
    // The product is read back with getInt, so any fractional part is dropped.
    put(H_SPACING, hSpacing * ApplicationManager.screenSize.getWPercent());
    put(V_SPACING, vSpacing * ApplicationManager.screenSize.getHPercent());
  }

  /**
   *
   * @param hPadding
   *          padding in a cell horizontally.
   * @param vPadding
   *          padding in a cell vertically.
   * @throws Exception
   *           can be thrown.
   */
  public void setPadding(final int hPadding, final int vPadding) throws Exception
  {
    put(H_PADDING, hPadding);
    put(V_PADDING, vPadding);
  }

  /**
   *
   * @param hPadding
   *          padding in a cell horizontally.
   * @param vPadding
   *          padding in a cell vertically.
   * @throws Exception
   *           can be thrown.
   */
  public void setPaddingPercent(final int hPadding, final int vPadding) throws Exception
  {
    put(H_PADDING, hPadding * ApplicationManager.screenSize.getWPercent());
    put(V_PADDING, vPadding * ApplicationManager.screenSize.getHPercent());
  }

  /**
   *
   * @param hPosition
   *          can be the align value or the real position.
   * @param vPosition
   *          can be the align value or the real position.
   * @throws Exception
   *           can be thrown.
   */
  public void setPosition(final int hPosition, final int vPosition) throws Exception
  {
    put(H_POSITION, hPosition);
    put(V_POSITION, vPosition);
  }

  /**
   * add a row to the table.
   *
   * @param row
   *          the whole row.
   * @return the row.
   * @throws Exception can be thrown.
   */
  public DynamicRow addRow(final DynamicRow row) throws Exception
  {
    // Rows must be added here before cells are added to them, because cells look up padding
    // through this parent.
    row.setParent(this);
    rows.add(row);
    return row;
  }

  /**
   * display the dynamic table.
   *
   * @throws Exception
   *           can be thrown.
   */
  public void display() throws Exception
  {
    // The order matters. Column widths and row heights produce the full table size, the position
    // needs that size, and cell placement needs the position.
    computeColumnWidths();
    computeRowHeights();
    computeTablePosition();
    displayCells();
  }

  /**
   * sets wireframe values.
   *
   * @throws Exception
   *           can be thrown.
   */
  public void setWireframe() throws Exception
  {
    put(WIREFRAME, true);
  }

  /**
   * display the cells.
   * @throws Exception can be thrown.
   */
  private void displayCells() throws Exception
  {
    int xPos = getInt(H_POSITION);
    int yPos = getInt(V_POSITION);

    // Both the wireframe and the background use the same call, and the background is drawn after
    // the wireframe.
    if (has(WIREFRAME))
    {
      parent.wireframe("table", xPos, yPos, getInt(FULL_TABLE_WIDTH), getInt(FULL_TABLE_HEIGHT), Color.GREEN);
    }
    if (backgroundColor != null)
    {
      parent.wireframe("table", xPos, yPos, getInt(FULL_TABLE_WIDTH), getInt(FULL_TABLE_HEIGHT), backgroundColor);
    }

    // Row 0 defines the columns for every row. An empty table throws IndexOutOfBoundsException.
    DynamicRow headers = rows.get(0);
    for (DynamicRow row : rows)
    {
      row.display(xPos, yPos, headers, has(WIREFRAME));
      // The next row starts below this row's height plus the vertical spacing.
      yPos += (row.getInt(REAL_HEIGHT) + getInt(V_SPACING));
    }
  }

  /**
   * compute the position of the table.
   * @throws Exception can be thrown.
   */
  private void computeTablePosition() throws Exception
  {
    int width = getInt(FULL_TABLE_WIDTH);
    int height = getInt(FULL_TABLE_HEIGHT);
    int hPosition = getInt(H_POSITION);
    int vPosition = getInt(V_POSITION);
    // Non-negative values are absolute coordinates and are kept. Centre example: camera 800 wide,
    // table 600 gives 100. The resolved value overwrites H_POSITION and V_POSITION, so a second
    // display() keeps the old coordinates even if the size changed.
    if (hPosition < 0)
    {
      if (hPosition == ALIGN_LEFT)
      {
        hPosition = 0;
      }
      if (hPosition == ALIGN_CENTER)
      {
        hPosition = (ApplicationManager.screenSize.getCameraWidth() - width) / 2;
      }
      if (hPosition == ALIGN_RIGHT)
      {
        hPosition = ApplicationManager.screenSize.getCameraWidth() - width;
      }
    }
    if (vPosition < 0)
    {
      if (vPosition == ALIGN_TOP)
      {
        vPosition = 0;
      }
      if (vPosition == ALIGN_CENTER)
      {
        vPosition = (ApplicationManager.screenSize.getCameraHeight() - height) / 2;
      }
      if (vPosition == ALIGN_BOTTOM)
      {
        vPosition = ApplicationManager.screenSize.getCameraHeight() - height;
      }
    }
    put(H_POSITION, hPosition);
    put(V_POSITION, vPosition);
  }

  /**
   * computes the height of the rows.
   *
   * @throws Exception
   *           can be thrown.
   */
  private void computeRowHeights() throws Exception
  {
    int fullTableHeight = 0;
    for (DynamicRow row : rows)
    {
      row.computeHeight();
      fullTableHeight += row.getInt(REAL_HEIGHT);
    }
    // Spacing is counted only between rows: three rows of 40 with spacing 10 give 140.
    fullTableHeight += (rows.size() - 1) * getInt(V_SPACING);
    put(FULL_TABLE_HEIGHT, fullTableHeight);
  }

  /**
   * computes the width of the columns.
   *
   * @throws Exception
   *           can be thrown.
   */
  private void computeColumnWidths() throws Exception
  {
    int fullTableWidth = 0;
    // The column count comes from the header only. Extra cells in later rows add no width.
    int headerColumnCount = rows.get(0).getCells().size();
    for (int i = 0; i < headerColumnCount; i++)
    {
      computeColumnWidth(i);
      fullTableWidth += rows.get(0).getCells().get(i).getInt(REAL_WIDTH);
    }
    fullTableWidth += (rows.get(0).getCells().size() - 1) * getInt(H_SPACING);
    put(FULL_TABLE_WIDTH, fullTableWidth);
  }

  /**
   * computes a single column width.
   *
   * @param cIndex
   *          colum index.
   * @throws Exception
   *           can be thrown.
   */
  private void computeColumnWidth(final int cIndex) throws Exception
  {
    DynamicCell columnDef = rows.get(0).getCells().get(cIndex);
    // Only columns whose header width is dynamic widen to fit wider body cells. A fixed header
    // width is used even if a body cell is wider.
    if (columnDef.getInt(WIDTH) == WIDTH_DYNAMIC)
    {
      // Starts from the header's own measured width and skips rows too short to have this column.
      int columnWidth = columnDef.getInt(REAL_WIDTH);
      for (int i = 1; i < rows.size(); i++)
      {
        DynamicRow row = rows.get(i);
        if (row.getCells().size() > cIndex)
        {
          int cWidth = row.getCells().get(cIndex).getInt(REAL_WIDTH);
          if (cWidth > columnWidth)
          {
            columnWidth = cWidth;
          }
        }
      }
      columnDef.put(REAL_WIDTH, columnWidth);
    }
  }

  /**
   * @return the parent scene.
   */
  public ProfScene getParent()
  {
    return parent;
  }

  /**
   * disposes the table.
   * @param rowsOnly if true, the table header row is not disposed.
   */
  public void dispose(boolean rowsOnly)
  {
    // With rowsOnly the header row is neither disposed nor removed from the list.
    int counter = 0;
    for (DynamicRow row : rows)
    {
      boolean header = counter == 0;
      counter++;
      if (header && rowsOnly)
      {
        continue;
      }
      row.dispose();
    }
    rows.subList(rowsOnly && !rows.isEmpty() ? 1 : 0, rows.size()).clear();
    // System.gc() only requests a collection.
    System.gc();
  }

  /**
   * sets background color of the table.
   * @param color color.
   */
  public void setBackground(final Color color)
  {
    backgroundColor = color;
  }
}
