import static org.junit.Assert.assertEquals;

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
        GameHost.press('2');
        assertEquals(3, canvas.screenState);
        GameHost.press('8', '8');
        assertEquals(0, canvas.screenState);
        GameHost.press('2');
        assertEquals(4, canvas.screenState);
    }
}
