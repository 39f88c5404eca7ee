/*
 * Checks that menu row 3 opens the credits, state 85, and that the right softkey returns to that
 * row.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class AboutTest {
    @Test
    public void aboutRowOpensTheCreditsAndOkGoesBackToIt() {
        MenuCanvas canvas = GameHost.menu();
        // UP wraps row 0 to row 4, a second UP reaches row 3, and the left softkey selects it.
        GameHost.press(GameHost.UP, GameHost.UP, GameHost.LEFT_SOFT);
        assertEquals(85, canvas.screenState);
        assertTrue(canvas.textScreen.lines[0].startsWith("Mobile - "));
        // A newline in the text ends its line.
        assertTrue(Arrays.asList(canvas.textScreen.lines).contains("CREDITS: \n"));

        GameHost.press(GameHost.RIGHT_SOFT);
        assertEquals(3, canvas.screenState);
    }
}
