/*
 * Tests the rules in MACinfo_MainActivity: colours are set through the shared preferences, then
 * tests set turn and pos directly and call roll and move with chosen values in place of random
 * rolls.
 */
package cinfo.ludo.kingmaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GameTest extends AppTest {
    static MACinfo_MainActivity game(int type, int... players) {
        // timeto is ten minutes; onCreate runs nextturn, so turn is already the first present
        // colour.
        SharedPreferences.Editor editor = pref().edit().putInt("type", type).putInt("timeto", 600000);
        for (int i = 0; i < 6; i++) {
            editor.putInt("p" + (i + 1), players[i]);
        }
        editor.commit();
        return Robolectric.buildActivity(MACinfo_MainActivity.class).setup().get();
    }

    @Test
    public void computersPlayToAWinner() {
        MACinfo_MainActivity game = game(1, 0, 2, 0, 0, 2, 0);
        // Each idle advances a second, enough for a posted computer roll; both colours are named
        // Computer, so winner and last share the name.
        for (int i = 0; i < 5000 && !game.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(New_winner.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Computer", pref().getString("wname", null));
        assertEquals("Computer", pref().getString("lname", null));
    }

    @Test
    public void aPersonRollsByTappingTheDiceAndMovesByTappingAToken() {
        MACinfo_MainActivity game = game(0, 1, 1, 0, 0, 0, 0);
        game.findViewById(R.id.dice).performClick();
        assertTrue(game.dicetext.getText().toString().matches("[1-6]"));
        // The random roll may have passed the turn, so turn is reset and a 6 forced before tapping
        // token 2's yard spot.
        game.turn = 1;
        game.roll(6);
        float[] token = game.board.point(1, -1, 2);
        game.board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, token[0], token[1], 0));
        assertEquals(0, game.pos[1][2]);
    }

    @Test
    public void onlyASixBringsATokenOutAndGivesAnotherRoll() {
        MACinfo_MainActivity game = game(0, 1, 0, 1, 0, 0, 0);
        assertEquals(1, game.turn);
        game.roll(5);
        // Colour 2 is absent, so the turn skips to 3.
        assertEquals("no token can move: the turn passes", 3, game.turn);
        assertEquals(-1, game.pos[1][0]);
        game.roll(6);
        game.move(1);
        assertEquals(0, game.pos[3][1]);
        assertEquals(3, game.turn);
        game.roll(4);
        // A 4 cannot bring token 0 out, so move ignores it and the same roll still moves token 1
        // from 0 to 4.
        game.move(0);
        assertEquals("a token in the yard stays there", -1, game.pos[3][0]);
        game.move(1);
        assertEquals(4, game.pos[3][1]);
        assertEquals(1, game.turn);
    }

    @Test
    public void homeIsReachedOnlyWithTheExactCount() {
        MACinfo_MainActivity game = game(0, 1, 1, 0, 0, 0, 0);
        game.pos[1] = new int[]{80, 83, 83, 83};
        game.roll(4);
        // 80 + 4 exceeds 83, so nothing moves and the turn passes.
        assertEquals(80, game.pos[1][0]);
        assertEquals(2, game.turn);
        game.roll(1);
        assertEquals("blue can't move either", 1, game.turn);
        game.roll(3);
        game.move(0);
        assertTrue(game.isFinishing());
        assertEquals("Player 1", pref().getString("wname", null));
    }

    @Test
    public void aCaptureSendsATokenToItsYardButNotOnAnEntrySquare() {
        MACinfo_MainActivity game = game(0, 1, 1, 0, 0, 0, 0);
        game.pos[1] = new int[]{3, 10, -1, -1};
        game.pos[2] = new int[]{70, 0, -1, -1}; // squares 5 and 13, blue's entry
        game.roll(2);
        game.move(0);
        assertEquals(-1, game.pos[2][0]);
        // The capture passed the turn to blue; green's token at 10 plus 3 reaches square 13,
        // blue's entry, where no capture happens.
        game.turn = 1;
        game.roll(3);
        game.move(1);
        assertEquals(0, game.pos[2][1]);
    }

    @Test
    public void theComputerCapturesElseBringsOutElseMovesItsFurthestToken() {
        MACinfo_MainActivity game = game(0, 2, 1, 0, 0, 0, 0);
        game.pos[1] = new int[]{20, 8, -1, -1};
        game.pos[2] = new int[]{1, -1, -1, -1}; // square 14
        // Token 1 reaches 14 and captures; the second six brings token 2 out; with the yard
        // emptied by setting token 3 to 83, the third moves the furthest token from 20 to 26.
        game.roll(6);
        assertEquals(14, game.pos[1][1]);
        assertEquals(-1, game.pos[2][0]);
        game.roll(6);
        assertEquals(0, game.pos[1][2]);
        game.pos[1][3] = 83;
        game.roll(6);
        assertEquals(26, game.pos[1][0]);
    }

    @Test
    public void aTournamentGameWonInTimeOpensTheResult() {
        MACinfo_MainActivity game = game(3, 1, 2, 2, 2, 2, 2);
        game.pos[1] = new int[]{83, 83, 83, 82};
        // Idling five seconds advances uptime, so wtime is at least 5000 ms; no computer roll is
        // due while colour 1 waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        game.roll(1);
        game.move(3);
        assertEquals(1, pref().getInt("winner", -1));
        assertTrue(pref().getInt("wtime", -1) >= 5000);
        Intent result = shadowOf(game).getNextStartedActivity();
        assertEquals(FWCinfo_finalwinner.class.getName(), result.getComponent().getClassName());
    }
}
