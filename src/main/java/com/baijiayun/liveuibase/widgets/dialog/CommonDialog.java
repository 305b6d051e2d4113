/*
 * Builds a full-screen translucent message dialog with an optional icon, a title, an optional
 * subtitle and up to three buttons. The chained setters only store fields. onCreate reads those
 * fields once, when it builds and wires the views, so later setter calls do not change a dialog
 * that has already been created. Each button click calls its listener, if one is set, with this
 * dialog and a Dialog button constant, and then dismisses the dialog.
 */
package com.baijiayun.liveuibase.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.baijiayun.livecore.utils.CommonUtils;
import com.baijiayun.livecore.utils.LPLogger;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.utils.DisplayUtils;
import com.baijiayun.liveuibase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder;

public class CommonDialog extends BaseDialog {

    public enum ChoiceMode {
        /**
         * The sign of the mode marks double-choice (negative) or single-choice modes, and the
         * absolute value picks the positive button: 1 is blue, 2 is red, and 0 or 3 show no
         * positive button.
         */
        None(0), Single_Negative(3), Single_Blue(1), Single_Red(2), Double_Blue(-1), Double_Red(-2);

        int mode;

        ChoiceMode(int mode) {
            this.mode = mode;
        }
    }

    public enum NegativeType {
        Gray, Red
    }

    private final Context context;


    private CommonDialog.ChoiceMode choiceMode = CommonDialog.ChoiceMode.None;
    private String mainDisplayText;
    private String subtitleDisplayText;
    private DialogInterface.OnClickListener onPositiveClickListener;
    private DialogInterface.OnClickListener onNegativeClickListener;
    private DialogInterface.OnClickListener onStudyReportClickListener;
    private CommonDialog.NegativeType negativeType = CommonDialog.NegativeType.Gray;//default gray
    private String negativeText, positiveText;
    private int iconDrawableId;
    /**
     * White works as the "not set" value: it is never applied, so the layout's own subtitle color
     * stays unless a different color is given.
     */
    private int subtitleTextColor = Color.WHITE;
    boolean showStudyReport;

    public CommonDialog(Context context, ChoiceMode choiceMode) {
        // The full-screen translucent theme with no title bar lets the inflated container draw its
        // own rounded background.
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.context = context;
        this.choiceMode = choiceMode;
    }

    public CommonDialog setMainDisplayText(String mainDisplayText) {
        this.mainDisplayText = mainDisplayText;
        return this;
    }

    public CommonDialog setSubtitleDisplayText(String subtitleDisplayText) {
        this.subtitleDisplayText = subtitleDisplayText;
        return this;
    }

    public CommonDialog setSubtitleTextColor(@ColorInt int color) {
        subtitleTextColor = color;
        return this;
    }

    public CommonDialog setIconDrawableId(int iconDrawableId) {
        this.iconDrawableId = iconDrawableId;
        return this;
    }

    public CommonDialog setNegative(String negativeText, DialogInterface.OnClickListener listener) {
        this.negativeText = negativeText;
        onNegativeClickListener = listener;
        return this;
    }

    public CommonDialog setNegativeType(CommonDialog.NegativeType negativeType) {
        this.negativeType = negativeType;
        return this;
    }

    public CommonDialog setPositive(String positiveText, DialogInterface.OnClickListener listener) {
        this.positiveText = positiveText;
        onPositiveClickListener = listener;
        return this;
    }

    public CommonDialog setDisplayMode(CommonDialog.ChoiceMode choiceMode) {
        this.choiceMode = choiceMode;
        return this;
    }

    /**
     * Goes through Dialog.setCancelable, so the value also decides whether the back key closes the
     * dialog.
     */
    public CommonDialog setCancelOnPressBack(boolean isCancel) {
        super.setCancelable(isCancel);
        return this;
    }

    public CommonDialog setStudyReportBtn(boolean showStudyReport, DialogInterface.OnClickListener listener) {
        this.showStudyReport = showStudyReport;
        onStudyReportClickListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout root = new LinearLayout(context);
        root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setGravity(Gravity.CENTER);

        // Because a root is passed, the layout is attached to the centered wrapper and the wrapper
        // is returned, so rootView is that LinearLayout.
        View rootView = inflater.inflate(R.layout.uibase_base_dialog_layout, root);

        ImageView iconImageView = rootView.findViewById(R.id.bjysc_base_dialog_icon);
        TextView textTitle = rootView.findViewById(R.id.bjysc_base_dialog_main_display);
        TextView textSubtitle = rootView.findViewById(R.id.bjysc_base_dialog_subtitle);
        TextView tvNegativeBtn = rootView.findViewById(R.id.bjysc_base_dialog_negative);
        TextView tvPositiveBtnBlue = rootView.findViewById(R.id.bjysc_base_dialog_positive_blue);
        TextView tvPositiveBtnRed = rootView.findViewById(R.id.bjysc_base_dialog_positive_red);
        TextView tvStudyReport = rootView.findViewById(R.id.bjysc_base_dialog_show_study_report);

        // The background fill color is read from the theme, with a rounded corner and a 1dp
        // stroke, so the dialog follows the active theme.
        Drawable drawable = new DrawableBuilder()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .strokeWidth(DisplayUtils.dip2px(context, 1))
                .strokeColor(ContextCompat.getColor(context, R.color.base_live_bg_stroke_10))
                .build();
        rootView.findViewById(R.id.bjysc_common_dialog_root_container).setBackground(drawable);

        Drawable d = null;
        try {
            // An unset id of 0 or an unknown id makes getDrawable throw. The error is logged and
            // the icon view is hidden.
            d = ContextCompat.getDrawable(context, iconDrawableId);
        } catch (Exception e) {
            LPLogger.e("CommonDialog", "iconDrawableId:(" + iconDrawableId + ") not found!!");
        }
        if (d != null) {
            iconImageView.setImageDrawable(d);
        } else {
            iconImageView.setVisibility(View.GONE);
        }

        textTitle.setText(mainDisplayText);

        if (TextUtils.isEmpty(subtitleDisplayText)) {
            textSubtitle.setVisibility(View.GONE);
        } else {
            textSubtitle.setText(subtitleDisplayText);
            textSubtitle.setVisibility(View.VISIBLE);
        }
        // The subtitle color is applied even when the subtitle is hidden, so it takes effect if
        // the same view is reused.
        if (subtitleTextColor != Color.WHITE) {
            textSubtitle.setTextColor(subtitleTextColor);
        }

        if (!TextUtils.isEmpty(negativeText) && choiceMode.mode < 0) {//negativeText非空且为双选模式
            tvNegativeBtn.setText(negativeText);
            // Gray reads the color from the theme attribute, and Red uses the fixed warning color
            // resource.
            int color = (negativeType == CommonDialog.NegativeType.Gray) ? CommonUtils.getColorByAttributeId(context, R.attr.base_theme_dialog_negative_text_color) : getContext().getResources().getColor(R.color.base_live_warning_color);
            tvNegativeBtn.setTextColor(color);
            tvNegativeBtn.setOnClickListener(v -> {
                if (null != onNegativeClickListener) {
                    onNegativeClickListener.onClick(CommonDialog.this, Dialog.BUTTON_NEGATIVE);
                }
                // The dialog dismisses even when no listener is set, so the button always closes
                // it.
                dismiss();
            });
        } else {
            tvNegativeBtn.setVisibility(View.GONE);
        }

        // Without positive text, both colored positive buttons are hidden, whatever the mode.
        if (TextUtils.isEmpty(positiveText)) {
            tvPositiveBtnBlue.setVisibility(View.GONE);
            tvPositiveBtnRed.setVisibility(View.GONE);
        } else {
            TextView tv = null;
            // Example: Double_Red is -2, its absolute value is 2, so the red button is used and
            // the blue one hidden. For None (0) or Single_Negative (3), tv stays null and neither
            // button's visibility is changed here.
            if (Math.abs(choiceMode.mode) == ChoiceMode.Single_Blue.mode) {
                tv = tvPositiveBtnBlue;
                tvPositiveBtnRed.setVisibility(View.GONE);
            } else if (Math.abs(choiceMode.mode) == ChoiceMode.Single_Red.mode) {
                tv = tvPositiveBtnRed;
                tvPositiveBtnBlue.setVisibility(View.GONE);
            }
            if (tv != null) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(positiveText);
                // The positive click reports BUTTON_POSITIVE to its listener and then dismisses
                // the dialog.
                tv.setOnClickListener(v -> {
                    if (null != onPositiveClickListener) {
                        onPositiveClickListener.onClick(CommonDialog.this, Dialog.BUTTON_POSITIVE);
                    }
                    dismiss();
                });
            }
        }

        // When this is false, the button keeps the visibility set in the layout. When true, clicks
        // report BUTTON_NEUTRAL.
        if (showStudyReport) {//展示学情反馈按钮
            tvStudyReport.setVisibility(View.VISIBLE);
            tvStudyReport.setOnClickListener(v -> {
                if (null != onStudyReportClickListener) {
                    onStudyReportClickListener.onClick(CommonDialog.this, Dialog.BUTTON_NEUTRAL);
                }
                dismiss();
            });
        }

        // The wrapper becomes the content only after every child is configured.
        setContentView(rootView);
    }

}
