/*
 * Checks that a new game deals tiles 1 to 15 and one empty tile, runs the clock, and slides a
 * neighbour into the gap on an arrow.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

public class PlayTest {
    @Test
    public void startShufflesTheTilesRunsTheClockAndArrowsSlideATileIntoTheGap() {
        SequenceGame game = GameHost.play();
        assertEquals(5, MenuCanvas.instance.screenState);
        String[] labels = new String[16];
        for (int i = 0; i < 16; i++)
            labels[i] = game.tiles[i].label;
        assertEquals("", labels[game.emptyIndex]);
        // Sorts by number, with "0" in front so the empty label parses as 0 and sorts first.
        Arrays.sort(labels, (a, b) -> Integer.parseInt("0" + a) - Integer.parseInt("0" + b));
        assertArrayEquals(new String[] { "", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13",
                "14", "15" }, labels);
        GameHost.waitFor(() -> game.ticks >= 1 && game.seconds >= 1, 3000);

        // LEFT pulls the tile right of the gap into it, RIGHT the tile on its left.
        int gap = game.emptyIndex;
        // Column 3 has no right neighbour: for gap 7 the tile comes from 6 by RIGHT, and for gap 5
        // it comes from 6 by LEFT.
        int from = gap % 4 == 3 ? gap - 1 : gap + 1;
        PuzzleTile tile = game.tiles[from];
        GameHost.press(gap % 4 == 3 ? GameHost.RIGHT : GameHost.LEFT);
        assertSame(tile, game.tiles[gap]);
        assertEquals(from, game.emptyIndex);
    }
}
