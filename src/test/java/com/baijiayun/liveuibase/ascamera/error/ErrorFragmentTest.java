/*
 * Hosts ErrorFragment in an activity that implements AsCameraListener, so the fragment's callbacks
 * are logged in the host's calls list. The test drives the fragment through the ErrorViewModel
 * obtained from the host's ViewModelProvider. Before each click on the positive button it sets a
 * handling way, and it toggles the host's reconnect flag where that matters. It then checks the
 * logged callbacks in order and whether the activity is finishing.
 */
package com.baijiayun.liveuibase.ascamera.error;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.ascamera.AsCameraListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ErrorFragmentTest {

    /**
     * Each callback is logged as one string with its arguments. reconnect is the value the
     * fragment reads through isReconnect.
     */
    public static class Host extends FragmentActivity implements AsCameraListener {
        final List<String> calls = new ArrayList<>();
        boolean reconnect;

        @Override
        public boolean isReconnect() {
            return reconnect;
        }

        @Override
        public void reEnterRoom(boolean needJumpToSignIn, boolean userInteraction) {
            calls.add("reEnter " + needJumpToSignIn + " " + userInteraction);
        }

        @Override
        public void dismissErrorDlg() {
            calls.add("dismiss");
        }
    }

    /** The page hides an empty text; its positive button re-enters (user-driven unless reconnecting), closes the page or the screen, as the model says. */
    @Test
    public void positiveButtonFollowsTheHandlingWay() {
        Host host = Robolectric.setupActivity(Host.class);
        ErrorFragment fragment = new ErrorFragment();
        // commitNow attaches the fragment synchronously, so requireView works on the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ErrorViewModel model = new ViewModelProvider(host).get(ErrorViewModel.class);
        model.getTitle().setValue("Camera lost");
        model.getContent().setValue("");
        // Idling lets the model's observers apply the title and content to the views.
        shadowOf(Looper.getMainLooper()).idle();
        View view = fragment.requireView();
        assertEquals(View.GONE, view.findViewById(R.id.base_error_content).getVisibility());
        View positive = view.findViewById(R.id.base_error_positive);

        // Expected outcomes, as the list below fixes them: reconnect while reconnecting gives
        // reEnter(false, false), conflict while not reconnecting gives reEnter(false, true), and
        // nothing gives dismiss.
        model.setHandlerWay(ErrorFragment.ErrorType.ERROR_HANDLE_RECONNECT);
        host.reconnect = true;
        positive.performClick();
        model.setHandlerWay(ErrorFragment.ErrorType.ERROR_HANDLE_CONFILICT);
        host.reconnect = false;
        positive.performClick();
        model.setHandlerWay(ErrorFragment.ErrorType.ERROR_HANDLE_NOTHING);
        positive.performClick();
        assertEquals(List.of("reEnter false false", "reEnter false true", "dismiss"), host.calls);
        // None of the first three ways closes the screen; only the finish way below does.
        assertFalse(host.isFinishing());

        model.setHandlerWay(ErrorFragment.ErrorType.ERROR_HANDLE_FINISH);
        positive.performClick();
        assertTrue(host.isFinishing());
    }
}
