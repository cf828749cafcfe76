package cinfo.ludo.kingmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

// What the tests share: the stand-in servers, the app's settings, following the screens it starts, and tapping a view by its text.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @BeforeClass
    public static void servers() throws IOException {
        // Once per test class, before any test.
        StandInServer.start();
    }

    static SharedPreferences pref() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0);
    }

    // Opens the screen that the given one started last, as Android would.
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The next screen is the class the intent names, cast to whatever the caller expects.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start and resume, like a real launch.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void tap(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first match is tapped; with no view showing the text, get(0) throws.
        found.get(0).performClick();
    }

    // Runs the main looper until the condition holds, while background tasks finish.
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 200 rounds of 50 ms, about ten seconds, without failing; callers assert
        // afterwards.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
