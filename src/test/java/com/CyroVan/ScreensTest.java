/*
 * Robolectric tests that start each of the three screens the way a launcher would, press their
 * buttons and check the dialer intent each press sends. The `launch` helper finds the screen's
 * MAIN/LAUNCHER entry in the package manager and builds the activity from it. The `dialed` helpers
 * click a view, take the next started intent from the activity's shadow, and return its data
 * string after checking that the action is DIAL.
 */
package com.CyroVan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Nine button ids, in the same order as the amounts passed to assertPackages, which indexes
     * its varargs by position and so needs at least nine amounts.
     */
    private static final int[] P = {R.id.p1, R.id.p2, R.id.p3, R.id.p4, R.id.p5, R.id.p6, R.id.p7, R.id.p8, R.id.p9};

    private static PackageManager packageManager() {
        return RuntimeEnvironment.getApplication().getPackageManager();
    }

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private static List<ResolveInfo> launcherEntries() {
        return packageManager().queryIntentActivities(launcherIntent(), 0);
    }

    /** Starts the screen as the launcher does: through its MAIN/LAUNCHER entry in the manifest. */
    private static Activity launch(Class<? extends Activity> screen) {
        // Entries are matched by fully qualified class name, so a screen that is missing from the
        // manifest fails here instead of being started directly.
        for (ResolveInfo entry : launcherEntries()) {
            if (entry.activityInfo.name.equals(screen.getName())) {
                Intent start = launcherIntent().setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
                // setup() runs the lifecycle through resume, so the layout is attached and its
                // views can be shown and clicked.
                return Robolectric.buildActivity(screen, start).setup().get();
            }
        }
        throw new AssertionError("no launcher entry for " + screen.getName());
    }

    private static String dialed(Activity screen, View button) {
        button.performClick();
        return dialed(screen);
    }

    private static String dialed(Activity screen) {
        // Each call takes one recorded start from the queue, so every click must be followed by
        // exactly one read.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getDataString();
    }

    private static String dialedByText(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Text matching can hit more than one view, so the count must be exactly one before
        // clicking, or an unexpected view could be pressed.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        return dialed(screen, found.get(0));
    }

    @Test
    public void eachScreenStartsFromItsOwnLauncherEntry() {
        List<String> labels = new ArrayList<>();
        for (ResolveInfo entry : launcherEntries()) {
            labels.add(entry.activityInfo.name + "=" + entry.loadLabel(packageManager()));
        }
        // Natural string order makes the comparison independent of the order the package manager
        // returns entries in.
        labels.sort(null);
        assertEquals(List.of("com.CyroVan.hormuud=Hormuud", "com.CyroVan.somnet=Somnet", "com.CyroVan.somtel=Somtel"), labels);
        for (Class<? extends Activity> screen : List.of(hormuud.class, somnet.class, somtel.class)) {
            Activity started = launch(screen);
            assertEquals(screen, started.getClass());
            assertTrue(started.findViewById(R.id.p9).isShown());
        }
    }

    private static void assertPackages(Class<? extends Activity> screen, String num, String... amounts) {
        Activity started = launch(screen);
        for (int i = 0; i < P.length; i++) {
            // For example, on the first screen with i=0 the expected string is
            // tel:*799*12345678*5%23, with '#' shown as %23.
            assertEquals("tel:*799*" + num + "*" + amounts[i] + "%23", dialed(started, started.findViewById(P[i])));
        }
    }

    @Test
    public void packageButtonsOpenTheDialerWithTheUssdPaymentCode() {
        assertPackages(hormuud.class, "12345678", "5", "9", "14", "18", "27", "45", "50", "54", "81");
        assertPackages(somnet.class, "87654321", "1", "2", "3", "5", "10", "20", "30", "40", "50");
        assertPackages(somtel.class, "87654321", "1", "2", "3", "5", "10", "20", "40", "50", "60");
    }

    @Test
    public void aViewThatIsNoPackageButtonDialsAmountZero() {
        hormuud screen = (hormuud) launch(hormuud.class);
        // A new View has no id that matches any package button, and the test expects amount 0 for
        // it.
        screen.getdata_money(new View(screen));
        assertEquals("tel:*799*12345678*0%23", dialed(screen));
    }

    @Test
    public void contactButtonsDialTheOperatorsContactLine() {
        Activity hormuud = launch(hormuud.class);
        assertEquals("tel:0610000001", dialedByText(hormuud, "Call 1"));
        assertEquals("tel:0610000002", dialedByText(hormuud, "Call 2"));
        // The other two screens are expected to dial the same contact number.
        assertEquals("tel:0610000003", dialedByText(launch(somnet.class), "Call"));
        assertEquals("tel:0610000003", dialedByText(launch(somtel.class), "Call"));
    }
}
