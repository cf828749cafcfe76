/*
 * Walks through the app's screens one at a time with Robolectric: each test writes the shared
 * preferences a screen reads, taps its views and checks the preferences it writes and the activity
 * or service it starts. Together they follow the launch to the home screen, the menu choices,
 * colour and name setup, the result, the rules, the music and two stored counters.
 */
package cinfo.ludo.kingmaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cinfo.ludo.kingmaker.Creative_Ads.AdActivityFirst;
import cinfo.ludo.kingmaker.Creative_Ads.AdActivityLast;
import cinfo.ludo.kingmaker.Creative_Ads.GS_Config;
import cinfo.ludo.kingmaker.Creative_Ads.GS_Constant;
import cinfo.ludo.kingmaker.Creative_Ads.MyLocalAdsService;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class ScreensTest extends AppTest {
    // Also the README's start command: prints each screen that the launch reaches.
    @Test
    public void launchReachesTheHomeScreenAndAsksForContactsOnce() throws Exception {
        // The first launch requests a permission; the later build checks that a second launch does
        // not.
        Activity screen = Robolectric.buildActivity(New_Splashscreennew.class).setup().get();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        assertNotNull(shadowOf(screen).getLastRequestedPermission());
        // After two seconds the splash screen has started the music service and opened the logo
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MService_MusicService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
        screen = next(screen);
        System.out.println("screen: " + screen.getClass().getSimpleName());
        assertTrue(screen instanceof Creative_splashgamelogo);
        // Three seconds covers the logo screen's 2000 ms timer, which starts the ad service and
        // opens the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MyLocalAdsService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
        screen = next(screen);
        System.out.println("screen: " + screen.getClass().getSimpleName());
        assertTrue(screen instanceof AdActivityFirst);

        Activity again = Robolectric.buildActivity(New_Splashscreennew.class).setup().get();
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void homeButtonsOpenTheirScreensWithTheirType() throws Exception {
        AdActivityFirst home = Robolectric.buildActivity(AdActivityFirst.class).setup().get();
        String[] buttons = {"Multiplayer", "Play with computer", "Multiplayer with computer", "Tournament"};
        Class<?>[] screens = {NewMP_multiplayer.class, NewMP_multiplayer.class, NewMP_multiplayer.class, GDC_gettimedetails.class};
        // Button i saves type i: 0 multiplayer, 1 against the computer, 2 multiplayer with a
        // computer, 3 the tournament, which alone opens GDC_gettimedetails.
        for (int type = 0; type < 4; type++) {
            tap(home, buttons[type]);
            assertEquals(type, pref().getInt("type", -1));
            assertEquals(screens[type].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        tap(home, "Rules");
        assertEquals(New_rules.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Sound off saves sound 0 and ms 1 and stops the music; Sound on swaps both values and
        // starts it again.
        tap(home, "Sound off");
        assertEquals(0, pref().getInt("sound", -1));
        assertEquals(1, pref().getInt("ms", -1));
        assertEquals(MService_MusicService.class.getName(), shadowOf(home).getNextStoppedService().getComponent().getClassName());
        tap(home, "Sound on");
        assertEquals(1, pref().getInt("sound", -1));
        assertEquals(0, pref().getInt("ms", -1));
        assertEquals(MService_MusicService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());

        // Back from home opens the exit screen AdActivityLast rather than closing.
        home.onBackPressed();
        assertEquals(AdActivityLast.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void numberOfPlayersIsSavedAndSixIsHiddenBesideTheComputer() throws Exception {
        pref().edit().putInt("type", 2).commit();
        NewMP_multiplayer screen = Robolectric.buildActivity(NewMP_multiplayer.class).setup().get();
        // With type 2 one computer is added to the chosen count, so six people would need seven
        // colours; set6 is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.set6).getVisibility());
        screen.findViewById(R.id.set4).performClick();
        assertEquals(4, pref().getInt("no_of_player", 0));
        assertTrue(next(screen) instanceof Select_player_selectkukki);

        pref().edit().putInt("type", 0).commit();
        screen = Robolectric.buildActivity(NewMP_multiplayer.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.set6).getVisibility());
        tap(screen, "Close");
        assertTrue(screen.isFinishing());
    }

    // p1..p6 after a tap on a colour, for each type: 1 a person, 2 the computer.
    @Test
    public void tappedColourAndTheOnesAfterItTakePart() throws Exception {
        // E.g. the second case: type 1 makes one person, so tapping 6 makes p6 the person and p1
        // and p2 the two computers.
        int[][] cases = {
                // type, no_of_player, colour tapped, p1..p6
                {0, 3, 4, 0, 0, 0, 1, 1, 1},
                {1, 3, 6, 2, 2, 0, 0, 0, 1},
                {2, 2, 1, 1, 1, 2, 0, 0, 0},
        };
        for (int[] c : cases) {
            pref().edit().putInt("type", c[0]).putInt("no_of_player", c[1]).commit();
            Select_player_selectkukki screen = Robolectric.buildActivity(Select_player_selectkukki.class).setup().get();
            // Colour views are found by their tag, the colour number as text, which selectcolour
            // parses.
            screen.getWindow().getDecorView().findViewWithTag(String.valueOf(c[2])).performClick();
            for (int p = 1; p <= 6; p++) {
                assertEquals("p" + p, c[2 + p], pref().getInt("p" + p, -1));
            }
            assertTrue(next(screen) instanceof PDetails_playersdetail);
        }
    }

    @Test
    public void playerNamesAreSavedForThePeopleAndTheGameStarts() throws Exception {
        // Green and yellow are people and blue the computer, so only the people get a name field,
        // yellow prefilled with its default name.
        pref().edit().putInt("type", 2).putInt("p1", 1).putInt("p2", 2).putInt("p4", 1).commit();
        PDetails_playersdetail screen = Robolectric.buildActivity(PDetails_playersdetail.class).setup().get();
        EditText green = screen.findViewById(R.id.txtgreen);
        EditText yellow = screen.findViewById(R.id.txtyellow);
        assertEquals(View.VISIBLE, green.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.txtblue).getVisibility());
        assertEquals("Player 4", yellow.getText().toString());
        green.setText("Asha");
        yellow.setText("Ben");
        tap(screen, "Play");
        assertEquals("Asha", pref().getString("pn1", null));
        assertEquals("Ben", pref().getString("pn4", null));
        // No name is saved for the computer's colour.
        assertFalse(pref().contains("pn2"));
        assertTrue(screen.isFinishing());
        assertEquals(MACinfo_MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void winnerScreenShowsWinnerAndLastPlayer() {
        // The winner screen shows the wname and lname values that gameover saves.
        pref().edit().putString("wname", "Asha").putString("lname", "Computer").commit();
        New_winner screen = Robolectric.buildActivity(New_winner.class).setup().get();
        assertEquals("Asha", ((TextView) screen.findViewById(R.id.txtwinner)).getText().toString());
        assertEquals("Computer", ((TextView) screen.findViewById(R.id.txtloser)).getText().toString());
        tap(screen, "Play again");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rulesShowTheirTextAndClose() {
        New_rules screen = Robolectric.buildActivity(New_rules.class).setup().get();
        // Tapping the rule text proves it is on screen, since tap throws when no view has that
        // text.
        tap(screen, "Only a 6 brings a token out");
        tap(screen, "Close");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void musicLoopsWhileStartedAndStopsWhenStopped() {
        // Every data source gets empty media info, so the shadow MediaPlayer can prepare the music
        // without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ServiceController<MService_MusicService> service = Robolectric.buildService(MService_MusicService.class).create().startCommand(0, 1);
        MediaPlayer player = service.get().player;
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        // Destroying the service releases the player, which leaves it in the END state.
        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void rewardAndFlagAreStoredAndReadBack() {
        Activity context = Robolectric.buildActivity(Activity.class).get();
        // Each value is saved through the context and read back by the matching getter.
        GS_Config.setReward(context, 25);
        GS_Constant.setflage(context, 3);
        assertEquals(25, GS_Config.getReward(context));
        assertEquals(3, GS_Constant.getflage(context));
    }
}
