/*
 * Drives the diet use cases end to end through AlternativesDependencies against TestGraph's
 * server: a day's ration and eating a dish, an own dish in the catalog, the shopping bag, catalog
 * filters and diet options. Each test blocks on every write before it reads, and reads through the
 * observe streams with blockingFirst, so each assertion sees the state the call before it left.
 * One test calls CatalogFilterHelper directly on a hand-built model and needs no server data.
 */
package com.welvivex.alternatives

import com.welvivex.alternatives.api.AlternativesDependencies
import com.welvivex.alternatives.api.catalog.model.CatalogDetailsModel
import com.welvivex.alternatives.api.model.CatalogDishModel
import com.welvivex.alternatives.api.model.DishType
import com.welvivex.alternatives.api.model.NutrientType
import com.welvivex.alternatives.bl.catalog.utils.CatalogFilterHelper
import com.welvivex.testing.TestGraph
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The diet jobs through the alternatives bl component against the stand-in backend, each with a
 * new signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class DietTest {

    /**
     * Set again in setUp before each test; every use case the tests call is taken from this
     * component.
     */
    private lateinit var diet: AlternativesDependencies

    /** Noon of 3 May 2024, the day the tests plan. */
    private val day = Calendar.getInstance().apply { set(2024, Calendar.MAY, 3, 12, 0, 0) }.timeInMillis

    @Before
    fun setUp() {
        // The server is touched before the graph is initialised, and the component is fetched only
        // after a user is signed in.
        TestGraph.server
        TestGraph.init()
        TestGraph.signIn()
        diet = AlternativesDependencies.get()
    }

    @Test
    fun rationOfADayListsItsMealsAndEatingADishMovesTheProgress() {
        val rations = diet.provideRationUseCase()
        // getRationByDate has to complete before observeRations holds the day; the also below
        // checks that the ration's timestamp equals day exactly.
        rations.getRationByDate(day).blockingAwait()
        val breakfast = rations.observeRations().blockingFirst().also { assertEquals(day, it.timestamp) }.details.first()
        assertEquals(
            listOf("Breakfast", "Lunch", "Dinner", "Snack"),
            rations.observeRations().blockingFirst().details.map { it.meal.title }
        )

        // The first recommendation of breakfast is chosen; single below throws unless breakfast
        // then holds exactly one selected dish.
        val recommended = breakfast.recommendations.first()
        diet.provideDishSelectUseCase().selectDish(recommended.alternativesDishId, recommended.dishDetails.title).blockingAwait()
        val selected = rations.observeRations().blockingFirst().details.first().selectedDish.single()
        assertEquals(DishType.RECOMMEND, selected.type)
        assertFalse(selected.isEaten)

        // After this the day's kcal progress equals the dish's kcal within 0.01, while meal.eaten
        // holds it rounded to an Int, so 312.4 kcal shows as 312.
        diet.provideEatenUseCase().addToEaten(selected.selectedDishId, false, selected.title).blockingAwait()
        val after = rations.observeRations().blockingFirst()
        val kcal = requireNotNull(selected.nutrients[NutrientType.KCAL])
        assertTrue(after.details.first().selectedDish.single().isEaten)
        assertEquals(kcal, requireNotNull(after.progress?.progress?.get(NutrientType.KCAL)).eaten, 0.01)
        assertEquals(Math.round(kcal).toInt(), after.details.first().meal.eaten)
        // Eating is kept per day: the next day starts empty.
        val nextDay = rations.getProgress(day + TimeUnit.DAYS.toMillis(1)).blockingGet()
        assertEquals(0.0, requireNotNull(nextDay.progress[NutrientType.KCAL]).eaten, 0.0)
    }

    @Test
    fun ownDishIsCreatedFoundInTheCatalogAndDeleted() {
        val userDish = diet.provideUserDishCreateUseCase()
        // The dish is bound to the meal id "lunch" on day before any amount or nutrient is set.
        userDish.initializeWithTitle("lunch", "Lunch", day, "Grandma's pie")
        diet.provideUserDishSetUseCase().apply {
            setAmount(150.0)
            setNutrient(NutrientType.KCAL, 300.0)
        }
        // Nutrients are per 100 g: 150 g of a 300 kcal dish.
        val validation = diet.provideUserDishGetUseCase().observeUserDishValidation().blockingFirst()
        assertTrue(validation.isAvailableToSend)
        // 300 kcal per 100 g times 150 g / 100 gives 450.
        assertEquals(450.0, validation.kcalValue, 0.01)
        userDish.createDish().blockingAwait()

        val catalog = diet.provideCatalogGetUseCase()
        catalog.loadCatalog().blockingAwait()
        // An own dish is told apart from the catalog's by its non-null userDishId; single fails if
        // creating added none or more than one.
        val own = catalog.observeCatalog().blockingFirst().allDish.single { it.userDishId != null }
        assertEquals("Grandma's pie", own.title)
        diet.provideRationUseCase().getRationByDate(day).blockingAwait()
        val lunch = diet.provideRationUseCase().observeRations().blockingFirst().details.single { it.meal.id == "lunch" }
        // Creating the dish also places it in lunch as a SELF dish and counts its 450 kcal in the
        // meal.
        assertEquals(DishType.SELF, lunch.selectedDish.single().type)
        assertEquals(450, lunch.meal.eaten)

        diet.provideCatalogDeleteUseCase().deleteUserDish(requireNotNull(own.userDishId)).blockingAwait()
        // Deleting by userDishId removes the only own dish from the catalog stream.
        assertTrue(catalog.observeCatalog().blockingFirst().allDish.none { it.userDishId != null })
    }

    @Test
    fun bagAddsDishesWithTheirProductsAndIsCleared() {
        val bag = diet.provideBagUseCase()
        bag.addToBag("omelette").blockingAwait()
        // plusToBag on a dish already in the bag raises its count from 1 to 2.
        bag.plusToBag("omelette").blockingAwait()
        bag.addToBag("salmon_salad").blockingAwait()
        // Marking tomato bought before reading the bag is what makes its ingredient row come back
        // checked.
        diet.provideProductBuyUseCase().markProductAsBought("tomato").blockingAwait()

        val bagGet = diet.provideBagGetUseCase()
        val filled = bagGet.getBag().blockingGet()
        assertEquals(mapOf("Vegetable omelette" to 2, "Salmon salad" to 1), filled.dishes.associate { it.dish.title to it.count })
        // Two omelettes take 80 g of tomato each, the salad 100 g.
        val tomato = filled.categories.single { it.title == "Vegetables" }.ingredients.single { it.productId == "tomato" }
        // 2 × 80 g + 100 g = 260 g, summed over both dishes and both omelette portions.
        assertEquals(260.0, tomato.measure, 0.01)
        assertTrue(tomato.isChecked)
        // The count is of distinct dishes, 2, not of portions, which total 3.
        assertEquals(2, bagGet.observeBagDishCount().blockingFirst())

        diet.provideBagClearUseCase().clearBag().blockingAwait()
        assertTrue(bagGet.getBag().blockingGet().dishes.isEmpty())
        assertEquals(0, bagGet.observeBagDishCount().blockingFirst())
    }

    @Test
    fun catalogFiltersNarrowTheDishesShown() {
        val catalog = diet.provideCatalogGetUseCase()
        catalog.loadCatalog().blockingAwait()
        // Adds an own dish, which no catalog tag matches, so the later filters have one to keep.
        userDishInCatalog()
        val blocks = diet.provideFilterGetUseCase().getFilters().blockingGet()
        // Finds one filter by id across all blocks; single throws if the id is missing or appears
        // twice.
        val filter = { id: String -> blocks.flatMap { it.filters }.single { it.id == id } }
        val all = catalog.observeDishCount().blockingFirst()

        // Turning breakfast off drops the dishes tagged with it.
        diet.provideFilterSetUseCase().setFilter(filter("breakfast").copy(isSelected = false)).blockingAwait()
        // Two of the catalog's dishes carry the breakfast tag.
        assertEquals(all - 2, catalog.observeDishCount().blockingFirst())
        // Turning the Welvivex dishes off leaves only the user's own.
        diet.provideFilterSetUseCase().setFilter(filter("welvivex_filter_id").copy(isSelected = false)).blockingAwait()
        // Only the own dish added by userDishInCatalog is left.
        assertEquals(listOf("Soup of the day"), catalog.observeCatalog().blockingFirst().allDish.map { it.title })

        diet.provideFilterResetUseCase().reset().blockingAwait()
        assertEquals(all, catalog.observeDishCount().blockingFirst())
        // After reset the enabled count equals every filter in every block, so reset turns each
        // filter back on.
        assertEquals(blocks.sumOf { it.filters.size }, diet.provideFilterGetUseCase().observeEnabledFilters().blockingFirst())
    }

    @Test
    fun aDishWithoutTagsStaysInTheCatalogWhenNoFilterIsOff() {
        // A dish with null fields and an empty nutrient map, so it carries no tag for any filter
        // to test.
        val dish = CatalogDishModel(null, "own", "Soup of the day", null, null, emptyMap(), false)
        // With an empty filter list no filter is off, and the dish passes.
        val filtered = CatalogFilterHelper().filterDishes(CatalogDetailsModel(listOf(dish), listOf(dish), false, ""), emptyList())
        assertEquals(listOf(dish), filtered.allDish)
    }

    @Test
    fun optionsFollowTheirGraphAndShapeTheRecommendations() {
        val options = diet.provideOptionsGetUseCase()
        val vegetarian = options.getOptions().blockingGet().single { it.key == "vegetarian" }
        // updateOptions answers the whole option list with the options that depend on the change
        // already updated: vegetarian on switches meat and fish off.
        val updated = options.updateOptions(vegetarian.copy(enabled = true)).blockingGet()
        assertFalse(updated.single { it.key == "meat" }.enabled)
        assertFalse(updated.single { it.key == "fish" }.enabled)

        diet.provideRationUseCase().getRationByDate(day).blockingAwait()
        // Options are sent after the day's ration is loaded, and the ration stream then holds
        // recommendations that follow them.
        diet.provideOptionSendUseCase().sendOptions().blockingAwait()
        val recommended = diet.provideRationUseCase().observeRations().blockingFirst().details
            .flatMap { meal -> meal.recommendations.map { it.dishDetails.title } }
        assertFalse("Chicken with rice" in recommended)
        assertFalse("Salmon salad" in recommended)
        assertTrue("Lentil soup" in recommended)
    }

    /**
     * Creates a 300 g own dish for dinner with no nutrients set, then reloads the catalog so the
     * dish is in it.
     */
    private fun userDishInCatalog() {
        diet.provideUserDishCreateUseCase().apply {
            initializeWithTitle("dinner", "Dinner", day, "Soup of the day")
            diet.provideUserDishSetUseCase().setAmount(300.0)
            createDish().blockingAwait()
        }
        diet.provideCatalogGetUseCase().loadCatalog().blockingAwait()
    }
}
