package com.lorvatix.mobile.cmbc.listener;

import com.lorvatix.mobile.cmbc.callback.HabitInputListener;

/**
 * The typing-habit listener under the name the habit collector uses; the keyboard takes it as a
 * HabitInputListener.
 */
public interface InputHabitListener extends HabitInputListener {
}
