/*
 * Turns catalog data into the flat list of adapter items the catalog screen shows.
 * getCatalogAdapterModels maps every recent and every other dish through getDishAdapterModel. That
 * builds a DishUiModel and attaches the caller's callbacks. The list is either the plain dish list
 * in search mode or titled sections otherwise. Each dish's display title gets an origin icon, and
 * its nutrients become two lines of text.
 */
package com.welvivex.alternatives.ui.screen.catalog.mapper

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.annotation.DrawableRes
import com.welvivex.alternatives.api.catalog.model.CatalogDetailsModel
import com.welvivex.alternatives.api.model.CatalogDishModel
import com.welvivex.alternatives.api.model.NutrientType
import com.welvivex.alternatives.ui.R
import com.welvivex.alternatives.ui.screen.catalog.DishAdapterModel
import com.welvivex.alternatives.ui.screen.catalog.TitleAdapterModel
import com.welvivex.alternatives.ui.screen.catalog.model.DishUiModel
import com.welvivex.alternatives.ui.screen.catalog.model.TitleUiModel
import com.welvivex.alternatives.ui.utils.TitleSpanWithIcon
import com.welvivex.base.common.NumberFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.view.SwipeDeleteView
import javax.inject.Inject

class CatalogDishMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val numberFormatUtils: NumberFormatUtils
) {

    fun getCatalogAdapterModels(
        context: Context,
        catalogDetails: CatalogDetailsModel,
        onDishClicked: (String) -> Unit,
        onUserDishClicked: (String) -> Unit,
        onDishDelete: (String) -> Unit,
        onMotionListener: SwipeDeleteView.MotionListener,
        onDeleteShownListener: (Boolean) -> Unit
    ): List<AdapterItemModel> {
        val result = mutableListOf<AdapterItemModel>()
        // Recent dishes are mapped even in search mode, where the result then drops them.
        val recentDishAdapterModels =
            catalogDetails.recentDish.map {
                getDishAdapterModel(
                    context,
                    it,
                    onDishClicked,
                    onUserDishClicked,
                    onDishDelete,
                    onMotionListener,
                    onDeleteShownListener
                )
            }
        val allDishAdapterModels =
            catalogDetails.allDish.map {
                getDishAdapterModel(
                    context,
                    it,
                    onDishClicked,
                    onUserDishClicked,
                    onDishDelete,
                    onMotionListener,
                    onDeleteShownListener
                )
            }
        // Search mode shows only allDish with no section titles. Otherwise each section gets its
        // title only when it has at least one dish, so an empty catalog yields an empty list.
        if (catalogDetails.searchMode) {
            result.addAll(allDishAdapterModels)
        } else {
            if (recentDishAdapterModels.isNotEmpty()) {
                result.add(TitleAdapterModel(TitleUiModel(R.string.catalog_recent_title)))
                result.addAll(recentDishAdapterModels)
            }
            if (allDishAdapterModels.isNotEmpty()) {
                result.add(TitleAdapterModel(TitleUiModel(R.string.catalog_all_title)))
                result.addAll(allDishAdapterModels)
            }
        }
        return result
    }

    private fun getDishAdapterModel(
        context: Context,
        dish: CatalogDishModel,
        onDishClicked: (String) -> Unit,
        onUserDishClicked: (String) -> Unit,
        onDishDelete: (String) -> Unit,
        onMotionListener: SwipeDeleteView.MotionListener,
        onDeleteShownListener: (Boolean) -> Unit
    ): AdapterItemModel {
        return DishAdapterModel(getDishCatalogUiModel(context, dish)).apply {
            // dishId wins over userDishId. A dish with neither id gets a listener that does
            // nothing.
            onDishClickListener = {
                if (dish.dishId != null) {
                    // The property is read again when the click happens. If it has become null by
                    // then, requireNotNull throws instead of passing null on.
                    onDishClicked.invoke(requireNotNull(dish.dishId))
                } else if (dish.userDishId != null) {
                    onUserDishClicked.invoke(requireNotNull(dish.userDishId))
                }
            }
            // Only user dishes get a delete callback, matching deleteAvailable in the UI model.
            // For other dishes the listener keeps whatever DishAdapterModel sets by default.
            if (dish.userDishId != null) {
                onDishDeleteListener = {
                    onDishDelete.invoke(requireNotNull(dish.userDishId))
                }
            }
            this.onMotionListener = onMotionListener
            this.onDeleteShownListener = onDeleteShownListener
        }
    }

    private fun getDishCatalogUiModel(
        context: Context,
        dishModel: CatalogDishModel
    ): DishUiModel {
        return DishUiModel(
            image = dishModel.image,
            title = getTitleTextWithImage(
                if (dishModel.userDishId != null) {
                    R.drawable.ic_self_dish
                } else {
                    R.drawable.ic_welvivex_dish
                },
                dishModel.title,
                context
            ),
            nutrients = getNutrients(dishModel.nutrients),
            deleteAvailable = dishModel.userDishId != null,
            shownDelete = dishModel.isReadyForDelete
        )
    }

    private fun getNutrients(nutrients: Map<NutrientType, Double?>): String {
        // A missing KCAL entry is formatted as 0.0 rather than dashed, unlike the other three
        // nutrients.
        val kcalValue = numberFormatUtils.roundEntireFormat(nutrients[NutrientType.KCAL] ?: 0.0)
        val str = StringBuilder()
            .append(resourceWrapper.getString(R.string.catalog_dish_kcal, kcalValue))
            .append('\n')
        // Fixed order protein, fats, carbs. For example, if protein formats to "12", fats is
        // absent and carbs formats to "0", the second line reads "12 / - / -".
        val nutrientValue = listOf(
            invalidateNutrientValue(nutrients[NutrientType.PROTEIN]),
            invalidateNutrientValue(nutrients[NutrientType.FATS]),
            invalidateNutrientValue(nutrients[NutrientType.CARBS])
        ).joinToString(NUTRIENT_DELIMITER)
        return str.append(nutrientValue).toString()
    }

    // Missing or zero values are shown as a dash
    private fun invalidateNutrientValue(value: Double?): String {
        // A null result from the formatter also becomes a dash. The zero check compares the
        // formatted text, so any value the formatter renders as "0" is dashed too.
        return value?.let {
            numberFormatUtils.roundEntireFormat(it)?.takeIf { it != ZERO_NUTRIENT_VALUE }
        } ?: EMPTY_NUTRIENT_VALUE
    }

    private fun getTitleTextWithImage(
        @DrawableRes icon: Int,
        text: String,
        context: Context
    ): CharSequence {
        // Two leading spaces: the span below replaces only the first with the icon, and the second
        // keeps a gap before the title.
        val str = "  $text"
        return SpannableStringBuilder(str).apply {
            val imageSpan = TitleSpanWithIcon(context, icon)
            // The span covers index 0 only. EXCLUSIVE_INCLUSIVE lets text inserted right after
            // that character join the span.
            setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }

    private companion object {
        const val ZERO_NUTRIENT_VALUE = "0"
        const val NUTRIENT_DELIMITER = " / "
        const val EMPTY_NUTRIENT_VALUE = "-"
    }
}
