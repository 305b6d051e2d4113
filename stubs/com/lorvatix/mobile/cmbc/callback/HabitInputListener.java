// Stand-in for the bank safe-keyboard SDK's typing-habit listener that SipEditText hands to its keyboard.
package com.lorvatix.mobile.cmbc.callback;

public interface HabitInputListener {
}
