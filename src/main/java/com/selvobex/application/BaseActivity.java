package com.selvobex.application;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.selvobex.jinyingjie.R;
import com.selvobex.utils.CustomDialog;

/**
 * Base of the app's screens: registers the screen with the Application, builds it through
 * initView() and addOnClick(), and offers the title bar and the loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    protected RelativeLayout rl_title;
    protected TextView tv_while_left;
    protected TextView tv_while_title;
    protected TextView tv_while_right;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is registered only when the app object is this Application; otherwise exit()
        // and SingleLoginExit never close it.
        if (getApplication() instanceof Application) {
            ((Application) getApplication()).addActivity(this);
        }
        // initView must set the layout before addOnClick looks up its views.
        initView();
        addOnClick();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed while the window still exists, which avoids a leaked-window
        // error.
        dismissDialog();
        if (getApplication() instanceof Application) {
            ((Application) getApplication()).removeActivity(this);
        }
        super.onDestroy();
    }

    /** Sets the layout of the screen here. */
    public abstract void initView();

    /** Sets the click listeners of the screen here. */
    public void addOnClick() {
    }

    /**
     * Shows the layout under the title bar: the left text goes back, the middle one holds the
     * title, the right one is for the screen to use.
     */
    public void setContentViewWhileBar(int layoutResID, String title) {
        // Calls super, so an override of setContentView in a subclass does not run for the bar's
        // layout.
        super.setContentView(R.layout.activity_while_bar);
        rl_title = findViewById(R.id.rl_title2);
        tv_while_left = findViewById(R.id.tv_title2_back);
        tv_while_title = findViewById(R.id.tv_title2_name);
        tv_while_right = findViewById(R.id.tv_title2_right);
        tv_while_title.setText(title);
        // The screen's layout is inflated into fl_while_content and attached at once (true).
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.fl_while_content), true);
        tv_while_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** As above, with a picture on the right text (share, more, ...), which the screen handles. */
    public void setContentViewWhileBar(int layoutResID, String title, int rightDrawable) {
        setContentViewWhileBar(layoutResID, title);
        // The picture takes the left slot of tv_while_right; the zeros remove any other pictures.
        tv_while_right.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, 0, 0, 0);
    }

    /** As above, with a word on the right text (save, ...), which the screen handles. */
    public void setContentViewWhileBar(int layoutResID, String title, String rightText) {
        setContentViewWhileBar(layoutResID, title);
        tv_while_right.setText(rightText);
    }

    /** Puts a picture at the right of the title (a pull-down arrow); screens draw it their way. */
    public void setDrawableRight(int resId) {
        // The title is null until setContentViewWhileBar has run; until then this does nothing.
        if (tv_while_title != null) {
            // The zeros clear the other sides; a resId of 0 removes the arrow.
            tv_while_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        }
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showDialog(String tip) {
        // Only one dialog at a time, so a second call keeps the first tip. Nothing is shown on a
        // finishing screen.
        if (dialog == null && !isFinishing()) {
            dialog = CustomDialog.createLoadingDialog(this, tip);
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so the next showDialog builds a new dialog.
            dialog = null;
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
