import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EdgeMoveTest {
    @Test
    public void aKeyThatWouldPullATileFromBeyondAnEdgeLeavesTheBoardAlone() {
        SequenceGame game = GameHost.play();
        // Tiles 1 and 2 change places, so no walk of the gap can solve the board and end the game.
        int one = 0, two = 0;
        // Finds the slots that hold the tiles whose home slots are 0 and 1.
        for (int i = 0; i < 16; i++) {
            if (game.tiles[i].homeIndex == 0)
                one = i;
            if (game.tiles[i].homeIndex == 1)
                two = i;
        }
        PuzzleTile tile = game.tiles[one];
        game.tiles[one] = game.tiles[two];
        game.tiles[two] = tile;
        // Each key walks the gap the other way until it stands on that edge.
        int[][] keysAndEdges = { { GameHost.RIGHT, 0 }, { GameHost.DOWN, 0 }, { GameHost.LEFT, 3 }, { GameHost.UP, 3 } };
        for (int[] keyAndEdge : keysAndEdges) {
            // Each press moves the gap one step, so three presses reach the edge from any column
            // or row.
            for (int i = 0; i < 3; i++)
                GameHost.press(keyAndEdge[0]);
            boolean rows = keyAndEdge[0] == GameHost.UP || keyAndEdge[0] == GameHost.DOWN;
            int gap = game.emptyIndex;
            // On the 4 x 4 board, index / 4 is the row and index % 4 the column; for example,
            // index 13 is row 3, column 1.
            assertEquals(keyAndEdge[1], rows ? gap / 4 : gap % 4);
            // The clone copies the references, so the same tile objects are compared in the same
            // order.
            PuzzleTile[] before = game.tiles.clone();
            GameHost.press(keyAndEdge[0]);
            assertEquals(gap, game.emptyIndex);
            assertArrayEquals(before, game.tiles);
        }
        // The edge presses ended nothing; state 1 is the running state, the same one a reset
        // gives.
        assertEquals(1, game.state);
    }
}
