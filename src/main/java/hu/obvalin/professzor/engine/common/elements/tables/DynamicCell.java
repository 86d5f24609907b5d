package hu.obvalin.professzor.engine.common.elements.tables;

import hu.obvalin.professzor.engine.common.managers.SceneManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.json.JSONObject;

/**
 *
 * DynamicCell class.
 */
public final class DynamicCell extends JSONObject
{
  private Font font = null;
  private TextOptions textOptions = null;
  private DynamicRow parent = null;
  private Text text = null;
  private Sprite sprite = null;
  private ITextureRegion texture = null;

  /**
   *
   * @param text
   *          text of the cell.
   * @param width
   *          width of the cell.
   * @param height
   *          height of the cell.
   * @param hAlign
   *          horizontal alignmet of the cell.
   * @param vAlign
   *          vertical alignmet of the cell.
   * @param font
   *          font of the cells text/
   * @param textOptions
   *          text options.
   * @throws Exception
   *           can be thrown.
   */
  public DynamicCell(final String text, final int width, final int height, final int hAlign, final int vAlign,
      final Font font, final TextOptions textOptions) throws Exception
  {
    // Text cell: texture stays null, which selects the text branch in calculateDimensions().
    put(DynamicTable.TEXT, text);
    put(DynamicTable.WIDTH, width);
    put(DynamicTable.HEIGHT, height);
    put(DynamicTable.H_ALIGN, hAlign);
    put(DynamicTable.V_ALIGN, vAlign);
    this.font = font;
    this.textOptions = textOptions;
  }

  /**
   *  Constructor for a cell where the content is a picture.
   * @param texture can be an ATLAS item.
   * @param width width of the cell.
   * @param height height of the cell.
   * @param hAlign horizontal alignment.
   * @param vAlign vertical alignment.
   * @throws Exception can be thrown.
   */
  public DynamicCell(final ITextureRegion texture, final int width, final int height, final int hAlign,
                     final int vAlign) throws Exception
  {
    // Picture cell: no TEXT key is stored; the texture branch never reads it.
    put(DynamicTable.WIDTH, width);
    put(DynamicTable.HEIGHT, height);
    put(DynamicTable.H_ALIGN, hAlign);
    put(DynamicTable.V_ALIGN, vAlign);
    this.texture = texture;
  }

  /**
   *
   * @param parent
   *          this cell belongs to this row.
   */
  public void setParent(final DynamicRow parent)
  {
    this.parent = parent;
  }

  /**
   * calculates the real dimensions of this cell.
   */
  public void calculateDimensions() throws Exception
  {
    // Padding is read through the parent row's table, so setParent() must run first and the row
    // must already belong to a table.
    int width = getInt(DynamicTable.WIDTH);
    int height = getInt(DynamicTable.HEIGHT);

    if (texture == null)
    {
      text = new Text(0, 0, font, getString(DynamicTable.TEXT), textOptions, SceneManager.getVBO());
      if (width == DynamicTable.WIDTH_DYNAMIC)
      {
        // A dynamic width is the measured size plus padding on both sides: text 80 wide with
        // padding 5 gives 90. The cast drops any fraction. A fixed width is stored unchanged,
        // without padding.
        width = (int) (text.getWidth() + parent.getParent().getInt(DynamicTable.H_PADDING) * 2);
      }
      put(DynamicTable.REAL_WIDTH, width);
      if (height == DynamicTable.HEIGHT_DYNAMIC)
      {
        height = (int) (text.getHeight() + parent.getParent().getInt(DynamicTable.V_PADDING) * 2);
      }
      put(DynamicTable.REAL_HEIGHT, height);
    } else
    {
      // The sprite takes the texture's own size; the cell size only affects where it is placed.
      sprite = new Sprite(0, 0, texture, SceneManager.getVBO());
      if (width == DynamicTable.WIDTH_DYNAMIC)
      {
        width = (int) (texture.getWidth() + parent.getParent().getInt(DynamicTable.H_PADDING) * 2);
      }
      put(DynamicTable.REAL_WIDTH, width);
      if (height == DynamicTable.HEIGHT_DYNAMIC)
      {
        height = (int) (texture.getHeight() + parent.getParent().getInt(DynamicTable.V_PADDING) * 2);
      }
      put(DynamicTable.REAL_HEIGHT, height);
    }
  }

  /**
   * @return the text item of the cell.
   */
  public Text getText()
  {
    return text;
  }

  /**
   * @return the sprite of the cell.
   */
  public Sprite getSprite()
  {
    return sprite;
  }

  public void dispose()
  {
    if (text != null)
    {
      text.detachSelf();
      text.dispose();
    }

    // The sprite is disposed only for picture cells, and picture cells are identified by a
    // non-null texture.
    if (texture != null)
    {
      sprite.detachSelf();
      sprite.dispose();
      texture = null;
    }
  }
}
