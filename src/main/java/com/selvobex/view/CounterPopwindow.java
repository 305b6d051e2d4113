/*
 * Builds a popup calculator: a display row above a four-column grid of key texts, with every key
 * sent to onClick. Three fields hold the state: result is the running value, operator is the
 * pending operation, and input is the number being typed. Digit keys append to input. An operation
 * key folds input into result with the pending operator, then stores itself as the new pending
 * operator; = folds the same way and clears the operator. Call noty to start a new sum.
 */
package com.selvobex.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The calculator of the question screens: digits, the four operations, = and C; each operation
 * works on the result so far, left to right.
 */
public class CounterPopwindow extends PopupWindow implements View.OnClickListener {
    /**
     * Laid out row by row, four per row; the final "=" spans all four columns of its own row.
     */
    private static final String[] KEYS = {"7", "8", "9", "÷", "4", "5", "6", "×", "1", "2", "3", "-", "C", "0", ".", "+", "="};

    private final TextView display;
    /**
     * null before the first number is entered, and after a division by zero.
     */
    private BigDecimal result;
    private String operator;
    private String input = "";

    public CounterPopwindow(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        display = new TextView(activity);
        display.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        display.setTextSize(28);
        display.setTextColor(Color.parseColor("#333333"));
        display.setPadding(30, 20, 30, 20);
        root.addView(display);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(4);
        for (String key : KEYS) {
            TextView button = new TextView(activity);
            button.setText(key);
            button.setTextSize(22);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, 24, 0, 24);
            button.setTextColor(Color.parseColor("#00AF6B"));
            // A column weight of 1 combined with a width of 0 splits each row's width equally
            // among its keys.
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, "=".equals(key) ? 4 : 1, 1f));
            lp.width = 0;
            button.setLayoutParams(lp);
            button.setOnClickListener(this);
            grid.addView(button);
        }
        root.addView(grid);
        setContentView(root);
    }

    /** Clears the calculator for a new sum. */
    public void noty() {
        result = null;
        operator = null;
        input = "";
        display.setText("0");
    }

    @Override
    public void onClick(View v) {
        String key = ((TextView) v).getText().toString();
        switch (key) {
            case "C":
                noty();
                return;
            case "+":
            case "-":
            case "×":
            case "÷":
            case "=":
                // With empty input nothing is folded, so pressing two operations in a row only
                // replaces the pending one. Evaluation runs strictly left to right: 2 + 3 × 4 =
                // gives (2+3)×4 = 20.
                if (!input.isEmpty()) {
                    BigDecimal value = new BigDecimal(input);
                    // For the first number, or after =, the typed value replaces result instead of
                    // being combined with it.
                    result = result == null || operator == null ? value : apply(result, operator, value);
                    input = "";
                }
                operator = "=".equals(key) ? null : key;
                // stripTrailingZeros with toPlainString shows 2.50000000 as 2.5 and 10 as 10, not
                // 1E+1. A null result shows the fixed error text.
                display.setText(result == null ? "错误" : result.stripTrailingZeros().toPlainString());
                return;
            default:
                // A second dot in the same number is ignored.
                if (".".equals(key) && input.contains(".")) {
                    return;
                }
                // Typing a digit right after = (no pending operator and no input) drops the old
                // result, so a new sum begins.
                if (operator == null && input.isEmpty()) {
                    result = null;
                }
                // A leading dot becomes "0.", which BigDecimal can parse.
                input = input.isEmpty() && ".".equals(key) ? "0." : input + key;
                display.setText(input);
        }
    }

    private static BigDecimal apply(BigDecimal a, String op, BigDecimal b) {
        switch (op) {
            case "+":
                return a.add(b);
            case "-":
                return a.subtract(b);
            case "×":
                return a.multiply(b);
            default:
                // Division keeps 8 decimal places, rounding half up: 1 ÷ 3 gives 0.33333333. A
                // zero divisor returns null, which shows the error text and lets the next typed
                // number restart the sum.
                return b.signum() == 0 ? null : a.divide(b, 8, RoundingMode.HALF_UP);
        }
    }
}
