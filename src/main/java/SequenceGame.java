/*
 * Runs a sliding-tile puzzle. The constructor fits a square board to the canvas, creates numbered
 * PuzzleTile objects in home order with the last slot blank, and shuffles through startGame. A key
 * travels handleKey, tryMove, neighborIndex, swapTiles, which keep emptyIndex on the blank; in
 * play state isSolved then compares each tile's homeIndex with its slot. A java.util.Timer ticks
 * once a second and repaints. render shows the timeout image once ticks reach timeLimit, the
 * solved image with bonusScore, or else the board and clock.
 */
import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SequenceGame
{
  public int columns;
  public int rows;
  public int tileCount;
  public int screenWidth;
  public int screenHeight;
  public int boardWidth;
  public int boardHeight;
  public int boardX;
  public int boardY;
  public int tileWidth;
  public int tileHeight;
  /**
   * Slot of the blank tile; every neighbour lookup and swap is relative to it.
   */
  public int emptyIndex;
  /**
   * Indexed by slot; each tile's homeIndex is the slot it belongs in.
   */
  public PuzzleTile[] tiles;
  /**
   * 0 while shuffling, 1 in play, 2 once solved.
   */
  public int state;
  public String message;
  public MenuCanvas canvas;
  public Random random;
  public boolean solved = false;
  public String menuLabel = "MENU";
  public String resetLabel = "RESET";
  public Image timeOutImage = null;
  public Image pieceImage = null;
  public Image gameOverImage = null;
  public int imageHeight;
  public int imageWidth;
  public Timer timer;
  public TimerTask tickTask;
  public int minutes;
  public int seconds;
  /**
   * Seconds elapsed, written from the timer thread while keys arrive on the UI thread.
   */
  public int ticks;
  /**
   * At one tick per second, 900 ticks are 15 minutes.
   */
  public int timeLimit = 900;
  public long bonusScore;

  public SequenceGame(int columns, int rows, MenuCanvas canvas, Display display, Graphics graphics, BlitzMIDlet midlet)
  {
    // A failed load leaves the images null and imageWidth and imageHeight at 0.
    try
    {
      this.timeOutImage = Image.createImage("/images1.png");
      this.pieceImage = Image.createImage("/myimage.png");
      this.gameOverImage = Image.createImage("/gameover.png");
      this.imageHeight = this.pieceImage.getHeight();
      this.imageWidth = this.pieceImage.getWidth();
    }
    catch (IOException e)
    {
      System.out.println("i am here" + e);
    }
    this.message = "";
    this.canvas = canvas;
    this.random = new Random();
    this.columns = columns;
    this.rows = rows;
    this.tileCount = (columns * rows);
    this.screenWidth = this.canvas.getWidth();
    this.screenHeight = this.canvas.getHeight();
    this.boardWidth = this.screenWidth;
    this.boardHeight = this.screenHeight;
    // square board from the shorter screen side, with a small margin
    if (this.boardWidth < this.boardHeight)
    {
      this.boardHeight = (this.boardWidth - 5);
      this.boardWidth -= 5;
    }
    else
    {
      this.boardWidth = (this.boardHeight - 5);
      this.boardHeight -= 5;
    }
    // Trims the board to a multiple of the grid: a 240 by 320 screen gives 235, and with 4 columns
    // 235 % 4 = 3, so 232 and tiles 58 wide.
    this.boardWidth -= this.boardWidth % this.columns;
    this.boardHeight -= this.boardHeight % this.rows;
    // Centres the board: (240 - 232) / 2 = 4 across and (320 - 232) / 2 = 44 down.
    this.boardX = ((this.screenWidth - this.boardWidth) / 2);
    this.boardY = ((this.screenHeight - this.boardHeight) / 2);
    this.tileWidth = (this.boardWidth / this.columns);
    this.tileHeight = (this.boardHeight / this.rows);
    // The blank starts in the last slot, matching the solved layout.
    this.emptyIndex = (this.tileCount - 1);
    this.tiles = new PuzzleTile[this.tileCount];
    // Tile i is labelled i + 1 and belongs in slot i; the blank has an empty label and hasPiece 0.
    for (int i = 0; i < this.tileCount; i++)
      if (i != this.emptyIndex)
        this.tiles[i] = new PuzzleTile(this, i + 1 + "", i, 1);
      else
        this.tiles[i] = new PuzzleTile(this, "", i, 0);
    // The constructor shuffles with 50 random moves; restarts use 40.
    startGame(50);
  }

  public final void render(Graphics graphics)
  {
    // Timeout is checked before solved, so once ticks reach the limit the timeout screen wins.
    if (this.ticks >= this.timeLimit)
    {
      graphics.drawImage(this.timeOutImage, this.canvas.centerX, this.canvas.centerY, Graphics.HCENTER | Graphics.VCENTER);
      // Repainting from inside render keeps frames coming while timed out.
      this.canvas.repaint();
      this.bonusScore = 0L;
      if (this.timer != null)
        this.timer.cancel();
    }
    else
    {
      if (this.solved)
      {
        graphics.setColor(255, 255, 0);
        // Unused time times ten: solved at 300 ticks gives (900 - 300) * 10 = 6000.
        this.bonusScore = ((this.timeLimit - this.ticks) * 10);
        if (this.timer != null)
          this.timer.cancel();
        graphics.drawImage(this.gameOverImage, this.canvas.centerX, this.canvas.centerY, Graphics.HCENTER | Graphics.VCENTER);
        graphics.drawString("" + this.bonusScore, this.screenWidth / 2 - 65, this.screenHeight / 2 - 90, Graphics.BOTTOM | Graphics.HCENTER);
        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        return;
      }
      graphics.setColor(150,190,225);
      graphics.fillRect(0, 0, this.canvas.getWidth(), this.canvas.getHeight());
      graphics.setColor(0,0,128);
      drawBoard(graphics);
      graphics.setColor(0,0,128);
      graphics.drawString(this.message, this.boardX, this.boardY, Graphics.TOP | Graphics.LEFT);
      graphics.drawString("Time: " + this.minutes + ":" + this.seconds, 0, 0, Graphics.TOP | Graphics.LEFT);
      graphics.drawString("TimeOut:15: 00", 100, 0, Graphics.TOP | Graphics.LEFT);
    }
  }

  public final PuzzleTile getTile(int index)
  {
    return this.tiles[index];
  }

  private void drawBoard(Graphics graphics)
  {
    graphics.setColor(150,190,225);
    graphics.fillRect(this.boardX, this.boardY, this.boardWidth, this.boardHeight);
    graphics.drawRect(this.boardX, this.boardY, this.boardWidth, this.boardHeight);
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    graphics.setFont(font);
    for (int i = 0; i < this.tiles.length; i++)
      this.tiles[i].draw(graphics, i);
    graphics.setColor(0,0,128);
    graphics.fillRect(0, this.canvas.screenHeight - this.canvas.fontHeight, this.canvas.screenWidth, this.canvas.fontHeight);
    graphics.setColor(185,185,255);
    graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
    graphics.drawString(this.resetLabel, this.canvas.screenWidth - this.resetLabel.length() * this.canvas.font.charWidth('M') + 17, this.canvas.screenHeight - this.canvas.fontHeight, Graphics.TOP | Graphics.LEFT);
    graphics.drawString(this.menuLabel, 2, this.canvas.screenHeight - this.canvas.fontHeight + 1, Graphics.TOP | Graphics.LEFT);
  }

   /**
    * Direction 1 is the slot left of the blank, 2 above, 3 right, 4 below; -1 means off the board.
    */
   private int neighborIndex(int direction)
  {
    int neighbor = -1;
    int lastIndex = this.tileCount - 1;
    switch (direction)
    {
    case 1:
      // With 4 columns a blank at slot 8 is in column 0, so it has no left neighbour.
      if (this.emptyIndex % this.columns == 0)
        neighbor = -1;
      else
        neighbor = this.emptyIndex - 1;
      break;
    case 2:
      neighbor = this.emptyIndex - this.columns;
      if (neighbor < 0)
        neighbor = -1;
      break;
    case 3:
      neighbor = this.emptyIndex + 1;
      // A right neighbour landing on a multiple of columns has wrapped to the next row: blank 3
      // gives 4, which is rejected.
      if (neighbor % this.columns == 0)
        neighbor = -1;
      break;
    case 4:
      neighbor = this.emptyIndex + this.columns;
      if (neighbor > lastIndex)
        neighbor = -1;
      break;
    }
    return neighbor;
  }

   /**
    * Callers pass (neighbour, emptyIndex), so the tile moves into the blank's slot and the blank
    * takes the neighbour's.
    */
   private int swapTiles(int from, int to)
  {
    PuzzleTile first = this.tiles[from];
    PuzzleTile second = this.tiles[to];
    this.tiles[to] = first;
    this.tiles[from] = second;
    this.emptyIndex = from;
    return 1;
  }

  /**
   * Returns 0 when the move leaves the board, 1 after a swap.
   */
  private int tryMove(int direction)
  {
    int neighbor = neighborIndex(direction);
    if (neighbor == -1)
      return 0;
    swapTiles(neighbor, this.emptyIndex);
    // Only play state checks for a win and repaints, so shuffling can't end the game.
    if (this.state == 1)
      if (isSolved())
      {
        this.state = 2;
        this.solved = true;
        this.canvas.repaint();
      }
      else
      {
        this.canvas.repaint();
      }
    return 1;
  }

  private boolean isSolved()
  {
    for (int i = 0; i < this.tileCount; i++)
      if (this.tiles[i].homeIndex != i)
        return false;
    return true;
  }

  /**
   * Maps a random int to 1 through bound, the range of the direction codes.
   */
  private int randomInt(int bound)
  {
    return Math.abs(this.random.nextInt()) % bound + 1;
  }

  /**
   * The shuffle makes only legal moves from the current layout, so the result can always be
   * solved. The clock is reset after it.
   */
  private void startGame(int shuffleMoves)
  {
    this.state = 0;
    for (int i = 0; i < shuffleMoves; i++)
      tryMove(randomInt(4));
    this.state = 1;
    this.ticks = 0;
    this.minutes = (this.seconds = 0);
    // A cancelled Timer can't be rescheduled, so the old one is stopped and a new one built,
    // leaving one ticking.
    if (this.timer != null)
      this.timer.cancel();
    this.timer = null;
    this.tickTask = new TimerTask(){
		public final void run()
		{
		  // The clock holds while the canvas has hasSavedGame set.
		  if (SequenceGame.this.canvas.hasSavedGame)
		    return;
		  SequenceGame.this.ticks+=1;
		  SequenceGame.this.seconds+=1;
		  if (SequenceGame.this.seconds >= 60)
		  {
		    SequenceGame.this.seconds = 0;
		    SequenceGame.this.minutes+=1;
		  }
		  SequenceGame.this.canvas.repaint();
		}
	      };
    this.timer = new Timer();
    // The first tick comes one second after start, then one every second.
    this.timer.schedule(this.tickTask, 1000L, 1000L);
  }

  public final void handleKey(int key)
  {
    // FIRE restarts only from the solved or timed-out screens. startGame resets ticks and state
    // before solved is cleared.
    if ((this.solved) && (key == Canvas.FIRE))
    {
      this.ticks = 0;
      startGame(40);
      this.solved = false;
      this.canvas.repaint();
    }
    else if ((this.ticks >= this.timeLimit) && (key == Canvas.FIRE))
    {
      startGame(40);
      this.ticks = 0;
      this.canvas.repaint();
    }
    else
    {
      // Moves, reshuffle and the -6 key act only in play state.
      if (this.state != 1)
        return;
      try
      {
        // Each key moves the neighbour on the opposite side into the empty cell. UP pulls the tile
        // below it up, RIGHT the left tile right, LEFT the right tile left, and DOWN the upper tile
        // down. -7 reshuffles, and -6 sets the canvas screenState to 0.
        switch (key)
        {
        case Canvas.UP:
          tryMove(4);
          break;
        case Canvas.RIGHT:
          tryMove(1);
          break;
        case Canvas.LEFT:
          tryMove(3);
          break;
        case Canvas.DOWN:
          tryMove(2);
          break;
        case -7:
          startGame(40);
          break;
        case -6:
          this.canvas.screenState = 0;
          break;
        }
      }
      catch (Exception e)
      {
        System.out.println(e);
      }
    }
    // Repaints after every key, whichever branch ran.
    this.canvas.repaint();
    afterKey(key);
  }

  private void afterKey(int key)
  {
    if (this.state != 1)
      return;
  }
}
