/*
 * Exercises the message list and the pager it opens, under Robolectric, starting from the home
 * screen's messages button. The list's controller is kept in a field so openPager can pause and
 * stop the list and closePager can restart and resume it, running the lifecycle a real return
 * would run; tests rely on this to see changes made in the pager show up in the rows. Checks cover
 * the Hindi and English tabs, stored favourites, pager moves by arrows and swipe, and copy, share,
 * edit and home actions.
 */
package com.ki.videostatus.ui_msg;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ki.videostatus.R;
import com.ki.videostatus.helper.LocalData;
import com.ki.videostatus.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MsgListActivityTest {

    /**
     * Set by openList; openPager and closePager use it, so openList must run first.
     */
    private ActivityController<MsgListActivity> list;

    private MsgListActivity openList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_messages).performClick();
        // setup() returns the controller itself, kept for the later lifecycle steps.
        list = Robolectric.buildActivity(MsgListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        return list.get();
    }

    private static RecyclerView.ViewHolder row(MsgListActivity activity, int pos) {
        // Idling lays out rows first; a position with no bound holder yields null.
        shadowOf(activity.getMainLooper()).idle();
        return activity.rv_msglsit.findViewHolderForAdapterPosition(pos);
    }

    private static int favIcon(ImageView iv) {
        // Compares by the resource id the shadow recorded for the drawable.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    private MsgPagerActivity openPager(MsgListActivity activity, int pos) {
        row(activity, pos).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsgPagerActivity.class.getName(), intent.getComponent().getClassName());
        // The list is paused and stopped, as it would be while the pager covers it.
        list.pause().stop();
        return Robolectric.buildActivity(MsgPagerActivity.class, intent).setup().get();
    }

    private void closePager(MsgPagerActivity pager) {
        pager.findViewById(R.id.iv_back).performClick();
        assertTrue(pager.isFinishing());
        // Restart, start, resume, in the order a stopped activity comes back, giving the list its
        // chance to refresh its rows.
        list.restart().start().resume();
    }

    @Test
    public void tabsSwitchBetweenHindiAndEnglish() {
        MsgListActivity activity = openList();
        // Each tab shows 30 messages.
        assertEquals(30, activity.rv_msglsit.getAdapter().getItemCount());
        assertTrue(((TextView) row(activity, 0).itemView.findViewById(R.id.tv_msg)).getText().toString().startsWith("आप के इस"));
        activity.tv_english.performClick();
        assertEquals(30, activity.rv_msglsit.getAdapter().getItemCount());
        assertTrue(((TextView) row(activity, 0).itemView.findViewById(R.id.tv_msg)).getText().toString().startsWith("“When I look"));
        activity.tv_hindi.performClick();
        assertTrue(((TextView) row(activity, 0).itemView.findViewById(R.id.tv_msg)).getText().toString().startsWith("आप के इस"));
    }

    @Test
    public void rowFavouriteIsStoredAndSurvivesThePagerInEitherLanguage() {
        MsgListActivity activity = openList();
        activity.tv_english.performClick();
        row(activity, 1).itemView.findViewById(R.id.iv_fav).performClick();
        // The English second row is stored as id 31, in a bracketed list under the "msg" key.
        assertEquals("[31]", LocalData.getString(activity, "msg", ""));
        // A pager round trip sends the list through restart; row 1 must keep its favourite icon
        // and row 0 stay unfavourite.
        closePager(openPager(activity, 0));
        assertEquals(R.drawable.fav_document_64, favIcon((ImageView) row(activity, 1).itemView.findViewById(R.id.iv_fav)));
        assertEquals(R.drawable.unfav_document_64q, favIcon((ImageView) row(activity, 0).itemView.findViewById(R.id.iv_fav)));

        activity.tv_hindi.performClick();
        row(activity, 2).itemView.findViewById(R.id.iv_fav).performClick();
        // Two taps on Hindi row 2 add then remove it, leaving the English favourite in storage.
        row(activity, 2).itemView.findViewById(R.id.iv_fav).performClick();
        assertEquals("[31]", LocalData.getString(activity, "msg", ""));
        assertEquals(R.drawable.unfav_document_64q, favIcon((ImageView) row(activity, 2).itemView.findViewById(R.id.iv_fav)));
    }

    @Test
    public void pagerOpensAtTheTappedMessageAndMovesWithArrowsAndSwipe() {
        MsgListActivity activity = openList();
        MsgPagerActivity pager = openPager(activity, 0);
        assertEquals("Quotes 1", pager.tv_header.getText().toString());
        // Left on the first page stays at index 0 with the same header.
        pager.iv_left.performClick();
        assertEquals(0, pager.vp_qt.getCurrentItem());
        assertEquals("Quotes 1", pager.tv_header.getText().toString());
        swipeLeft(pager.vp_qt);
        assertEquals(1, pager.vp_qt.getCurrentItem());
        assertEquals("Quotes 2", pager.tv_header.getText().toString());
        pager.iv_right.performClick();
        assertEquals("Quotes 3", pager.tv_header.getText().toString());

        closePager(pager);
        pager = openPager(activity, 3);
        // The pager opens at the tapped row, 3, headed one-based as "Quotes 4".
        assertEquals(3, pager.vp_qt.getCurrentItem());
        assertEquals("Quotes 4", pager.tv_header.getText().toString());
    }

    private static void swipeLeft(ViewPager vp) {
        long t = SystemClock.uptimeMillis();
        // Down at 90% of the width, eight moves of 10% each to 10%, then up: an 80% leftward drag,
        // so the pager settles on the next page; idling runs the settle.
        int w = vp.getWidth(), y = vp.getHeight() / 2;
        vp.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            vp.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.1f), y, 0));
        }
        vp.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        shadowOf(vp.getContext().getMainLooper()).idle();
    }

    @Test
    public void pagerCopiesSharesAndEdits() {
        MsgListActivity activity = openList();
        MsgPagerActivity pager = openPager(activity, 3);
        // Hindi is the tab on opening, so row 3 is entry 3 of al_hindi.
        String msg = activity.al_hindi.get(3).getMsg();

        pager.iv_copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) pager.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(msg, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Message Copied", ShadowToast.getTextOfLatestToast());

        pager.iv_share.performClick();
        // Share wraps the send intent in a chooser; the inner intent comes from EXTRA_INTENT.
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(msg, send.getStringExtra(Intent.EXTRA_TEXT));

        pager.iv_edit.performClick();
        Intent edit = shadowOf(pager).getNextStartedActivity();
        assertEquals(EditMsgActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(msg, edit.getStringExtra("msg"));
        // pos is one-based, 4 for row 3.
        assertEquals(4, edit.getIntExtra("pos", 0));

        pager.findViewById(R.id.iv_home).performClick();
        Intent home = shadowOf(pager).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Each flag is checked by its bit, so other flags may also be set.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void pagerFavouriteShowsInTheListWhenBack() {
        MsgListActivity activity = openList();
        MsgPagerActivity pager = openPager(activity, 2);
        assertEquals(R.drawable.unfav_document_64q, favIcon(pager.iv_fav));
        pager.iv_fav.performClick();
        assertEquals(R.drawable.fav_document_64, favIcon(pager.iv_fav));
        closePager(pager);
        // The list's data must change too, not only its icon.
        assertTrue(activity.al_hindi.get(2).isIsfav());
        assertEquals(R.drawable.fav_document_64, favIcon((ImageView) row(activity, 2).itemView.findViewById(R.id.iv_fav)));

        pager = openPager(activity, 2);
        // A second tap in a new pager on the same row unmarks it.
        pager.iv_fav.performClick();
        assertEquals(R.drawable.unfav_document_64q, favIcon(pager.iv_fav));
        closePager(pager);
        assertFalse(activity.al_hindi.get(2).isIsfav());
    }
}
