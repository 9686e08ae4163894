/*
 * Turns profile photo-progress domain models into UI models and display strings. It formats weight
 * and chest/waist/thighs values, gets localized titles and unit labels through ResourceWrapper and
 * dates through DateFormatUtils, and picks gender-specific placeholder drawables for each photo
 * type. Side models start from a full default set of placeholders, and any photos that are present
 * are laid over them. The two lazy drawable maps and one DecimalFormat are shared by all calls.
 */
package com.welvivex.profile.ui.mapper

import com.welvivex.base.common.DateFormatUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.profile.api.model.Gender
import com.welvivex.profile.api.model.PhotoProgressModel
import com.welvivex.profile.api.model.PhotoType
import com.welvivex.profile.api.model.PreviewModel
import com.welvivex.profile.api.model.PreviewState
import com.welvivex.profile.api.model.UnitType
import com.welvivex.profile.ui.R
import com.welvivex.profile.ui.screen.progress.ProgressSideAdapterModel
import com.welvivex.profile.ui.screen.progress.model.HistoryProgressUiModel
import com.welvivex.profile.ui.screen.progress.model.MeasurementsUiModel
import com.welvivex.profile.ui.screen.progress.model.PreviewUiModel
import com.welvivex.profile.ui.screen.progress.model.ProgressSideUiModel
import java.io.File
import java.text.DecimalFormat
import javax.inject.Inject

class PhotoProgressUiMapper @Inject constructor(
    private val dateFormatUtils: DateFormatUtils,
    private val resourceWrapper: ResourceWrapper
) {

    /**
     * Both gender maps cover FRONT, SIDE and BACK, so the requireNotNull lookup in
     * getPreviewUiModel succeeds for those types.
     */
    private val previewMaleTypes: Map<PhotoType, Int> by lazy {
        mapOf(
            PhotoType.FRONT to R.drawable.image_male_front,
            PhotoType.SIDE to R.drawable.image_male_side,
            PhotoType.BACK to R.drawable.image_male_back
        )
    }

    private val previewFemaleTypes: Map<PhotoType, Int> by lazy {
        mapOf(
            PhotoType.FRONT to R.drawable.image_female_front,
            PhotoType.SIDE to R.drawable.image_female_side,
            PhotoType.BACK to R.drawable.image_female_back
        )
    }

    /**
     * The pattern keeps at most one fraction digit and drops a trailing zero, so 72.0 becomes "72"
     * and 72.36 becomes "72.4". The separator comes from the default locale.
     */
    private val zeroFormat = DecimalFormat("0.#")

    fun getMeasurementUiModel(
        sideAdapterModels: List<ProgressSideAdapterModel>,
        measurementTime: Long,
        saveChangesAvailable: Boolean
    ) =
        MeasurementsUiModel(
            sideAdapterModels,
            dateFormatUtils.getMeasurementDate(measurementTime),
            saveChangesAvailable
        )

    /**
     * The output order and count follow the gender map (FRONT, SIDE, BACK), whatever order the
     * input has. Preview types missing from the map are dropped.
     */
    fun getProgressSideUiModels(
        preview: List<PreviewModel>,
        gender: Gender
    ): List<ProgressSideUiModel> {
        val preloadedPreview = createDefaultPreviewUiModels(gender).map {
            // If several previews share a type, find returns the first one.
            val photoModel = preview.find { photo -> it.type == photo.type }
            // Only the photo path is copied; the default placeholder and type stay.
            photoModel?.let { photo -> it.copy(photo = photo.photo) } ?: it
        }
        return preloadedPreview.map { getProgressSideUiModel(it) }
    }

    fun getProgressUiModel(details: PhotoProgressModel, needDivider: Boolean) =
        HistoryProgressUiModel(
            dateAsString = dateFormatUtils.getProfileProgressDate(details.measurementTime),
            weight = details.weight?.let { getWeightValue(it, details.weightUnit) },
            volume = getLengthValue(details.chest, details.waist, details.thighs),
            stateText = getStateText(details.state),
            preview = getPreviewUiModels(details.previews, gender = details.gender),
            needDivider = needDivider
        )

    /**
     * A null or 0.0 weight renders as "-". For example, METRIC 72.0 gives "72" plus a space and
     * the kg label.
     */
    fun getWeightValue(weight: Double?, unitType: UnitType) =
        "${weight.checkIfValueEmptyOrFormat()} ${resourceWrapper.getString(getWeightUnitRes(unitType))}"

    /**
     * A non-null weight is followed by a space. With no weight and no volumes the result is empty,
     * and a 0.0 weight still prints "-" with its unit.
     */
    fun getPhotoProgressDescription(progress: PhotoProgressModel): String =
        buildString {
            progress.weight?.let {
                append(getWeightValue(it, progress.weightUnit))
                append(" ")
            }
            getLengthValue(progress.chest, progress.waist, progress.thighs)?.let(::append)
        }

    /**
     * Returns null only when all three values are null. Otherwise missing or zero parts show "-",
     * so chest 100.0, waist null and thighs 0.0 give "100 / - / -".
     */
    private fun getLengthValue(chest: Double?, waist: Double?, thighs: Double?): String? =
        if (chest == null && waist == null && thighs == null) {
            null
        } else {
            VOLUMES_FORMAT.format(
                chest.checkIfValueEmptyOrFormat(),
                waist.checkIfValueEmptyOrFormat(),
                thighs.checkIfValueEmptyOrFormat()
            )
        }

    private fun getProgressSideUiModel(preview: PreviewUiModel) = ProgressSideUiModel(
        placeholder = preview.placeHolder,
        photoFile = preview.photo?.let(::File),
        title = resourceWrapper.getString(
            when (preview.type) {
                PhotoType.FRONT -> R.string.progress_front_title
                PhotoType.SIDE -> R.string.progress_side_title
                PhotoType.BACK -> R.string.progress_back_title
            }
        ),
        type = preview.type
    )

    private fun getWeightUnitRes(unitType: UnitType): Int =
        when (unitType) {
            UnitType.IMPERIAL -> R.string.mydata_lbs
            UnitType.METRIC -> R.string.mydata_kg
        }

    /**
     * Zero counts as missing, so measurements recorded as 0.0 display as the empty marker.
     */
    private fun Double?.checkIfValueEmptyOrFormat() =
        if (this == null || this == 0.0) EMPTY_VALUE else zeroFormat.format(this)

    private fun getStateText(state: PreviewState): String? {
        val textRes = when (state) {
            PreviewState.BEFORE -> R.string.progress_preview_before
            PreviewState.AFTER -> R.string.progress_preview_after
            // -1 marks "no text"; the check below turns it into null instead of looking up a
            // resource.
            PreviewState.NOTHING -> -1
        }
        return if (textRes > 0) resourceWrapper.getString(textRes) else null
    }

    private fun getPreviewUiModels(
        preview: List<PreviewModel>,
        gender: Gender
    ): List<PreviewUiModel> =
        preview.map { getPreviewUiModel(it, gender) }

    /**
     * Unlike the side models, this keeps the caller's order and count. requireNotNull throws
     * IllegalArgumentException if a type has no placeholder.
     */
    private fun getPreviewUiModel(preview: PreviewModel, gender: Gender): PreviewUiModel {
        val resource = when (gender) {
            Gender.MALE -> previewMaleTypes
            Gender.FEMALE -> previewFemaleTypes
        }

        return PreviewUiModel(
            photo = preview.photo,
            placeHolder = requireNotNull(resource[preview.type]),
            type = preview.type
        )
    }

    private fun createDefaultPreviewUiModels(gender: Gender): List<PreviewUiModel> {
        val resource = when (gender) {
            Gender.MALE -> previewMaleTypes
            Gender.FEMALE -> previewFemaleTypes
        }

        // Makes one photo-less entry per map entry, in map insertion order.
        return resource.map {
            PreviewUiModel(photo = null, placeHolder = it.value, type = it.key)
        }
    }

    companion object {
        private const val EMPTY_VALUE = "-"
        private const val VOLUMES_FORMAT = "%s / %s / %s"
    }
}
