import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class MenuTest {
    @Test
    public void arrowsAndNumberKeysMoveTheHighlightAndWrapAtBothEnds() {
        MenuCanvas canvas = GameHost.menu();
        int[] down = { 1, 2, 3, 4, 0 };
        for (int row : down) {
            GameHost.press(GameHost.DOWN);
            assertEquals(row, canvas.screenState);
        }
        GameHost.press(GameHost.UP);
        assertEquals(4, canvas.screenState);
        // '2' moves up and '8' moves down, like the arrows.
        GameHost.press('2');
        assertEquals(3, canvas.screenState);
        GameHost.press('8', '8');
        // From row 3, two presses down wrap past row 4 to row 0.
        assertEquals(0, canvas.screenState);
        GameHost.press('2');
        assertEquals(4, canvas.screenState);

        // The menu keys leave a dialog or a text screen as it is.
        GameHost.press(GameHost.FIRE, '2', GameHost.UP);
        assertEquals(105, canvas.screenState);
        GameHost.press('8', GameHost.DOWN);
        assertEquals(105, canvas.screenState);
        GameHost.press(GameHost.RIGHT_SOFT, GameHost.DOWN, GameHost.DOWN, GameHost.FIRE, '2');
        assertEquals(85, canvas.screenState);
        GameHost.press('8');
        assertEquals(85, canvas.screenState);

        // The menu font steps past a digit or a lowercase letter that it has no glyph for.
        canvas.fontRenderer.drawText(canvas.fontBlueImage, Image.createImage(240, 20).getGraphics(), "SOUND 2 on", 0, 0, 0);
    }
}
