package com.baijiayun.liveuibase.widgets.setting

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baijiayun.liveuibase.widgets.switchCompat.MultiSwitchCompat

/**
 * Looks views up in a settings page and acts on them: `$`.id(R.id.x).enable(true). Looked-up views
 * are kept until clearRefCache().
 */
class SettingViewQuery(private val root: () -> View?) {

    private val refCache = SparseArray<View>()
    private var id = 0

    fun clearRefCache() {
        refCache.clear()
    }

    fun id(id: Int): SettingViewQuery {
        this.id = id
        return this
    }

    val view: View
        get() = view()

    fun view(): View {
        return refCache.get(id) ?: root()!!.findViewById<View>(id).also { refCache.put(id, it) }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmName("viewAs")
    fun <T : View> view(): T = view as T

    fun enable(enable: Boolean): SettingViewQuery {
        view().isEnabled = enable
        return this
    }

    fun visibility(visibility: Int): SettingViewQuery {
        view().visibility = visibility
        return this
    }

    fun visible(): SettingViewQuery = visibility(View.VISIBLE)

    fun gone(): SettingViewQuery = visibility(View.GONE)

    fun clicked(listener: View.OnClickListener): SettingViewQuery {
        view().setOnClickListener(listener)
        return this
    }

    fun text(text: CharSequence?): SettingViewQuery {
        (view() as TextView).text = text
        return this
    }

    /** A colour resource. */
    fun textColor(colorRes: Int): SettingViewQuery = setTextColor(ContextCompat.getColor(view().context, colorRes))

    /** A colour value. */
    fun setTextColor(color: Int): SettingViewQuery {
        (view() as TextView).setTextColor(color)
        return this
    }

    fun setSelected(selected: Boolean): SettingViewQuery {
        view().isSelected = selected
        return this
    }

    fun setOnCheckedChangeListener(listener: MultiSwitchCompat.OnCheckedChangeListener): SettingViewQuery {
        (view() as MultiSwitchCompat).setOnCheckedChangeListener(listener)
        return this
    }
}
