/*
 * Carries the selected language for the language row, which is inflated from item_settings_lang
 * and bound by LangViewHolder. Whoever builds the model sets onLangSelected to hear a new choice.
 */
package com.welvivex.settings.ui.settings

import android.view.View
import com.welvivex.base.api.Language
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.settings.presentation.R

/** The app's languages, the selected one checked. */
data class LangAdapterModel(
    val selectedLang: Language
) : AdapterItemModel(R.layout.item_settings_lang) {

    /**
     * This is a var outside the constructor, so it has no part in the data class's equals,
     * hashCode or copy. When it is null, a choice is ignored.
     */
    var onLangSelected: ((Language) -> Unit)? = null

    override fun viewHolder(view: View) = LangViewHolder(view)
}
