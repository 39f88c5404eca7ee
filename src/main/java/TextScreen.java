/*
 * Shows word-wrapped text as a scrollable page in the small bitmap font. The constructor loads the
 * arrow images, derives the page size from screen height and calls layoutText, which splits the
 * text at break characters into lines[]. render draws lines firstLine up to visibleEnd, centred 11
 * px apart, with arrows when the text is longer than a page; scrollUp and scrollDown move that
 * window one line. lineCount, linesPerPage and firstLine are static, so every TextScreen shares
 * them and each constructor resets them.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextScreen
{
  private MenuCanvas owner;
  private static int lineCount;
  private static int linesPerPage;
  private static int firstLine;
  /**
   * Exclusive end of the visible window; it and firstLine always move together.
   */
  private int visibleEnd;
  private Image pointerUpImage;
  private Image pointerDownImage;
  private int margin;
  private int lastLineIndex;
  private int textLength;
  private int wordStart;
  private int cursor;
  private String text;
  private String currentLine;
  /**
   * Holds at most 200 lines.
   */
  public String[] lines;

  public TextScreen(MenuCanvas owner, BlitzMIDlet midlet, String text)
  {
    this.lastLineIndex = -1;
    this.owner = owner;
    this.text = text;
    try
    {
      this.pointerDownImage = Image.createImage("/pointerDown.png");
      this.pointerUpImage = Image.createImage("/pointerUp.png");
    }
    catch (Exception e)
    {
    }
    firstLine = 0;
    linesPerPage = 0;
    this.visibleEnd = 0;
    lineCount = 0;
    // Eleven pixels per line with four reserved: a 320 px screen gives 29 - 4 = 25 lines per page.
    linesPerPage = owner.screenHeight / 11;
    linesPerPage -= 4;
    this.margin = 19;
    layoutText();
  }

  private void layoutText()
  {
    this.lines = new String[200];
    // The trailing space ensures the last word reaches a break character and gets added.
    this.text = (this.text + " ");
    this.textLength = this.text.length();
    this.wordStart = 0;
    this.cursor = -1;
    this.lastLineIndex = -1;
    this.currentLine = "";
    this.lastLineIndex += 1;
    this.lines[this.lastLineIndex] = "";
    for (int i = 0; i < this.textLength; i++)
    {
      this.cursor += 1;
      // The break character stays in the word it ends, so punctuation stays on the same line as
      // its word.
      if ((this.text.charAt(i) == ' ') || (this.text.charAt(i) == ',') || (this.text.charAt(i) == '.') || (this.text.charAt(i) == '\n') || (this.text.charAt(i) == '?'))
      {
        String lineWithWord = this.currentLine + this.text.substring(this.wordStart, this.cursor + 1);
        // The width is estimated from the small font advance of 7 px per character. At 240 px
        // wide, 240 - 19 = 221 allows 31 characters.
        int width = lineWithWord.length() * this.owner.smallFont.charWidth;
        if (width > this.owner.screenWidth - this.margin)
        {
          // An overflowing word is left off the current line, which is stored, and it starts the
          // next line.
          this.lines[this.lastLineIndex] = this.currentLine;
          this.currentLine = this.text.substring(this.wordStart, this.cursor + 1);
          this.lastLineIndex += 1;
          // A newline still ends the line that the word now starts.
          if (this.text.charAt(i) == '\n')
          {
            this.lines[this.lastLineIndex] = this.currentLine;
            this.currentLine = "";
            this.lastLineIndex += 1;
          }
        }
        else if (this.text.charAt(i) == '\n')
        {
          // A newline that fits closes the line with the word included.
          this.lines[this.lastLineIndex] = (this.currentLine + this.text.substring(this.wordStart, this.cursor + 1));
          this.currentLine = "";
          this.lastLineIndex += 1;
        }
        else
        {
          this.currentLine += this.text.substring(this.wordStart, this.cursor + 1);
        }
        // The next word starts just past the break character.
        this.wordStart = (this.cursor + 1);
      }
    }
    // Stores the last, unterminated line, so lineCount is at least 1.
    this.lines[this.lastLineIndex] = this.currentLine;
    lineCount = this.lastLineIndex + 1;
    // The first page shows every line when the text fits, else linesPerPage lines.
    if (lineCount <= linesPerPage)
      this.visibleEnd = lineCount;
    else
      this.visibleEnd = linesPerPage;
  }

  private int centerOffset(String line)
  {
    // Uses the same 7 px per character estimate as the wrapping: a 10-character line is 70 px,
    // giving (240 - 70) / 2 = 85.
    int width = line.length() * this.owner.smallFont.charWidth;
    int offset = (this.owner.screenWidth - width) / 2;
    return offset;
  }

  public final void render(Graphics graphics)
  {
    graphics.setColor(0, 0, 0);
    graphics.fillRect(0, 0, this.owner.screenWidth, this.owner.screenHeight);
  
    // The 11 px pitch matches the divisor used for linesPerPage.
    int y = 29;
    for (int k = firstLine; k < this.visibleEnd; k++)
    {
      this.owner.smallFont.drawString(graphics, this.lines[k], centerOffset(this.lines[k]) + 2, y);
      y += 11;
    }
    if (lineCount > linesPerPage)
    {
      // A window at the top shows only the down arrow, one at the end only the up arrow, and one
      // in between both.
      if (this.visibleEnd == linesPerPage)
      {
        graphics.drawImage(this.pointerDownImage, this.owner.screenWidth / 2 - 5, this.owner.screenHeight - 17, Graphics.TOP | Graphics.LEFT);
      }
      else if (this.visibleEnd == lineCount)
      {
        graphics.drawImage(this.pointerUpImage, this.owner.screenWidth / 2 + 5, this.owner.screenHeight - 17, Graphics.TOP | Graphics.LEFT);
      }
      else
      {
        graphics.drawImage(this.pointerUpImage, this.owner.screenWidth / 2 + 5, this.owner.screenHeight - 17, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(this.pointerDownImage, this.owner.screenWidth / 2 - 5, this.owner.screenHeight - 17, Graphics.TOP | Graphics.LEFT);
      }
    }
    int okX = this.owner.screenWidth - 16;
    this.owner.smallFont.drawString(graphics, "Ok", okX, this.owner.screenHeight - 10);
  }

  public final void scrollDown()
  {
    // Stops once the last line is visible.
    if ((lineCount > linesPerPage) && (this.visibleEnd != lineCount))
	{
		firstLine+=1;
		this.visibleEnd+=1;
	      this.owner.repaint();
    }
  }

  public final void scrollUp()
  {
    // Repaints even when already at the top and nothing moved.
    if (lineCount > linesPerPage)
    {
      if (firstLine > 0)
      {
        firstLine -= 1;
        this.visibleEnd -= 1;
      }
      this.owner.repaint();
    }
  }
}
