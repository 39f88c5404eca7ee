/*
 * Draws strings from a single-row bitmap font sheet that loadImage must load before drawString is
 * called. Characters are placed at a fixed pitch of charWidth pixels. Letters, digits and listed
 * symbols are cut from the sheet at computed or fixed x offsets. Characters with no glyph draw
 * nothing but still take their slot. charHeight is shared state: letters rewrite it, while digits
 * and symbols use whatever height the last letter left, 9 at the start.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameData
{
  public char currentChar;
  /**
   * Both the advance between characters and the usual glyph width, and the multiplier that turns a
   * letter or digit index into a source x.
   */
  public int charWidth = 7;
  /**
   * Rewritten by every letter drawn and read by every other glyph.
   */
  public int charHeight = 9;
  public Image image;
   public int index;

  public final void loadImage()
  {
    try
    {
      // On a failed load image stays null.
      this.image = Image.createImage("/font_small1.png");
    }
    catch (IOException e)
    {
    }
  }

  public final void drawString(Graphics graphics, String text, int x, int y)
  {
    for (this.index = 0; this.index < text.length(); this.index += 1)
    {
      this.currentChar = text.charAt(this.index);
      // Pitch ignores the glyph's own width: the fourth character (index 3) always starts at x +
      // 21.
      int offset = this.index * this.charWidth;
      drawChar(graphics, this.currentChar, x + offset, y);
    }
  }

  private void drawChar(Graphics graphics, char ch, int x, int y)
  {
    int srcY = 0;
    if ((ch >= 'A') && (ch <= 'Z'))
    {
      // 'Q' is cut one row taller, 10 instead of 9.
      if (ch == 'Q')
        this.charHeight = 10;
      else
        this.charHeight = 9;
      // 'L' skips this assignment and keeps the current value; in the shown code charWidth is only
      // ever assigned 7.
      if (ch != 'L')
        this.charWidth = 7;
      // Source x is 7 times the letter index, so 'C' (index 2) is cut from x = 14.
      drawGlyph(graphics, this.image, x, y, this.charWidth, this.charHeight, this.charWidth * (ch - 'A'), srcY);
    }
    else if ((ch >= 'a') && (ch <= 'z'))
    {
      // Letters with descenders get the 10-row cut.
      if ((ch == 'q') || (ch == 'p') || (ch == 'g') || (ch == 'y') || (ch == 'j'))
        this.charHeight = 10;
      else
        this.charHeight = 9;
      // Lowercase letters index the same columns as uppercase; 'l' is cut 6 wide instead of 7.
      if (ch == 'l')
        drawGlyph(graphics, this.image, x, y, 6, this.charHeight, this.charWidth * (ch - 'a'), srcY);
      else
        drawGlyph(graphics, this.image, x, y, this.charWidth, this.charHeight, this.charWidth * (ch - 'a'), srcY);
    }
    else if ((ch >= '0') && (ch <= '9'))
    {
      // Digits start at source x 182, so '3' is cut from 21 + 182 = 203.
      drawGlyph(graphics, this.image, x, y, this.charWidth, this.charHeight, this.charWidth * (ch - '0') + 182, srcY);
    }
    else
    {
      // Symbols use fixed source offsets; narrow marks are cut 4 wide and wide ones charWidth + 2
      // or + 3, while the pitch stays 7.
      switch (ch)
      {
      case '!':
        drawGlyph(graphics, this.image, x, y, 4, this.charHeight, 265, srcY);
        break;
      case '.':
        drawGlyph(graphics, this.image, x, y, 4, this.charHeight, 273, srcY);
        break;
      case ',':
        // The comma is cut one row taller, like descender letters.
        drawGlyph(graphics, this.image, x, y, 4, this.charHeight + 1, 281, srcY);
        break;
      case '/':
        drawGlyph(graphics, this.image, x, y, this.charWidth + 2, this.charHeight, 285, srcY);
        break;
      case '4':
        drawGlyph(graphics, this.image, x, y, this.charWidth, this.charHeight, 258, srcY);
        break;
      case ':':
        drawGlyph(graphics, this.image, x, y, 4, this.charHeight, 277, srcY);
        break;
      case '(':
        drawGlyph(graphics, this.image, x, y, 5, this.charHeight, 310, srcY);
        break;
      case ')':
        drawGlyph(graphics, this.image, x, y, 5, this.charHeight, 315, srcY);
        break;
      case '#':
        drawGlyph(graphics, this.image, x, y, this.charWidth + 2, this.charHeight, 301, srcY);
        break;
      case '*':
        drawGlyph(graphics, this.image, x, y, this.charWidth, this.charHeight, 294, srcY);
        break;
      case '+':
        drawGlyph(graphics, this.image, x, y, this.charWidth, this.charHeight, 349, srcY);
        break;
      case '"':
        drawGlyph(graphics, this.image, x, y, this.charWidth, this.charHeight, 356, srcY);
        break;
      case '-':
        drawGlyph(graphics, this.image, x, y, this.charWidth - 1, this.charHeight, 343, srcY);
        break;
      case '\'':
        drawGlyph(graphics, this.image, x, y, 4, this.charHeight, 335, srcY);
        break;
      case '&':
        drawGlyph(graphics, this.image, x, y, this.charWidth + 2, this.charHeight, 320, srcY);
        break;
      case '=':
        drawGlyph(graphics, this.image, x, y, this.charWidth, this.charHeight, 329, srcY);
        break;
      case '?':
        drawGlyph(graphics, this.image, x, y, this.charWidth, this.charHeight, 251, srcY);
        break;
      case '~':
        drawGlyph(graphics, this.image, x, y, 4, this.charHeight, 269, srcY);
        break;
      case '\u00ac':
        drawGlyph(graphics, this.image, x, y, this.charWidth, this.charHeight, 361, srcY);
        break;
      case '\u00a9':
        drawGlyph(graphics, this.image, x, y, this.charWidth + 3, this.charHeight, 375, srcY);
        break;
      case '\u02dc':
        drawGlyph(graphics, this.image, x, y, this.charWidth, this.charHeight, 368, srcY);
        break;
      }
    }
  }

  /**
   * TRANS_NONE copies the rectangle unrotated, with its top-left corner placed at (x, y).
   */
  private static void drawGlyph(Graphics graphics, Image source, int x, int y, int width, int height, int srcX, int srcY)
  {
    graphics.drawRegion(source, srcX, srcY, width, height, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
  }
}
