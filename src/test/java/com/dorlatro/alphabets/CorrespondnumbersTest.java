/*
 * Robolectric tests that start the app's launcher activity, a Correspondnumbers quiz, and check it
 * only through its views. Each round shows three consecutive numbers in slots aa, bb and cc, with
 * one of them shown as "--", and three buttons offer choices. The helpers read the round back from
 * the screen: hiddenSlot finds the "--", first rebuilds the lowest number and checks the shown
 * ones, and choice picks a right or wrong button. Sound checks go through the Robolectric shadow
 * of the activity's SoundClass pool.
 */
package com.dorlatro.alphabets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CorrespondnumbersTest {
    private ActivityController<? extends Activity> controller;
    private Correspondnumbers quiz;
    private TextView[] slots;
    private Button[] choices;

    @Before
    public void start() throws Exception {
        // The cast fails if the activity the manifest names as launcher is not Correspondnumbers.
        controller = Start.launch();
        quiz = (Correspondnumbers) controller.get();
        slots = new TextView[]{quiz.findViewById(R.id.aa), quiz.findViewById(R.id.bb), quiz.findViewById(R.id.cc)};
        choices = new Button[]{quiz.findViewById(R.id.choix1), quiz.findViewById(R.id.choix2), quiz.findViewById(R.id.choix3)};
    }

    private int hiddenSlot() {
        for (int slot = 0; slot < 3; slot++) if (slots[slot].getText().toString().equals("--")) return slot;
        throw new AssertionError("no hidden slot");
    }

    /** The first of the three numbers; the two shown must follow on from it. */
    private int first() {
        // If slot 0 is hidden, slot 1 shows first + 1, so 1 is taken off; otherwise slot 0 shows
        // first itself. E.g. "--", "5", "6" gives at = 0 and first = 4.
        int at = hiddenSlot(), first = Integer.parseInt(slots[at == 0 ? 1 : 0].getText().toString()) - (at == 0 ? 1 : 0);
        // Each shown slot must hold first plus its index. first + slot is added as ints before the
        // concatenation with "".
        for (int slot = 0; slot < 3; slot++) if (slot != at) assertEquals(first + slot + "", slots[slot].getText().toString());
        return first;
    }

    private Button choice(boolean right) {
        // E.g. first 4 with slot 2 hidden gives "6"; first() also runs its own assertions.
        String hidden = first() + hiddenSlot() + "";
        // With right false, this returns the first button whose text is not the hidden number.
        for (Button choice : choices) if (choice.getText().toString().equals(hidden) == right) return choice;
        throw new AssertionError("no such choice");
    }

    private int background(View view) {
        // Robolectric records the resource each drawable came from, which tells the plain, right
        // and wrong button backgrounds apart.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private boolean played(int sound) {
        // The shadow pool never finishes a load by itself. Marking the resource loaded fires
        // SoundClass's listener, which then plays it.
        shadowOf(quiz.sou.pool).notifyResourceLoaded(sound, true);
        return shadowOf(quiz.sou.pool).wasResourcePlayed(sound);
    }

    @Test
    public void startShowsTheQuizScreen() {
        for (int id : new int[]{R.id.array, R.id.info, R.id.lettreviewnext}) assertTrue(quiz.findViewById(id) instanceof ImageView);
        for (Button choice : choices) assertEquals(R.drawable.orangin2, background(choice));
        assertEquals(View.GONE, quiz.findViewById(R.id.lettreviewnext).getVisibility());
        assertTrue(quiz.findViewById(R.id.container_ads) instanceof LinearLayout);
    }

    @Test
    public void eachRoundHidesOneOfThreeConsecutiveNumbersAmongThreeDifferentChoices() {
        Set<Integer> hiddenSlots = new HashSet<>();
        // Many rounds are run so that every slot is very likely to be hidden at least once, as the
        // final assertion requires.
        for (int round = 0; round < 200; round++) {
            quiz.findAlphabet();
            int slot = hiddenSlot(), first = first(), hidden = first + slot;
            hiddenSlots.add(slot);
            // All three numbers lie within 1 to 15, so first ranges from 1 to 13.
            assertTrue(first >= 1 && first + 2 <= 15);
            Set<Integer> offered = new HashSet<>();
            for (Button choice : choices) {
                int number = Integer.parseInt(choice.getText().toString());
                assertTrue(number >= 1 && number <= 15);
                // A wrong choice may not be any of the three consecutive numbers, shown or hidden.
                assertTrue(number + " is on screen", number == hidden || number < first || number > first + 2);
                offered.add(number);
            }
            // Three distinct values including the hidden one means exactly two wrong choices.
            assertEquals(3, offered.size());
            assertTrue(offered.contains(hidden));
        }
        assertEquals(3, hiddenSlots.size());
    }

    @Test
    public void rightPickShowsTheNumberShakesPlaysAndOffersNext() {
        int slot = hiddenSlot();
        Button right = choice(true);
        right.performClick();
        assertEquals(right.getText(), slots[slot].getText().toString());
        assertEquals(R.drawable.orangin_juste, background(right));
        // Identity check against the activity's shake animation object.
        assertSame(quiz.shake, right.getAnimation());
        assertTrue(played(R.raw.sound_correct));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.lettreviewnext).getVisibility());
    }

    @Test
    public void wrongPickChangesNothingElseAndThePlayerCanPickAgain() {
        int slot = hiddenSlot();
        Button wrong = choice(false);
        wrong.performClick();
        assertEquals(R.drawable.orangin_faill, background(wrong));
        assertTrue(played(R.raw.sound_incorect));
        assertEquals("--", slots[slot].getText().toString());
        assertEquals(View.GONE, quiz.findViewById(R.id.lettreviewnext).getVisibility());

        choice(true).performClick();
        assertTrue(played(R.raw.sound_correct));
        assertFalse(slots[slot].getText().toString().equals("--"));
    }

    @Test
    public void nextArrowIsLiveOnlyAfterARightPickAndStartsAFreshRound() {
        View next = quiz.findViewById(R.id.lettreviewnext);
        // performClick returns false when no click listener is attached, so before a right pick
        // the arrow has no listener at all.
        assertFalse(next.performClick());
        choice(false).performClick();
        choice(true).performClick();
        // It is true now only because a click listener has been attached.
        assertTrue(next.performClick());
        for (Button choice : choices) assertEquals(R.drawable.orangin2, background(choice));
        assertEquals(View.GONE, next.getVisibility());
        // Throws unless the fresh round again shows a "--" slot.
        hiddenSlot();
    }

    @Test
    public void backArrowClosesTheActivity() {
        quiz.findViewById(R.id.array).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void soundPlaysEveryTimeItIsCalled() {
        quiz.sou.playSound(R.raw.sound_correct);
        played(R.raw.sound_correct);
        quiz.sou.playSound(R.raw.sound_correct);
        assertEquals(2, shadowOf(quiz.sou.pool).getResourcePlaybacks(R.raw.sound_correct).size());
    }

    @Test
    public void bannerIsSizedToTheScreenAndFollowsTheActivity() {
        AdView banner = (AdView) ((LinearLayout) quiz.findViewById(R.id.container_ads)).getChildAt(0);
        DisplayMetrics metrics = quiz.getResources().getDisplayMetrics();
        // Banner width is the screen width in dp, pixels divided by density and truncated; e.g.
        // 1080 px at density 3 gives 360.
        assertEquals((int) (metrics.widthPixels / metrics.density), banner.getAdSize().getWidth());
        assertEquals(quiz.getString(R.string.admob_banner), banner.getAdUnitId());
        // isLoading holds while the banner has a request and is neither paused nor destroyed, so
        // these checks follow the activity pausing, resuming and destroying the banner.
        assertTrue(banner.isLoading());
        controller.pause();
        assertFalse(banner.isLoading());
        controller.resume();
        assertTrue(banner.isLoading());
        controller.pause().stop().destroy();
        assertFalse(banner.isLoading());
    }

    @Test
    public void everyResumeHidesTheSystemBars() {
        View decor = quiz.getWindow().getDecorView();
        // Sticky immersive mode: status and navigation bars hidden, with the layout drawn under
        // them.
        int immersive = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        assertEquals(immersive, decor.getSystemUiVisibility());
        // The flags are cleared first, so the check after the pause and resume cycle proves they
        // are set again, not left over from launch.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        controller.pause().resume();
        assertEquals(immersive, decor.getSystemUiVisibility());
    }
}
