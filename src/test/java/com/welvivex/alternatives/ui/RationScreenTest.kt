/*
 * Opens the diet tab through MainRouter in a bare host activity and drives its screens and sheets
 * by clicks and typing, checking the result both on screen and through the
 * AlternativesDependencies use cases. setUp signs a user in, gives them a purchase that ends 30
 * days from now and waits for "Breakfast" before any test runs; the paywall test clears that
 * purchase. Activities the tab starts are picked up from the host's next started intent, either by
 * Ui.startNext or by building them with Robolectric to control their lifecycle.
 */
package com.welvivex.alternatives.ui

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.alternatives.api.AlternativesDependencies
import com.welvivex.alternatives.api.model.DishType
import com.welvivex.alternatives.api.model.NutrientType
import com.welvivex.alternatives.ui.screen.bag.BagFragment
import com.welvivex.alternatives.ui.screen.catalog.CatalogActivity
import com.welvivex.alternatives.ui.screen.dish.DishActivity
import com.welvivex.alternatives.ui.screen.mydish.UserDishActivity
import com.welvivex.alternatives.ui.screen.mydish.info.UserDishEditActivity
import com.welvivex.alternatives.ui.screen.options.OptionsFragment
import com.welvivex.alternatives.ui.screen.rations.RationFragment
import com.welvivex.navigation.presentation.router.MainRouter
import com.welvivex.navigation.presentation.view.HasFragmentContainer
import com.welvivex.stubserver.SubscriptionFeature
import com.welvivex.subscription.ui.screen.PayWallDialog
import com.welvivex.testing.TestGraph
import com.welvivex.testing.Ui
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 25 to 31: the diet tab opened as the tab bar opens it, and the screens and sheets it leads
 * to, driven through their views against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class RationScreenTest {

    /** The main screen's activity, with the diet tab in its fragment container. */
    class Host : AppCompatActivity(), HasFragmentContainer {
        /**
         * Fragments the router opens go straight into the window's content view.
         */
        override fun getFragmentContainerId() = android.R.id.content

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Hands each activity result to every fragment in the manager, so a fragment that
            // started an activity receives its answer.
            supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
        }
    }

    private lateinit var host: Host
    private lateinit var user: com.welvivex.stubserver.UserState
    /**
     * Fetched again on each access, so calls always use the component current at that moment.
     */
    private val diet get() = AlternativesDependencies.get()

    @Before
    fun setUp() {
        TestGraph.server
        TestGraph.init()
        user = TestGraph.signIn()
        // A purchase ending 30 days from now; withoutASubscriptionChoosingADishOpensThePaywall
        // empties this list to reach the paywall.
        SubscriptionFeature.state(user).purchases +=
            SubscriptionFeature.Purchase("Premium", "A month", Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)), null)
        host = Robolectric.buildActivity(Host::class.java).setup().get()
        MainRouter().init(host).open(RationFragment)
        // setUp returns only once the ration list has drawn its first meal.
        Ui.waitFor { Ui.texts(host).contains("Breakfast") }
    }

    private fun <T : View> first(id: Int): T = host.findViewById<RecyclerView>(R.id.rationRecyclerView).let { list ->
        (0 until list.childCount).asSequence().mapNotNull { list.getChildAt(it).findViewById<T>(id) }.first()
    }

    /** The day's meals as the server now answers them. */
    private fun day() = diet.provideRationUseCase().run {
        // A null date loads the day the use case defaults to; the read is blocking, so it returns
        // what the server answers now, not what the screen shows.
        getRationByDate(null).blockingAwait()
        observeRations().blockingFirst().details
    }

    /**
     * The selected dishes of all the day's meals in one list.
     */
    private fun selected() = day().flatMap { it.selectedDish }

    /**
     * The cast throws if no fragment with the tag is open.
     */
    private fun sheet(tag: String): View =
        (host.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()

    private fun openCatalog(): CatalogActivity {
        // The meal title's parent is the clickable header that opens the catalog.
        Ui.click(first<View>(R.id.mealProgressTitleTextView).parent as View)
        // Returns once the catalog has listed one of its dishes.
        return Ui.startNext<CatalogActivity>(host).also { catalog ->
            Ui.waitFor { Ui.texts(catalog).any { it.contains("Oatmeal with berries") } }
        }
    }

    @Test
    fun job25_aRecommendedDishIsChosenEatenAndCountedInTheDay() {
        assertTrue(Ui.texts(host).contains("Today"))
        // Kept to show the progress text changed after eating.
        val eatenBefore = host.findViewById<TextView>(R.id.rationProgressEatenValueTextView).text.toString()

        // The first card's action chooses its recommended dish; the button then reads "Eat".
        Ui.click(first<View>(R.id.dishAlternativeActionButton))
        Ui.waitFor { Ui.texts(host).contains("Eat") }
        // The same card's user action marks the chosen dish eaten.
        Ui.click(first<View>(R.id.dishUserActionButton))

        Ui.waitFor { Ui.texts(host).contains("Eaten") }
        assertTrue(host.findViewById<TextView>(R.id.rationProgressEatenValueTextView).text.toString() != eatenBefore)
        // single also checks that exactly one dish was chosen across the whole day.
        assertTrue(selected().single().isEaten)
    }

    @Test
    fun job26_aDishCardShowsItsRecipeAndChoosesTheDishForTheMeal() {
        // The breakfast dish recommended first changes with the day.
        val dish = first<TextView>(R.id.dishAlternativeTitleTextView).text.toString()
        Ui.click(first<View>(R.id.dishAlternativeContainerView))
        // The card opened from the first meal's recommended dish.
        val card = Ui.startNext<DishActivity>(host)
        Ui.waitFor { Ui.texts(card).contains("Ingredients") }
        assertTrue(Ui.texts(card).containsAll(listOf(dish, "Recipe")))

        // Beside choosing it, the card puts its dish into the bag, which the diet tab counts.
        Ui.click(card.findViewById(R.id.dishCancelActionButton))
        // The card's own label shows the bag count before the bag is read.
        Ui.waitFor { "In the bag · 1" in Ui.texts(card) }
        // The bag holds exactly this one dish, added by the card rather than by choosing it.
        assertEquals(dish, diet.provideBagGetUseCase().getBag().blockingGet().dishes.single().dish.title)
        Ui.click(card.findViewById(R.id.dishSubmitActionButton))

        Ui.waitFor { selected().isNotEmpty() }
        assertEquals(DishType.RECOMMEND, selected().single().type)
        // The tab's bag badge follows once the card has added the dish.
        Ui.waitFor { host.findViewById<TextView>(R.id.rationBagBadgeView).text == "1" }
    }

    @Test
    fun eachDishCardShowsAndChangesItsOwnDishsBagState() {
        val list = host.findViewById<RecyclerView>(R.id.rationRecyclerView)
        // One card container from each laid-out row that has one.
        val meals = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.dishAlternativeContainerView) }
        // Two meals' dishes, each card opened and closed in turn as the diet tab does.
        meals.take(2).forEach { meal ->
            Ui.click(meal)
            // Built from the host's next started intent rather than by startNext, so the card can
            // be paused, stopped and destroyed before the next opens.
            val card = Robolectric.buildActivity(DishActivity::class.java, shadowOf(host).nextStartedActivity).setup()
            Ui.waitFor { "Add to the bag" in Ui.texts(card.get()) }
            Ui.click(card.get().findViewById(R.id.dishCancelActionButton))
            Ui.waitFor { "In the bag · 1" in Ui.texts(card.get()) }
            // Destroying each card before the next keeps the second card's bag label tied to its
            // own dish.
            card.pause().stop().destroy()
            Ui.settle()
        }
        // Two distinct titles show that each card added its own dish and not the first one again.
        assertEquals(2, diet.provideBagGetUseCase().getBag().blockingGet().dishes.map { it.dish.title }.distinct().size)
    }

    @Test
    fun job27_theCatalogIsSearchedAndFiltered() {
        val catalog = openCatalog()
        // The badge's parent is the clickable action that opens the filter sheet.
        Ui.click(catalog.findViewById<View>(R.id.actionBarBadgeView).parent as View)
        // Null once the sheet is gone, which the wait after applying relies on.
        val filter = { (catalog.supportFragmentManager.findFragmentByTag("FilterFragment") as DialogFragment?)?.dialog?.window?.decorView }
        Ui.waitFor { filter()?.let { "Breakfast" in Ui.texts(it) } == true }
        val filters = filter()!!.findViewById<android.view.ViewGroup>(R.id.filterBlocksLayout)
        // The single CheckBox labelled "Breakfast" among the filter rows; it is unchecked by this
        // click.
        Ui.click((0 until filters.childCount).map(filters::getChildAt).single { (it as? CheckBox)?.text == "Breakfast" })
        Ui.click(filter()!!.findViewById(R.id.filterApplyButton))
        // Show closes the sheet only: the catalog stays, without the breakfast dishes.
        Ui.waitFor { filter() == null }
        // Applying closes only the sheet; the catalog activity keeps running.
        assertFalse(catalog.isFinishing)
        Ui.waitFor { Ui.texts(catalog).none { it.contains("Oatmeal with berries") } }

        val search = catalog.findViewById<EditText>(R.id.catalogSearchEditText)
        // Focus is taken before typing into the search field.
        search.requestFocus()
        Ui.type(search, "soup")
        // Search narrows the already filtered list: the chicken dish drops while the lentil soup
        // stays.
        Ui.waitFor { Ui.texts(catalog).none { it.contains("Chicken with rice") } }
        assertTrue(Ui.texts(catalog).any { it.contains("Lentil soup") })
    }

    @Test
    fun job28_anOwnDishNeedsATitleAndIsAddedToTheMeal() {
        val catalog = openCatalog()
        Ui.click(catalog.findViewById(R.id.catalogAddNewButton))
        // The own-dish form started from the catalog.
        val form = Ui.startNext<UserDishActivity>(catalog)
        Ui.waitFor { Ui.texts(form).contains("Fill in the title, weight and kcal") }
        val add = form.findViewById<TextView>(R.id.dishSingleActionButton)

        Ui.type(form.findViewById(R.id.myDishWeightEnterView), "200")
        val fields = form.findViewById<RecyclerView>(R.id.myDishNutritionRecyclerView)
        // The nutrient row whose texts include "Kcal".
        val kcal = (0 until fields.childCount).map { fields.getChildAt(it) }.single { Ui.texts(it).contains("Kcal") }
        Ui.type(kcal.findViewById(R.id.nutritionEnterView), "300")
        // Weight and kcal without a title leave the add button disabled.
        assertFalse(add.isEnabled)

        Ui.type(form.findViewById(R.id.myDishTitleTextView), "Pancakes")
        // The button turns on once the title is typed.
        Ui.waitFor { add.isEnabled }
        Ui.click(add)

        Ui.waitFor { selected().any { it.title == "Pancakes" } }
        // single also checks that the own dish is the only one chosen across the day.
        assertEquals(DishType.SELF, selected().single().type)
    }

    @Test
    fun job29_anOwnDishPortionIsChangedAndItsKcalFollow() {
        // The timestamp of the day the tab already shows, so the new dish lands on it.
        val today = diet.provideRationUseCase().observeRations().blockingFirst().timestamp
        diet.provideUserDishCreateUseCase().initializeWithTitle("breakfast", "Breakfast", today, "Pancakes")
        diet.provideUserDishSetUseCase().apply {
            setAmount(200.0)
            // 200 g at 300 kcal per 100 g counts 600 kcal in breakfast.
            setNutrient(NutrientType.KCAL, 300.0)
        }
        diet.provideUserDishCreateUseCase().createDish().blockingAwait()
        // Reopening the tab makes it load the dish created outside the screen.
        MainRouter().init(host).open(RationFragment)
        Ui.waitFor { Ui.texts(host).contains("Pancakes") }

        Ui.click(first<View>(R.id.dishUserContainerView))
        val edit = Ui.startNext<UserDishEditActivity>(host)
        Ui.waitFor { Ui.texts(edit).contains("Delete") }
        Ui.type(edit.findViewById(R.id.userDishEditWeightEnterView), "100")
        // Submitting 100 g halves the portion, which the wait below checks on the server side.
        Ui.click(edit.findViewById(R.id.dishSubmitActionButton))

        // 300 kcal per 100 g: the breakfast now counts 300 kcal instead of 600.
        Ui.waitFor { day().first().meal.eaten == 300 }
    }

    @Test
    fun job30_theBagsPortionsAreChangedItsProductsMarkedSharedAndCleared() {
        diet.provideBagUseCase().addToBag("oatmeal").blockingAwait()
        // Opens the bag as a dialog fragment tagged "BagFragment".
        MainRouter().init(host).openDialog(BagFragment)
        Ui.waitFor { Ui.texts(sheet("BagFragment")).contains("Oatmeal with berries") }

        // The plus on the only dish row raises its count from 1 to 2.
        Ui.click(sheet("BagFragment").findViewById(R.id.bagDishPlusView))
        Ui.waitFor { diet.provideBagGetUseCase().getBag().blockingGet().dishes.single().count == 2 }
        // The second tab of the bag shows its products.
        Ui.click(sheet("BagFragment").findViewById<android.view.ViewGroup>(R.id.bagTabsView).getChildAt(1))
        // The second row of the product list is clicked to mark it bought.
        val product = sheet("BagFragment").findViewById<RecyclerView>(R.id.bagRecyclerView).getChildAt(1)
        Ui.click(product)
        Ui.waitFor { diet.provideBagGetUseCase().getBag().blockingGet().categories.flatMap { it.ingredients }.any { it.isChecked } }

        Ui.click(sheet("BagFragment").findViewById(R.id.bagShareButton))
        // The share intent arrives wrapped in a chooser, so the text is read from the chooser's
        // EXTRA_INTENT.
        val shared = shadowOf(host).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Shopping list"))

        Ui.click(sheet("BagFragment").findViewById(R.id.bagClearButton))
        // Clearing empties the bag on the server, not just the sheet.
        Ui.waitFor { diet.provideBagGetUseCase().getBag().blockingGet().dishes.isEmpty() }
    }

    @Test
    fun job31_aPreferenceSavedChangesTheDishesOffered() {
        MainRouter().init(host).openDialog(OptionsFragment)
        Ui.waitFor { Ui.texts(sheet("OptionsFragment")).contains("Vegetarian") }
        val options = sheet("OptionsFragment").findViewById<android.widget.LinearLayout>(R.id.optionsContainer)
        // The switch labelled "Vegetarian" among the option rows; the cast throws if any row is
        // not a SwitchCompat.
        val vegetarian = (0 until options.childCount).map { options.getChildAt(it) as SwitchCompat }.single { it.text == "Vegetarian" }

        // The switch is flipped on and saved; the wait below passes once the chicken dish has
        // dropped out of every meal's recommendations.
        Ui.click(vegetarian)
        Ui.click(sheet("OptionsFragment").findViewById(R.id.optionsSaveButton))

        Ui.waitFor {
            diet.provideRationUseCase().observeRations().blockingFirst().details
                .flatMap { it.recommendations }.none { it.dishDetails.title == "Chicken with rice" }
        }
    }

    @Test
    fun withoutASubscriptionChoosingADishOpensThePaywall() {
        // With no purchase left, choosing a dish is blocked.
        SubscriptionFeature.state(user).purchases.clear()
        Ui.click(first<View>(R.id.dishAlternativeActionButton))

        Ui.waitFor { host.supportFragmentManager.findFragmentByTag(PayWallDialog.tag) != null }
        // The paywall opened and nothing was chosen on the server.
        assertTrue(selected().isEmpty())
    }
}
