import javax.microedition.lcdui.Graphics;

public final class PuzzleTile
{
  private final SequenceGame board;
  public int homeIndex;
  public int hasPiece;
  public String label;

   /**
    * The column is index % columns, and x = boardX + column * boardWidth / columns. With 4
    * columns, index 6 is column 2.
    */
   private int screenX(int index)
  {
    return this.board.boardX + index % this.board.columns * this.board.boardWidth / this.board.columns;
  }

  private int screenY(int index)
  {
    // The row is index / columns. The multiply happens before the divide, so y stays on the same
    // grid as the trimmed board.
    return this.board.boardY + index / this.board.columns * this.board.boardHeight / this.board.rows;
  }

  public final void draw(Graphics graphics, int index)
  {
    int x = screenX(index);
    int y = screenY(index);
    if (this.hasPiece == 1)
    {
      graphics.setColor(0xFFFFFF);
      graphics.drawImage(this.board.pieceImage, x + this.board.imageWidth / 10 - 2, y + this.board.imageHeight / 10 - 2 - 5, Graphics.TOP | Graphics.LEFT);
    }  
    graphics.setColor(0,0,128);
    // drawBoard passes each tile its own slot, so this reads this tile's label, centred in the
    // tile.
    graphics.drawString(this.board.getTile(index).label, x + this.board.tileWidth / 2, y + this.board.tileHeight/4 - 5, Graphics.TOP | Graphics.HCENTER);
  }

  public PuzzleTile(SequenceGame board, String label, int homeIndex, int hasPiece)
  {
    this.board = board;
    this.label = label;
    this.homeIndex = homeIndex;
    this.hasPiece = hasPiece;
  }
}
