/*
 * Rebuilds the language radio group on every bind, with one checked button per language. It then
 * reports a changed choice through the model's callback.
 */
package com.welvivex.settings.ui.settings

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.welvivex.base.api.Language
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.settings.presentation.R

/** One radio button per language, in the enum's order. */
class LangViewHolder(view: View) : BaseViewHolder<LangAdapterModel>(view) {

    override fun bind(item: LangAdapterModel) {
        val group = itemView.findViewById<RadioGroup>(R.id.langRadioGroup)
        // The listener is removed before the buttons are dropped and re-added. Adding an already
        // checked button makes the group report it, and that would echo the current language back
        // as a new choice.
        group.setOnCheckedChangeListener(null)
        group.removeAllViews()
        Language.values().forEach { language ->
            group.addView(RadioButton(itemView.context).apply {
                // RadioGroup reports the checked button by id, and the listener finds the button
                // again by that id, so every button needs one.
                id = View.generateViewId()
                // getValue throws when a language has no entry in NAMES, so every Language value
                // needs one there.
                text = itemView.context.getString(NAMES.getValue(language))
                // The tag carries the Language to the change listener, which casts it back.
                tag = language
                isChecked = language == item.selectedLang
            })
        }
        group.setOnCheckedChangeListener { radioGroup, checkedId ->
            item.onLangSelected?.invoke(radioGroup.findViewById<View>(checkedId).tag as Language)
        }
    }

    private companion object {
        val NAMES = mapOf(
            Language.EN to R.string.settings_lang_en,
            Language.RU to R.string.settings_lang_ru,
            Language.SP to R.string.settings_lang_es,
            Language.PT to R.string.settings_lang_pt,
        )
    }
}
