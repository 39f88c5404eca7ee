/*
 * Checks that the HELP row's text is wrapped to the 240 px screen width, runs past one screen,
 * scrolls one line per arrow and closes back to its row.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelpTest {
    @Test
    public void helpTextIsWrappedToTheScreenScrollsOneLineAndOkGoesBack() throws Exception {
        MenuCanvas canvas = GameHost.menu();
        GameHost.press(GameHost.DOWN, GameHost.DOWN, GameHost.FIRE);
        assertEquals(85, canvas.screenState);
        String[] lines = canvas.textScreen.lines;
        // lineCount and firstLine are static, so they are read with a null target.
        int count = (Integer) GameHost.field(TextScreen.class, null, "lineCount");
        StringBuilder text = new StringBuilder();
        // Only the first lineCount entries count as text.
        for (int i = 0; i < count; i++) {
            // 7 px a character within 240 - 19 px
            assertTrue(lines[i], lines[i].length() * 7 <= 221);
            text.append(lines[i]);
        }
        assertTrue(text.toString().startsWith("Dr. No's Sequence Maker game is where"));
        assertTrue(text.toString().endsWith(" Start the game \n\nGood Luck! "));
        // Longer than the 25 lines a 320 px screen shows, so it scrolls.
        assertTrue(count > 25);

        GameHost.press(GameHost.DOWN, GameHost.DOWN);
        assertEquals(2, GameHost.field(TextScreen.class, null, "firstLine"));
        GameHost.press(GameHost.UP, GameHost.UP, GameHost.UP);
        assertEquals(0, GameHost.field(TextScreen.class, null, "firstLine"));
        assertEquals(85, canvas.screenState);

        // The right softkey returns the menu to row 2, the HELP row.
        GameHost.press(GameHost.RIGHT_SOFT);
        assertEquals(2, canvas.screenState);
    }
}
