/*
 * Tests the screens that talk to a server, namely the tournament, its result and the exit screen's
 * app grid, against the local server that AppTest starts, waiting for their background work with
 * waitFor.
 */
package cinfo.ludo.kingmaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cinfo.ludo.kingmaker.Creative_Ads.AdActivityFirst;
import cinfo.ludo.kingmaker.Creative_Ads.AdActivityLast;
import cinfo.ludo.kingmaker.Creative_Ads.MyLocalAdsService;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import server.StandInServer;

public class ServersTest extends AppTest {
    @Before
    public void noCachedAds() {
        // Empties the ad list kept through the static AdData methods, so no test sees ads fetched
        // by an earlier one.
        MyLocalAdsService.AdData.setArrAdDataExit(new ArrayList<>());
    }

    @Test
    public void tournamentShowsTheTimeToBeatAndPlaysAgainstFiveComputers() throws Exception {
        pref().edit().putInt("ID", 7).commit();
        AdActivityFirst home = Robolectric.buildActivity(AdActivityFirst.class).setup().get();
        tap(home, "Tournament");
        GDC_gettimedetails screen = next(home);
        TextView time = screen.findViewById(R.id.timmereinner);
        // The time shows once the server reply arrives; it must match timeto formatted as
        // hours:minutes:seconds, like the game's clock.
        waitFor(() -> time.getText().length() > 0);
        int timeto = pref().getInt("timeto", 0); // ten minutes, or the best time posted today
        assertTrue(timeto > 0);
        assertEquals(String.format("%02d:%02d:%02d", timeto / 3600000, timeto / 60000 % 60, timeto / 1000 % 60), time.getText().toString());
        assertEquals("0", ((TextView) screen.findViewById(R.id.usercoins)).getText().toString());
        // Play makes colour 1 a person and colour 6 a computer, and the game opens with type 3.
        tap(screen, "Play");
        assertEquals(1, pref().getInt("p1", 0));
        assertEquals(2, pref().getInt("p6", 0));
        MACinfo_MainActivity game = next(screen);
        assertEquals(3, game.type);
    }

    @Test
    public void resultPostsYourTimeAndShowsTheWinners() throws Exception {
        // A win in 100000 ms by user 42 is posted, and today's entry comes back as 42 with
        // 00:01:40.
        pref().edit().putInt("ID", 42).putInt("winner", 1).putInt("wtime", 100000).commit();
        FWCinfo_finalwinner screen = Robolectric.buildActivity(FWCinfo_finalwinner.class).setup().get();
        TextView today = screen.findViewById(R.id.todaydata);
        waitFor(() -> today.getText().length() > 0);
        assertEquals("42\n(00:01:40)", today.getText().toString());
        assertEquals("\n(00:00:00)", ((TextView) screen.findViewById(R.id.winnerdata)).getText().toString());
    }

    @Test
    public void withoutTheServerTheTournamentClosesAndTheResultShowsNoWinners() throws Exception {
        // With the server down the tournament screen closes itself, and the result screen drops
        // its progress dialog and hides today's entry; finally restarts the server for later
        // tests.
        StandInServer.stop();
        try {
            GDC_gettimedetails tournament = Robolectric.buildActivity(GDC_gettimedetails.class).setup().get();
            waitFor(tournament::isFinishing);
            assertTrue(tournament.isFinishing());
            FWCinfo_finalwinner result = Robolectric.buildActivity(FWCinfo_finalwinner.class).setup().get();
            waitFor(() -> !result.pd.isShowing());
            assertFalse(result.pd.isShowing());
            assertEquals(View.INVISIBLE, result.findViewById(R.id.todaydata).getVisibility());
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void exitScreenFetchesTheAppGridAndOpensTheStorePage() throws Exception {
        AdActivityLast screen = Robolectric.buildActivity(AdActivityLast.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.ad_inter_recycle_view);
        waitFor(() -> grid.getChildCount() > 0);
        // The grid holds the four apps the server lists; tapping one opens its store page.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("Snakes and Ladders", ((TextView) grid.getChildAt(0).findViewById(R.id.appname)).getText().toString());
        grid.getChildAt(1).performClick();
        assertEquals("market://details?id=cinfo.chess.master", shadowOf(screen).getNextStartedActivity().getDataString());

        // No returns to the home screen; Yes, on a fresh exit screen, opens the device home
        // screen.
        tap(screen, "No");
        assertTrue(next(screen) instanceof AdActivityFirst);
        screen = Robolectric.buildActivity(AdActivityLast.class).setup().get();
        tap(screen, "Yes");
        assertTrue(shadowOf(screen).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void adServiceFillsTheListThatTheExitScreenShows() throws Exception {
        Robolectric.buildService(MyLocalAdsService.class).create().startCommand(0, 1);
        // The service fetches the list in the background; the exit screen built afterwards shows
        // its four apps.
        waitFor(() -> MyLocalAdsService.AdData.getArrAdDataExit().size() > 0);
        assertEquals(4, MyLocalAdsService.AdData.getArrAdDataExit().size());
        AdActivityLast screen = Robolectric.buildActivity(AdActivityLast.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.ad_inter_recycle_view);
        assertEquals(4, grid.getAdapter().getItemCount());
    }
}
