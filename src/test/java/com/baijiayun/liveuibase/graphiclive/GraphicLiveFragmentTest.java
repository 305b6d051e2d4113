/*
 * Robolectric tests of the graphic live fragment against a FakeRoom that answers by method name
 * and records requests. Each test puts the room into the activity's RouterViewModel before adding
 * the fragment, then idles the main looper so the first page is delivered. The list order, the
 * order toggle, the grid layout and the picture viewer are then checked through the RecyclerView's
 * laid-out children.
 */
package com.baijiayun.liveuibase.graphiclive;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveConfigModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveContentModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDataModel;
import com.baijiayun.liveuibase.FakeRoom;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GraphicLiveFragmentTest {

    /**
     * List.of makes the picture list immutable and rejects null entries.
     */
    private static LPGraphicLiveContentModel post(String time, String html, String... images) {
        LPGraphicLiveContentModel post = new LPGraphicLiveContentModel();
        post.createTime = time;
        post.content = html;
        post.imageUrls = List.of(images);
        return post;
    }

    /**
     * Returns, for each laid-out row, the text of the view with the given id, or its class's
     * simple name when it is no TextView; every row must contain that id, or getClass is called on
     * null.
     */
    private static List<String> shown(View view, int id) {
        RecyclerView recycler = view.findViewById(R.id.graphic_content_recycler);
        // Outside a real window the recycler has no size, so it is measured and laid out here to
        // make it bind its rows.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View v = recycler.getChildAt(i).findViewById(id);
            texts.add(v instanceof TextView ? ((TextView) v).getText().toString() : v.getClass().getSimpleName());
        }
        return texts;
    }

    /** The first page is listed newest first as plain text; the order flips on a tap, and the grid shows every picture. */
    @Test
    public void listsPostsNewestFirstAndSwitchesOrderAndLayout() {
        LPGraphicLiveConfigModel config = new LPGraphicLiveConfigModel();
        config.status = 1;
        config.hostNickname = "Host";
        LPGraphicLiveDataModel page = new LPGraphicLiveDataModel();
        page.page = 5;
        page.list = new ArrayList<>(List.of(post("2024-01-01 10:00:00", "<b>first</b>", "u1", "u2"),
                post("2024-01-02 09:00:00", "second", "u3")));
        // getGraphicConfig gives the host name and status, and requestGraphicLiveData gives the
        // two-post page at once.
        FakeRoom room = new FakeRoom().answer("getGraphicConfig", config).answer("requestGraphicLiveData", Observable.just(page));
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // The room is placed in the activity-scoped view model before the fragment is added.
        new ViewModelProvider(activity).get(RouterViewModel.class).setLiveRoom(room.fake(LiveRoom.class));

        GraphicLiveFragment fragment = new GraphicLiveFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the tasks posted to the main looper, so the page result reaches the list.
        shadowOf(Looper.getMainLooper()).idle();
        View view = fragment.requireView();
        // The first page is asked for once, with 0 as its argument, and room.calls holds nothing
        // more.
        assertEquals(List.of("requestGraphicLiveData[0]"), room.calls);
        assertEquals(View.GONE, view.findViewById(R.id.graphic_no_content_tv).getVisibility());
        // Posts come oldest first and are shown newest first; the HTML of the first post is shown
        // as plain text, without its tags.
        assertEquals(List.of("second", "first"), shown(view, R.id.item_publish_content));
        // Each row shows the host nickname from the config.
        assertEquals(List.of("Host", "Host"), shown(view, R.id.item_publisher_name));

        // After the tap the order label reads the order string and the rows go oldest first.
        view.findViewById(R.id.sequence_iv).performClick();
        assertEquals(activity.getString(R.string.bjy_base_graphic_live_order), ((TextView) view.findViewById(R.id.sequence_tv)).getText().toString());
        assertEquals(List.of("first", "second"), shown(view, R.id.item_publish_content));

        view.findViewById(R.id.place_iv).performClick();
        // In grid mode there is one item per picture, u1, u2 and u3, rather than one per post.
        assertEquals(3, ((RecyclerView) view.findViewById(R.id.graphic_content_recycler)).getAdapter().getItemCount());
    }

    /** A picture opened from the grid is shown again, on the same page, after the screen is rebuilt (a change of settings or a restore). */
    @Test
    public void anOpenPictureComesBackAfterTheScreenIsRebuilt() {
        // One post with two pictures, so the viewer has two pages.
        LPGraphicLiveConfigModel config = new LPGraphicLiveConfigModel();
        config.status = 1;
        LPGraphicLiveDataModel page = new LPGraphicLiveDataModel();
        page.list = new ArrayList<>(List.of(post("2024-01-01 10:00:00", "first", "u1", "u2")));
        FakeRoom room = new FakeRoom().answer("getGraphicConfig", config).answer("requestGraphicLiveData", Observable.just(page));
        // The controller is kept so the activity can be recreated later.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        new ViewModelProvider(controller.get()).get(RouterViewModel.class).setLiveRoom(room.fake(LiveRoom.class));
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GraphicLiveFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View view = controller.get().getSupportFragmentManager().getFragments().get(0).requireView();
        view.findViewById(R.id.place_iv).performClick();
        // Lays out the grid so its rows exist to be tapped; the returned texts are not needed.
        shown(view, R.id.item_graphic_iv);
        ((RecyclerView) view.findViewById(R.id.graphic_content_recycler)).getChildAt(1).performClick();
        // Lets the tap open the picture viewer before the activity is rebuilt.
        shadowOf(Looper.getMainLooper()).idle();

        // Destroys the activity and builds it again from its saved state, fragments included.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After the rebuild the viewer is the first child fragment of the restored graphic
        // fragment.
        Fragment watcher = controller.get().getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        ViewPager pager = watcher.requireView().findViewById(R.id.picture_view_page);
        // Two pages, u1 and u2, with the second page current, as the tapped row was index 1.
        assertEquals("2 1", pager.getAdapter().getCount() + " " + pager.getCurrentItem());
    }
}
