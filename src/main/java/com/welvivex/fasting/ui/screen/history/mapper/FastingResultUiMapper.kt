/*
 * Turns ration progress and fasting data into display models and text for the fasting result
 * screen, and builds a story-sharing intent. getProgressUiModel formats the calorie totals and
 * hands protein, fats and carbs to getNutrientAdapterModels. That method wraps each nutrient in a
 * ProgressNutrientAdapterModel. The mutable backgroundVideoFileName links
 * updateRandomBackgroundVideoFileName, getSharingIntent and getBackgroundVideo: call the update
 * first so that the preview video and the shared video use the same file.
 */
package com.welvivex.fasting.ui.screen.history.mapper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.view.drawToBitmap
import com.welvivex.alternatives.api.model.NutrientType
import com.welvivex.alternatives.api.model.NutritionProgressModel
import com.welvivex.alternatives.api.model.RationProgressModel
import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.FileUtils
import com.welvivex.base.common.NumberFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.utils.spanWith
import com.welvivex.fasting.ui.R
import com.welvivex.fasting.ui.screen.history.item.ProgressNutrientAdapterModel
import com.welvivex.fasting.ui.screen.history.model.ProgressNutrientUiModel
import com.welvivex.fasting.ui.screen.history.model.ProgressUiModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.math.roundToInt

@Suppress("MagicNumber")
class FastingResultUiMapper @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val dateFormatUtils: DateFormatUtils,
    private val numberFormatUtils: NumberFormatUtils,
    private val context: Context,
    private val fileUtils: FileUtils
) {

    /**
     * Starts as fileName1, so until updateRandomBackgroundVideoFileName runs, both the preview and
     * sharing use the first video.
     */
    private var backgroundVideoFileName = fileName1

    /**
     * Throws IllegalArgumentException when the map has no KCAL entry. The ratio is eaten over
     * total as a Float, e.g. 1500 of 2000 gives 0.75. A zero total yields NaN or infinity, which
     * is replaced with 0f.
     */
    fun getProgressUiModel(rationProgress: RationProgressModel): ProgressUiModel {
        val kcalProgress = requireNotNull(rationProgress.progress[NutrientType.KCAL])
        val total = kcalProgress.total
        val eaten = kcalProgress.eaten
        return ProgressUiModel(
            resourceWrapper.getString(
                R.string.ration_progress_total,
                numberFormatUtils.roundEntireFormat(total)
            ),
            numberFormatUtils.roundEntireFormat(eaten),
            (eaten / total).toFloat().let { if (it.isFinite()) it else 0f },
            getNutrientAdapterModels(rationProgress.progress)
        )
    }

    fun getTitleWithUserName(userName: String): String =
        resourceWrapper.getString(R.string.fasting_result_title, userName)

    fun getResultBody(fastingDuration: Long, eatenText: String): SpannableString {
        val timeDuration = dateFormatUtils.getTimeDurationWithPlurals(
            fastingDuration,
            mapOf(
                DateFormatUtils.DateUnit.MINUTES to R.plurals.plurals_minutes,
                DateFormatUtils.DateUnit.HOURS to R.plurals.plurals_hours
            )
        )
        // Both formatted pieces are later styled Bold_14_White through spanWith on the finished
        // body string.
        val eatenKcal = "$eatenText ${resourceWrapper.getString(R.string.ration_progress_kcal)}"

        return SpannableString(
            resourceWrapper.getString(
                R.string.fasting_history_result_body,
                timeDuration,
                eatenKcal
            )
        ).apply {
            spanWith(timeDuration) {
                setWhat(TextAppearanceSpan(context, R.style.Bold_14_White))
            }
            spanWith(eatenKcal) { setWhat(TextAppearanceSpan(context, R.style.Bold_14_White)) }
        }
    }

    /**
     * Rows come in the fixed order protein, fats, carbs. Any missing entry throws
     * IllegalArgumentException, so the whole getProgressUiModel call fails.
     */
    private fun getNutrientAdapterModels(
        progress: Map<NutrientType, NutritionProgressModel>
    ): List<AdapterItemModel> = listOf(
        ProgressNutrientAdapterModel(
            getProgressNutrientUiModel(
                NutrientType.PROTEIN,
                requireNotNull(progress[NutrientType.PROTEIN])
            )
        ),
        ProgressNutrientAdapterModel(
            getProgressNutrientUiModel(
                NutrientType.FATS,
                requireNotNull(progress[NutrientType.FATS])
            )
        ),
        ProgressNutrientAdapterModel(
            getProgressNutrientUiModel(
                NutrientType.CARBS,
                requireNotNull(progress[NutrientType.CARBS])
            )
        )
    )

    private fun getProgressNutrientUiModel(
        nutrientType: NutrientType,
        nutritionProgressModel: NutritionProgressModel
    ): ProgressNutrientUiModel {
        // Double division: 0 over 0 gives NaN, and a positive amount over 0 gives infinity.
        val progress = nutritionProgressModel.eaten / nutritionProgressModel.total
        return ProgressNutrientUiModel(
            title = getProgressTitle(nutrientType),
            value = resourceWrapper.getString(
                R.string.ration_progress_value,
                numberFormatUtils.roundFormat(nutritionProgressModel.eaten),
                numberFormatUtils.roundFormat(nutritionProgressModel.total)
            ),
            progress = (if (progress.isNaN()) 0 else (PERCENT_MULTIPLIER * progress).roundToInt()).let {
                if (it < 1) 1 else it
            },
            progressColorRes = getProgressColor(nutrientType),
            valueColorRes = if (progress > FULL_PROGRESS) R.color.coral else R.color.white
        )
    }

    /**
     * getNutrientAdapterModels calls this only with CARBS, PROTEIN and FATS.
     */
    private fun getProgressTitle(nutrientType: NutrientType) = when (nutrientType) {
        NutrientType.CARBS -> R.string.ration_progress_carbs
        NutrientType.PROTEIN -> R.string.ration_progress_proteins
        NutrientType.FATS -> R.string.ration_progress_fats
        NutrientType.KCAL -> -1
    }.let { resourceWrapper.getString(it) }

    private fun getProgressColor(nutrientType: NutrientType) = when (nutrientType) {
        NutrientType.CARBS -> R.color.carbs_progress
        NutrientType.PROTEIN -> R.color.proteins_progress
        NutrientType.FATS -> R.color.fats_progress
        NutrientType.KCAL -> -1
    }

    /**
     * Picks one of the six assets at random, possibly the same one as before. It stores the name
     * for later getSharingIntent and getBackgroundVideo calls and also returns it.
     */
    fun updateRandomBackgroundVideoFileName(): String {
        backgroundVideoFileName = listOf(
            fileName1, fileName2, fileName3, fileName4, fileName5, fileName6
        ).random()
        return backgroundVideoFileName
    }

    /**
     * Builds two Singles and zips them. The sticker Callable fails if the WeakReference has been
     * cleared, or if drawToBitmap rejects a view that is not laid out. The bitmap is then saved to
     * a file and converted to a Uri. The background Callable reads backgroundVideoFileName when it
     * is subscribed, not when this method is called.
     */
    fun getSharingIntent(stickerView: WeakReference<View>): Single<Intent> {
        val stickerMediaUriSingle = Single.fromCallable {
            requireNotNull(stickerView.get()).drawToBitmap()
        }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.computation())
            .map { fileUtils.fileFrom(it) }
            .map { fileUtils.createUriFromFile(it) }
        val backgroundMediaUriSingle = Single.fromCallable {
            fileUtils.copyAssetForSharing("video/$backgroundVideoFileName", backgroundVideoFileName)
        }.subscribeOn(Schedulers.computation())

        // The sticker is drawn on the main thread; the files are written on the computation
        // scheduler. If either fails, the zipped Single fails
        // and no intent is emitted.
        return Single.zip(stickerMediaUriSingle, backgroundMediaUriSingle) { stickerUri, backgroundUri ->
            Intent(INSTAGRAM_ACTION_ADD_TO_STORY).apply {
                // The zip combiner runs on whichever source emits last. Assigning flags replaces
                // any earlier flags with read permission only. The grantUriPermission calls give
                // the target package read access to both the sticker Uri and the background Uri.
                putExtra(INSTAGRAM_SOURCE_APPLICATION_NAME, context.packageName)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                setDataAndType(backgroundUri, fileUtils.getType(backgroundUri))
                putExtra(INSTAGRAM_STICKER_URI_NAME, stickerUri)
                context.grantUriPermission(
                    INSTAGRAM_PACKAGE_ID,
                    stickerUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                context.grantUriPermission(
                    INSTAGRAM_PACKAGE_ID,
                    backgroundUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        }
    }

    fun getBackgroundVideo(): Uri {
        // videoPath points into the same assets video folder from which getSharingIntent copies,
        // so the preview and the shared file match for a given name.
        val videoUrl = String.format(videoPath, backgroundVideoFileName)

        return Uri.parse(videoUrl)
    }

    companion object {
        /**
         * Scales the ratio of eaten to total to a percent for the progress bar.
         */
        private const val PERCENT_MULTIPLIER = 100
        /**
         * Ratio above which a nutrient value turns coral.
         */
        private const val FULL_PROGRESS = 1.0

        private const val fileName1 = "fasting_share_1.mp4"
        private const val fileName2 = "fasting_share_2.mp4"
        private const val fileName3 = "fasting_share_3.mp4"
        private const val fileName4 = "fasting_share_4.mp4"
        private const val fileName5 = "fasting_share_5.mp4"
        private const val fileName6 = "fasting_share_6.mp4"
        private const val videoPath = "file:///android_asset/video/%s"

        private const val INSTAGRAM_ACTION_ADD_TO_STORY = "com.instagram.share.ADD_TO_STORY"
        private const val INSTAGRAM_PACKAGE_ID = "com.instagram.android"
        private const val INSTAGRAM_STICKER_URI_NAME = "interactive_asset_uri"
        private const val INSTAGRAM_SOURCE_APPLICATION_NAME = "source_application"
    }
}
