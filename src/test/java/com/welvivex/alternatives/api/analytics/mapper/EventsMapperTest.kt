/*
 * Checks two EventsMapper conversions on hand-built models with no server: the flags of the
 * filter-saved event taken from filter blocks, and the properties event of an own dish.
 */
package com.welvivex.alternatives.api.analytics.mapper

import com.welvivex.alternatives.api.filter.model.BlockModel
import com.welvivex.alternatives.api.filter.model.FilterModel
import com.welvivex.alternatives.api.model.NutrientType
import com.welvivex.alternatives.api.userdish.model.UserDishDetailsModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class EventsMapperTest {

    private val mapper = EventsMapper()

    @Test
    fun `a source filter missing from the blocks counts as selected`() {
        // The only source filter given is the unselected self filter; the other source flag is
        // absent from the blocks and still comes out selected.
        val blocks = listOf(
            BlockModel(
                id = "source",
                title = "Source",
                enabled = true,
                filters = listOf(FilterModel("source", "self_filter_id", "My dishes", isSelected = false))
            )
        )

        val event = mapper.getFilterSavedEvent(blocks, 7)

        assertTrue(event.isWelvivexSelected)
        assertFalse(event.isUserSelected)
        // The count passed to the mapper reaches mealsCount unchanged.
        assertEquals(7, event.mealsCount)
    }

    @Test
    fun `user dish event takes the uploaded image as a photo and leaves missing nutrients null`() {
        val dish = UserDishDetailsModel(
            userDishId = "u1",
            selectedDishId = null,
            title = "Porridge",
            image = "https://img/1.png",
            photoPath = null,
            nutrients = mapOf(NutrientType.KCAL to 320.0, NutrientType.PROTEIN to 12.0),
            amount = 250.0,
            defaultKcal = 0.0
        )

        // hasPhoto is true from the uploaded image alone with photoPath null; fats, absent from
        // the nutrient map, stays null rather than 0, and weight is the second argument.
        val event = mapper.getUserDishPropertiesEvent(dish, 250.0)

        assertTrue(event.hasPhoto)
        assertEquals(320.0, event.kcal!!, 0.0)
        assertNull(event.fats)
        assertEquals(250.0, event.weight!!, 0.0)
    }
}
