/*
 * Reads steps from the tap property, finds each target by its label in the window in front, and
 * either types into it or sends a synthetic touch at its centre. After each step both the main
 * looper and real time advance so network replies can land. Any activity the screen started is
 * then built with that intent and becomes the current screen; if the screen finished instead, the
 * run ends. show and print walk the visible view tree and print one indented line per labelled
 * view.
 */
package id.indi.lazismu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here: LazisMu, the launcher, and prints what its
 * screen shows. Then it follows -Dtap, comma-separated steps: a text, hint or description taps
 * that view; "hint=amount" types the amount into the field with that hint. After each step it
 * prints the screen or dialog in front. The README's start command runs it; it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class Start {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(LazisMu.class).setup().get();
        show(screen);
        // An unset property gives one empty step, which is skipped.
        for (String step : System.getProperty("tap", "").split(",")) {
            if (step.trim().isEmpty()) continue;
            System.out.println("-- " + step.trim());
            // The limit of 2 keeps any further "=" as part of the typed amount.
            String[] typed = step.trim().split("=", 2);
            // find returns null when nothing matches, and using that view then throws a
            // NullPointerException.
            View view = find(front(screen), typed[0]);
            if (typed.length == 2) {
                ((EditText) view).setText(typed[1]);
            } else {
                tap(view);
            }
            settle();
            // One started intent is taken per step, and later steps act on the new screen; the old
            // one is left as it is.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                settle();
            } else if (screen.isFinishing()) {
                System.out.println("(" + screen.getClass().getSimpleName() + " closed)");
                return;
            }
            show(screen);
        }
    }

    /** The window in front: the dialog showing, else the screen. */
    private static View front(Activity screen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog counts only while it is showing, so a dismissed one falls back to the
        // screen.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
    }

    /** A finger down and up on the middle of the view. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's centre in window coordinates, which is what dispatch from the root view
        // expects.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sending to the root lets normal touch dispatch choose the target; the up event is
        // stamped 50 ms after the down.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Gives the main thread two seconds to take in what the network sends. */
    private static void settle() throws InterruptedException {
        // Each of the 40 rounds advances the looper clock 50 ms and then really sleeps 50 ms, so
        // work posted from background threads during a sleep runs in the next round.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static View find(View view, String name) {
        // A view matches on its label, or, for any text view, on its hint. The search goes depth
        // first in child order, so the first match found wins. String.valueOf turns a missing hint
        // into "null".
        if (name.equals(label(view)) || view instanceof TextView && name.contentEquals(String.valueOf(((TextView) view).getHint()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Gives both the printed line and the name a view is found by. A pager reports its page
     * counting from 1, a field reports its hint and text, and a web view reports its last URL.
     * Another text view reports non-empty text; any other view reports its content description, or
     * null when it has none.
     */
    private static String label(View view) {
        if (view instanceof ViewPager) {
            return "page " + (((ViewPager) view).getCurrentItem() + 1) + " of " + ((ViewPager) view).getAdapter().getCount();
        }
        // This comes before the general TextView case because an EditText is a TextView.
        if (view instanceof EditText) return ((EditText) view).getHint() + ": " + ((EditText) view).getText();
        if (view instanceof WebView) return shadowOf((WebView) view).getLastLoadedUrl();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) return ((TextView) view).getText().toString();
        return view.getContentDescription() == null ? null : view.getContentDescription().toString();
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(front(screen), "");
        // The toast is read and then reset, so each toast is printed only once.
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String label = label(view);
        if (label != null) System.out.println(indent + view.getClass().getSimpleName() + ": " + label);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
