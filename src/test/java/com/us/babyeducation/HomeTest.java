/*
 * Tests the main menu's category grid. Tapping a free cell starts LearningDetailActivity with the
 * category name and a theme extra. Tapping a paid cell shows the parent-check dialog until
 * PurchaseConfig.unlocked is set. tearDown clears that static flag, which would otherwise carry
 * over into later tests.
 */
package com.us.babyeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.us.babyeducation.ui.activities.LearningDetailActivity;
import com.us.babyeducation.ui.activities.MainMenuAcitivty;
import com.visunia.romanisch.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import purchase.PurchaseConfig;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @After
    public void tearDown() {
        PurchaseConfig.unlocked = false;
    }

    private static void tap(RecyclerView grid, int position) {
        // This relies on the cell being laid out; a position that is not laid out returns null.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void theGridShowsACellPerCategoryAndOpensTheFreeOnes() {
        MainMenuAcitivty activity = MainMenuTest.openMainMenu();
        RecyclerView grid = activity.findViewById(R.id.rvGrid);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("Farben", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tvCategory)).getText().toString());

        tap(grid, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LearningDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Farben", intent.getStringExtra("ITEM"));
        // 2 is the theme extra this cell is expected to pass.
        assertEquals(2, intent.getIntExtra("THEME", 0));
    }

    @Test
    public void aPaidCategoryAsksTheParentUntilUnlocked() {
        MainMenuAcitivty activity = MainMenuTest.openMainMenu();
        RecyclerView grid = activity.findViewById(R.id.rvGrid);
        // Opening the menu already showed the consent dialog, so the reset makes the latest dialog
        // the one this tap opens.
        ShadowDialog.reset();
        tap(grid, 2);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tvQuestion) != null);
        // A locked category starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Setting the flag directly stands for a bought full access, without any billing flow.
        PurchaseConfig.unlocked = true;
        tap(grid, 2);
        assertEquals("Obst", shadowOf(activity).getNextStartedActivity().getStringExtra("ITEM"));
    }
}
