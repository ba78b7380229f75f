/*
 * Drives the message editor under Robolectric with native graphics, reaching it as a user would
 * from the list's third row through the pager's edit button. Tests check the text and header it
 * shows, the colour and font buttons' cycles, an emoji layer and its touch gestures, and the
 * hand-off of a rendered PNG to the share screen and out through the content provider. Native
 * graphics give real layout positions and real encoded bitmap bytes, which the touch and PNG
 * checks depend on.
 */
package com.ki.videostatus.ui_msg;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ki.videostatus.Dialog.EmojiDialog;
import com.ki.videostatus.R;
import com.ki.videostatus.StaticCaches;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditMsgActivityTest {

    /** Opens the editor from the pager's edit button, on the list's third message. */
    private EditMsgActivity openEditor() {
        // Idling lays out the rows so position 2 has a view holder to click.
        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        shadowOf(list.getMainLooper()).idle();
        list.rv_msglsit.findViewHolderForAdapterPosition(2).itemView.performClick();
        // No real launch happens, so each screen is built from the intent the previous one
        // recorded.
        MsgPagerActivity pager = Robolectric.buildActivity(MsgPagerActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        pager.iv_edit.performClick();
        return Robolectric.buildActivity(EditMsgActivity.class, shadowOf(pager).getNextStartedActivity()).setup().get();
    }

    @Test
    public void fieldAndHeaderShowTheMessageAndItsNumber() {
        EditMsgActivity editor = openEditor();
        assertTrue(editor.et_msg.getText().toString().startsWith("आप दोनो हमारे अजीज हैं!"));
        // Row index 2 shows as "Quotes 3": the header numbers messages from one.
        assertEquals("Quotes 3", editor.tv_header.getText().toString());

        // Without intent extras the field comes up empty instead of failing.
        editor = Robolectric.buildActivity(EditMsgActivity.class).setup().get();
        assertEquals("", editor.et_msg.getText().toString());
    }

    @Test
    public void colourButtonStepsThroughThePalette() {
        EditMsgActivity editor = openEditor();
        // Each click advances one step: from c1 through c6, wrapping back to c1, so seven clicks
        // cover the cycle of six and its wrap.
        int[] palette = {R.color.c2, R.color.c3, R.color.c4, R.color.c5, R.color.c6, R.color.c1, R.color.c2};
        for (int color : palette) {
            editor.iv_color.performClick();
            assertEquals(ContextCompat.getColor(editor, color), ((ColorDrawable) editor.tv_bg.getBackground()).getColor());
        }
    }

    @Test
    public void fontButtonCyclesTheSixFonts() {
        EditMsgActivity editor = openEditor();
        // Six fonts, with the final ExtraBold showing the wrap; assertSame requires the editor to
        // set the very object createFromAsset gives for that asset.
        String[] fonts = {"ExtraBold", "ExtraLight", "Light", "Medium", "Regular", "Bold", "ExtraBold"};
        for (String font : fonts) {
            editor.iv_font.performClick();
            assertSame(Typeface.createFromAsset(editor.getAssets(), "ArimaMadurai-" + font + ".ttf"), editor.et_msg.getTypeface());
        }
    }

    @Test
    public void pickedEmojiIsACentredLayerThatMovesScalesAndRotates() {
        EditMsgActivity editor = openEditor();
        // Counting the children first lets the new layer be found at the first new index.
        int layers = editor.rl_ss.getChildCount();
        editor.iv_emoji.performClick();
        EmojiDialog dialog = (EmojiDialog) ShadowDialog.getLatestDialog();
        GridView grid = (GridView) dialog.findViewById(R.id.gv_emoji);
        // Idling lets the dialog's grid lay out, so getChildAt(1) is a real cell.
        shadowOf(editor.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertFalse(dialog.isShowing());
        assertEquals(layers + 1, editor.rl_ss.getChildCount());
        RelativeLayout layer = (RelativeLayout) editor.rl_ss.getChildAt(layers);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) layer.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);
        // Built with toChars because the code point lies outside the basic plane and takes two
        // chars.
        assertEquals(new String(Character.toChars(0x1F618)), ((TextView) layer.getChildAt(0)).getText().toString());

        shadowOf(editor.getMainLooper()).idle();
        // Touches go to rl_ss, in its coordinates, so that it hands them on to the layer as a screen would.
        long t = SystemClock.uptimeMillis();
        // Ten pixels inside the layer's corner, so the touch lands on the layer.
        float x = layer.getLeft() + 10, y = layer.getTop() + 10;
        editor.rl_ss.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        editor.rl_ss.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + 30, y + 20, 0));
        // Translation follows the offset from the down point, 40 and 40 here, not a sum of the
        // steps, which would be 70 and 60.
        editor.rl_ss.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + 40, y + 40, 0));
        assertEquals(40f, layer.getTranslationX(), 0.01f);
        assertEquals(40f, layer.getTranslationY(), 0.01f);
        editor.rl_ss.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + 40, y + 40, 0));

        // Two fingers 20 apart side by side, then 40 apart one above the other: twice the size, turned a quarter.
        x = layer.getLeft() + layer.getTranslationX() + 10;
        // getLeft and getTop ignore translation, so the translation is added back to hit the moved
        // layer.
        y = layer.getTop() + layer.getTranslationY() + 10;
        editor.rl_ss.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_DOWN, x, y, 0));
        // Pointer index 1 goes in the action's index bits; the second finger is 20 to the right of
        // the first.
        editor.rl_ss.dispatchTouchEvent(twoFingers(t + 50, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 20, y));
        // The gap grows from 20 to 40, so scale 40 / 20 = 2; the line between fingers turns from
        // level to upright, 90 degrees; the first finger stays put, so translation stays 40.
        editor.rl_ss.dispatchTouchEvent(twoFingers(t + 60, MotionEvent.ACTION_MOVE, x, y, x, y + 40));
        assertEquals(2f, layer.getScaleX(), 0.01f);
        assertEquals(2f, layer.getScaleY(), 0.01f);
        assertEquals(90f, layer.getRotation(), 0.01f);
        assertEquals(40f, layer.getTranslationX(), 0.01f);
    }

    private static MotionEvent twoFingers(long t, int action, float x0, float y0, float x1, float y1) {
        // Pointer ids 0 and 1 stay the same across events, so each finger can be tracked.
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[0].id = 0;
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        // Two pointers, with zero meta and button state, precision 1 on both axes and zero device,
        // edge flags, source and flags.
        return MotionEvent.obtain(t, t, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void tickOpensTheShareScreenWhichSharesThePicture() throws Exception {
        // Clears static caches before opening, so nothing cached by another test in the run is
        // reused.
        StaticCaches.forget();
        EditMsgActivity editor = openEditor();
        editor.iv_success.performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareMsgActivity.class.getName(), intent.getComponent().getClassName());
        // pos is the one-based number, 3 for row index 2.
        assertEquals(3, intent.getIntExtra("pos", 0));
        byte[] img = intent.getByteArrayExtra("img");
        // Only the first four bytes are compared; they are the PNG signature, proving the editor
        // sent an encoded picture.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(img, 4));

        ShareMsgActivity share = Robolectric.buildActivity(ShareMsgActivity.class, intent).setup().get();
        assertEquals("Quotes 3", ((TextView) share.findViewById(R.id.tv_header)).getText().toString());
        assertNotNull(((ImageView) share.findViewById(R.id.iv_img)).getDrawable());
        share.findViewById(R.id.iv_share).performClick();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ki.videostatus.provider", uri.getAuthority());
        // Reads the shared URI back through the content resolver and compares it byte for byte
        // with what the editor sent.
        InputStream in = share.getContentResolver().openInputStream(uri);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // The loop ends when read returns -1 at end of stream, or 0.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        assertArrayEquals(img, out.toByteArray());
    }
}
