import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class FontRenderer
{
  public char currentChar;
  /**
   * Glyph widths in pixels, indexed by ch - 'A'. The glyphs lie side by side in the font image in
   * this order.
   */
  private int[] charWidths = { 12, 12, 11, 13, 10, 10, 13, 14, 7, 9, 13, 10, 14, 11, 
    13, 12, 13, 12, 10, 12, 13, 13, 18, 14, 13, 12, 6, 12, 11, 9, 8, 9, 9 };
  public Image image;
  public static int charWidth = 10;
  public static int spaceWidth = 13;
  public static int glyphHeight = 17;
  public int index;

  public final void drawText(Image fontImage, Graphics graphics, String text, int x, int y, int flags)
  {
    this.image = fontImage;
    int offset = 0;
    // Each character's x is the sum of the advances of the characters before it. A character with
    // a width in the table advances charWidths[c - 'A'], and a space or any other one advances
    // spaceWidth.
    for (this.index = 0; this.index < text.length(); this.index += 1)
    {
      this.currentChar = text.charAt(this.index);
      if (this.index != 0)
      {
        char c = text.charAt(this.index - 1);
        if ((c != ' ') && (c >= 'A') && (c - 'A' < this.charWidths.length))
          offset += this.charWidths[(c - 'A')];
        else
          offset += spaceWidth;
      }
      drawChar(graphics, this.currentChar, x + offset, y, flags);
    }
  }

   private void drawChar(Graphics graphics, char ch, int x, int y, int flags)
  {
    int srcY = 0;
    // Only 'A'..'Z' are drawn. Other characters draw nothing but still advance the next x.
    if ((ch >= 'A') && (ch <= 'Z'))
    {
      int height;
      // 'Q' is cut one pixel taller than glyphHeight, presumably for its tail.
      if (ch == 'Q')
        height = glyphHeight + 1;
      else
        height = glyphHeight;
      // The source x is the sum of all earlier widths. For 'C' that is 12 + 12 = 24.
      int srcX = sumWidths(ch - 'A');
      drawGlyph(graphics, this.image, x, y, this.charWidths[(ch - 'A')], height, srcX, srcY);
    }
  }

   private int sumWidths(int count)
  {
    int sum = 0;
    for (int j = 0; j < count; j++)
      sum += this.charWidths[j];
    return sum;
  }

  private static void drawGlyph(Graphics graphics, Image source, int x, int y, int width, int height, int srcX, int srcY)
  {
    graphics.drawRegion(source, srcX, srcY, width, height, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
  }
}
