/*
 * Collects optional drawables for the pressed, disabled and selected states plus a normal
 * fallback, then turns them into a StateListDrawable. A state that was never set, or was set to
 * null, gets no entry. The normal drawable defaults to transparent, so the result always has at
 * least a fallback entry.
 */
package com.baijiayun.videoplayer.ui.utils.drawable

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet

class StateListDrawableBuilder {
    private var pressed: Drawable? = null
    private var disabled: Drawable? = null
    private var selected: Drawable? = null

    //默认背景
    private var normal: Drawable = ColorDrawable(Color.TRANSPARENT)
    fun pressed(pressed: Drawable?): StateListDrawableBuilder {
        this.pressed = pressed
        return this
    }

    fun disabled(disabled: Drawable?): StateListDrawableBuilder {
        this.disabled = disabled
        return this
    }

    fun selected(selected: Drawable?): StateListDrawableBuilder {
        this.selected = selected
        return this
    }

    fun normal(normal: Drawable): StateListDrawableBuilder {
        this.normal = normal
        return this
    }

    fun build(): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        setupStateListDrawable(stateListDrawable)
        return stateListDrawable
    }

    /**
     * StateListDrawable uses the first entry whose state set matches, so the order of these calls
     * sets the priority: pressed, then disabled, then selected. For example, a view that is both
     * pressed and selected shows the pressed drawable. A view that is disabled and selected shows
     * the disabled one.
     */
    private fun setupStateListDrawable(stateListDrawable: StateListDrawable) {
        pressed?.let {
            stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), it)
        }
        disabled?.let {
            stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), it)
        }
        selected?.let {
            stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), it)
        }
        // The wildcard matches every state, so it has to be added last. If it were added earlier,
        // it would hide every entry after it.
        stateListDrawable.addState(StateSet.WILD_CARD, this.normal)
    }
}
