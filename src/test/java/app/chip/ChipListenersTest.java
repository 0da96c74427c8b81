/*
 * Tests two chip helpers on real Material chips. The checked listener must pass a check on to the
 * chip's parent group. The outline provider must copy the chip drawable's bounds into the outline.
 */
package app.chip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChipListenersTest {
    /**
     * Material chips need a MaterialComponents theme, so the application context is wrapped in
     * one.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            R.style.Theme_MaterialComponents_Light);

    @Test
    public void checkedEventReachesTheGroupsListenerOnly() {
        ChipGroup group = new ChipGroup(context);
        group.setSingleSelection(true);
        Chip chip = new Chip(context);
        // Gives the chip an id, because the group reports its checked chip by id.
        chip.setId(View.generateViewId());
        group.addView(chip);
        new ChipCheckedListener(chip).onCheckedChanged(chip, true);
        assertEquals(chip.getId(), group.getCheckedChipId());

        // A chip with no parent group: the test only requires that the call completes without an
        // exception.
        Chip loose = new Chip(context);
        new ChipCheckedListener(loose).onCheckedChanged(loose, true);
    }

    @Test
    public void outlineFollowsTheChipDrawable() {
        Chip chip = new Chip(context);
        chip.getChipDrawable().setBounds(0, 0, 120, 40);
        Outline outline = new Outline();
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        Rect rect = new Rect();
        assertTrue(outline.getRect(rect));
        assertEquals(new Rect(0, 0, 120, 40), rect);
    }
}
