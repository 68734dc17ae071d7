/*
 * Checks the home screen LazisMu and the about-us screen by building each activity and driving the
 * paused main looper with simulated time. The slider test advances ten simulated seconds at a
 * time, stepping the auto-advancing pager and its dot tabs. The menu test walks the two-column
 * grid, waits in real time for each icon, and then clicks both the row's image and its card.
 */
package id.indi.lazismu;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 to 4: the slider, the menu grid, the info button and the about-us screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LazisMuTest {

    private static void tenSecondsPass() {
        // Advances the main looper's clock so that delayed posts due in that span run; no real
        // time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void sliderMovesEveryTenSecondsWrapsAndFollowsASwipe() {
        ActivityController<LazisMu> controller = Robolectric.buildActivity(LazisMu.class).setup();
        LazisMu activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.main_pager);
        TabLayout dots = activity.findViewById(R.id.main_tab_layout);
        // Seven banners, each with its own dot tab.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(7, dots.getTabCount());

        // The pager starts at index 1 and steps once per ten seconds; after index 6 it wraps to 0.
        assertEquals(1, pager.getCurrentItem());
        for (int page = 2; page <= 6; page++) {
            tenSecondsPass();
            assertEquals(page, pager.getCurrentItem());
            assertEquals(page, dots.getSelectedTabPosition());
        }
        tenSecondsPass();
        assertEquals(0, pager.getCurrentItem());

        // After a manual jump to 3 the timer carries on from there, to 4.
        pager.setCurrentItem(3);
        tenSecondsPass();
        assertEquals(4, pager.getCurrentItem());

        // Closed, the screen's slider stops.
        controller.pause().stop().destroy();
        tenSecondsPass();
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void menuEntriesShowIconsAndOpenTheirScreensFromImageAndCard() throws InterruptedException {
        LazisMu activity = Robolectric.buildActivity(LazisMu.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view1);
        // Two columns; each row is scrolled to before the lookup so that its view holder exists.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        String[] titles = {"Kabar", "Produk", "Zakat", "Kalkulator Zakat", "Donasi", "Tentang Kami"};
        Class<?>[] screens = {Kabar.class, Produk.class, Zakat.class, KalkulatorZakat.class, Donasi.class, TentangKami.class};
        assertEquals(6, grid.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.textview)).getText().toString());
            ImageView icon = row.findViewById(R.id.imageview);
            // The icon may arrive later, so the loop sleeps in real time, up to 100 times 50 ms,
            // and idles the looper so that a posted result can set the drawable.
            for (int wait = 0; wait < 100 && icon.getDrawable() == null; wait++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(icon.getDrawable());

            // The image and the card must start the same screen; getNextStartedActivity consumes
            // each intent, so the second check sees only the card's.
            row.findViewById(R.id.imageview).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            row.findViewById(R.id.single_card).performClick();
            started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void infoButtonOpensAboutTheApp() {
        LazisMu activity = Robolectric.buildActivity(LazisMu.class).setup().get();
        activity.findViewById(R.id.btn_info).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TentangAplikasi.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aboutUsShowsSixSectionsThatExpandToTheirText() {
        TentangKami activity = Robolectric.buildActivity(TentangKami.class).setup().get();
        // TentangKami sets the list itself as the content view, so it is the content frame's only
        // child.
        ExpandableListView list = (ExpandableListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        String[] sections = {"LATAR BELAKANG", "VISI MISI", "TIM KAMI", "KEBIJAKAN STRATEGIS", "KANTOR PERWAKILAN", "HUBUNGI KAMI"};
        assertEquals(sections.length, list.getExpandableListAdapter().getGroupCount());
        for (int i = 0; i < sections.length; i++) {
            // Before any group is expanded, child i of the list is group i.
            assertEquals(sections[i], ((TextView) list.getChildAt(i)).getText().toString());
        }

        // Expanding group 1 puts its text row at index 2 and pushes the next heading down to 3.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.visimisi_content), ((TextView) list.getChildAt(2)).getText().toString());
        assertEquals("TIM KAMI", ((TextView) list.getChildAt(3)).getText().toString());
    }
}
