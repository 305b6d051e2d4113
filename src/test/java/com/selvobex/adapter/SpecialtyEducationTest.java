/*
 * Checks the chosen-state backgrounds in two specialty lists: a nested list whose rows hold a grid
 * of professions, and a flat two-column class grid. Each test builds a RecyclerView in a bare
 * activity, idles the main looper so the adapter lays out its items, taps a cell and reads which
 * drawable resource each cell's text view background came from. The nested test rebinds the outer
 * list and expects the choice to survive. The flat test scrolls far enough for cells to be reused
 * and expects the choice to stay with its item rather than with the recycled view.
 */
package com.selvobex.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.entity.GetclassListnew;
import com.selvobex.entity.SpecialtyBean;
import com.selvobex.jinyingjie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpecialtyEducationTest {

    /**
     * Only the name is set; the other fields keep their defaults.
     */
    private static SpecialtyBean.EntityBean.DataBean profession(String name) {
        SpecialtyBean.EntityBean.DataBean profession = new SpecialtyBean.EntityBean.DataBean();
        profession.setName(name);
        return profession;
    }

    /**
     * Returns the resource id Robolectric records for the drawable behind the cell's
     * specialty_grid_tv background; cell is an index among the grid's attached children, not an
     * adapter position.
     */
    private static int background(RecyclerView grid, int cell) {
        return shadowOf(grid.getChildAt(cell).findViewById(R.id.specialty_grid_tv).getBackground()).getCreatedFromResId();
    }

    /** A tapped profession shows chosen at once and stays so when the list is bound again; a second tap moves the choice. */
    @Test
    public void aTappedProfessionShowsChosenAndStaysChosenAfterTheListIsBoundAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialtyBean.EntityBean group = new SpecialtyBean.EntityBean();
        group.setName("护理类");
        // Wrapped in ArrayList copies so the adapter receives mutable lists.
        group.setData(new ArrayList<>(Arrays.asList(profession("护士资格"), profession("初级护师"))));
        List<SpecialtyBean.EntityBean> groups = new ArrayList<>(Arrays.asList(group));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        SpecialtyEducationRlvAdapter adapter = new SpecialtyEducationRlvAdapter(activity, groups);
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // The grid of the first and only group row.
        RecyclerView grid = list.getChildAt(0).findViewById(R.id.specialty_rdv);

        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.selectmajorb, background(grid, 0));

        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again after the rebind, because the row may now hold a different grid view.
        grid = list.getChildAt(0).findViewById(R.id.specialty_rdv);
        assertEquals(R.drawable.selectmajorb, background(grid, 0));
        // selectmajorb marks the chosen cell and selectmajornewb an unchosen one.
        assertEquals(R.drawable.selectmajornewb, background(grid, 1));

        grid.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.selectmajornewb, background(grid, 0));
        assertEquals(R.drawable.selectmajorb, background(grid, 1));
    }

    /** A tapped class of the category grid shows chosen on its own cell alone when the grid scrolls and its cells are reused. */
    @Test
    public void aTappedClassShowsChosenOnItsOwnCellAloneWhenTheGridScrolls() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<GetclassListnew.EntityBean.DataBean> classes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            GetclassListnew.EntityBean.DataBean item = new GetclassListnew.EntityBean.DataBean();
            item.setName("专业" + i);
            classes.add(item);
        }
        RecyclerView grid = new RecyclerView(activity);
        // Sixty items in two columns make 30 rows, so a 2000-pixel scroll pushes the top rows off
        // screen and their views are reused for lower items.
        grid.setLayoutManager(new GridLayoutManager(activity, 2));
        grid.setAdapter(new SpecialtyGridAdapter(activity, classes));
        activity.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();

        grid.getChildAt(0).performClick();
        // The scroll comes before the idle, so pending layout and rebinding run together before
        // the cells are checked.
        grid.scrollBy(0, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        // Every visible cell now shows some other item than the tapped one, so none may carry the
        // chosen background backtextcolor057.
        for (int cell = 0; cell < grid.getChildCount(); cell++) {
            assertNotEquals(R.drawable.backtextcolor057, background(grid, cell));
        }

        grid.scrollBy(0, -2000);
        shadowOf(Looper.getMainLooper()).idle();
        // Back at the top, child 0 is item 0 again and is the only cell shown as chosen.
        assertEquals(R.drawable.backtextcolor057, background(grid, 0));
        assertNotEquals(R.drawable.backtextcolor057, background(grid, 1));
    }
}
