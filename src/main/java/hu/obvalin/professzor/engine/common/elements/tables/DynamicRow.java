package hu.obvalin.professzor.engine.common.elements.tables;

import java.util.ArrayList;

import org.andengine.util.color.Color;
import org.json.JSONObject;

/**
 *
 * DynamicRow class.
 */
public final class DynamicRow extends JSONObject
{
  private ArrayList<DynamicCell> cells = new ArrayList<DynamicCell>(10);
  private DynamicTable parent = null;

  /**
   *
   * @param height
   *          height of row.
   * @throws Exception
   *           can be thrown.
   */
  public DynamicRow(final int height) throws Exception
  {
    put(DynamicTable.HEIGHT, height);
  }

  /**
   * sets parent.
   * @param parent parent.
   */
  public void setParent(final DynamicTable parent)
  {
    this.parent = parent;
  }

  /**
   * get parent.
   * @return parent.
   */
  public DynamicTable getParent()
  {
    return parent;
  }

  /**
   * adds a cell to the table.
   * @param cell new cell.
   * @return this row.
   * @throws Exception can be thrown.
   */
  public DynamicRow addCell(final DynamicCell cell) throws Exception
  {
    // The parent must be set before calculateDimensions(), which reads padding from this row's
    // table. The row must therefore be added to the table before any cell is added.
    cell.setParent(this);
    cell.calculateDimensions();
    cells.add(cell);
    return this;
  }

  /**
   * computes the height of the row.
   * @throws Exception can be thrown.
   */
  public void computeHeight() throws Exception
  {
    // For a dynamic height the start value is -1, so the result is the tallest cell and an empty
    // row stays -1. A fixed height ignores cell heights entirely.
    int height = getInt(DynamicTable.HEIGHT);
    if (height == DynamicTable.HEIGHT_DYNAMIC)
    {
      for (DynamicCell cell : cells)
      {
        int cellHeight = cell.getInt(DynamicTable.REAL_HEIGHT);
        if (cellHeight > height)
        {
          height = cellHeight;
        }
      }
    }
    put(DynamicTable.REAL_HEIGHT, height);
  }

  /**
   * @return list of cells.
   */
  public ArrayList<DynamicCell> getCells()
  {
    return cells;
  }

  /**
   * display the content of the cell.
   * @param xPos x position.
   * @param yPos y position.
   * @param headers header cells.
   * @param wireframe wireframe enabled.
   * @throws Exception can be thrown.
   */
  public void display(int xPos, int yPos, final DynamicRow headers, boolean wireframe) throws Exception
  {
    int padX = parent.getInt(DynamicTable.H_PADDING);
    int padY = parent.getInt(DynamicTable.V_PADDING);
    int counter = 0;
    for (DynamicCell cell : cells)
    {
      // Column widths come from the header row by index. A row with more cells than the header
      // throws IndexOutOfBoundsException.
      int cWidth = headers.getCells().get(counter).getInt(DynamicTable.REAL_WIDTH);
      // Every cell spans the full row height.
      int cHeight = getInt(DynamicTable.REAL_HEIGHT);

      if (wireframe)
      {
        parent.getParent().wireframe("cell", xPos, yPos, cWidth, cHeight, Color.BLUE);
        parent.getParent().wireframe("innerPadding", xPos + padX, yPos + padY, cWidth - padX * 2, cHeight - padY * 2,
          Color.RED);
      }

      int textX = xPos + padX;
      int textY = yPos + padY;
      float tWidth = 0;
      float tHeight = 0;
      if (cell.getText() != null)
      {
        tWidth = cell.getText().getWidth();
        tHeight = cell.getText().getHeight();
      }
      if (cell.getSprite() != null)
      {
        tWidth = cell.getSprite().getWidth();
        tHeight = cell.getSprite().getHeight();
      }

      int vAlign = cell.getInt(DynamicTable.V_ALIGN);
      int hAlign = cell.getInt(DynamicTable.H_ALIGN);
      // Left and top alignment add no offset. Cell 100 wide, padding 5, content 40: right adds 50
      // and center adds 25. The compound assignment truncates to int.
      if (hAlign == DynamicTable.ALIGN_RIGHT)
      {
        textX += (cWidth - padX - padX - tWidth);
      }
      if (hAlign == DynamicTable.ALIGN_CENTER)
      {
        textX += ((cWidth - padX - padX - tWidth) / 2.0f);
      }
      if (vAlign == DynamicTable.ALIGN_BOTTOM)
      {
        textY += (cHeight - padY - padY - tHeight);
      }
      if (vAlign == DynamicTable.ALIGN_CENTER)
      {
        textY += ((cHeight - padY - padY - tHeight) / 2.0f);
      }

      if (cell.getText() != null)
      {
        cell.getText().setPosition(textX, textY);
        // a header row kept by DynamicTable.dispose(true) is still attached
        if (cell.getText().getParent() == null) parent.getParent().attachChild(cell.getText());
      }
      if (cell.getSprite() != null)
      {
        cell.getSprite().setPosition(textX, textY);
        if (cell.getSprite().getParent() == null) parent.getParent().attachChild(cell.getSprite());
      }
      // The next cell starts after this column's width plus the table's horizontal spacing.
      xPos += parent.getInt(DynamicTable.H_SPACING) + cWidth;

      counter++;
    }
  }

  public void dispose()
  {
    for (DynamicCell cell : cells)
    {
      cell.dispose();
    }
    cells.clear();
  }
}
