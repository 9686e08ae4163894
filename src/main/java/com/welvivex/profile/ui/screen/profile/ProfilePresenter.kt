/*
 * Drives the profile screen. On start it subscribes to two profile streams, one for user details
 * and one for profile details, then runs a one-shot load whose success handler does nothing, so
 * everything the screen shows comes from those two subscriptions. User data fills the header, and
 * profile details become adapter items whose click listeners route to other screens. The avatar
 * flow reads a short user, then either shows a bottom-sheet menu or goes straight to the camera;
 * removing the avatar needs a confirmation dialog. Every subscription observes on the Android main
 * thread and is registered with unsubscribeOnDestroy.
 */
package com.welvivex.profile.ui.screen.profile

import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.common.network.exception.NoInternetException
import com.welvivex.base.presentation.base.AdapterItemModel
import com.welvivex.base.presentation.di.PerPresentation
import com.welvivex.base.presentation.dialog.AlertDialog
import com.welvivex.base.presentation.dialog.BottomSheetMenu
import com.welvivex.base.presentation.mvp.BasePresenter
import com.welvivex.base.presentation.utils.BitmapCreator
import com.welvivex.base.presentation.utils.ViewWrapper
import com.welvivex.base.presentation.view.StateView
import com.welvivex.camera.ui.screen.CameraActivity
import com.welvivex.camera.ui.screen.capture.CameraCaptureInitialParams
import com.welvivex.camera.ui.screen.capture.PreviewType
import com.welvivex.faq.ui.screen.faq.FaqActivity
import com.welvivex.imagepreview.presentation.ImagePreviewActivity
import com.welvivex.imagepreview.presentation.ImagePreviewInitParams
import com.welvivex.navigation.presentation.InitialParams
import com.welvivex.profile.api.ProfileGetUseCase
import com.welvivex.profile.api.RemoveAvatarUseCase
import com.welvivex.profile.api.UserGetUseCase
import com.welvivex.profile.api.analytics.ProfileEventUseCase
import com.welvivex.profile.api.model.ProfileDetailsModel
import com.welvivex.profile.api.model.UserModel
import com.welvivex.profile.api.router.CommunityInitialParams
import com.welvivex.profile.api.router.MyDataActivityInitialParams
import com.welvivex.profile.api.router.ProgressActivityInitialParams
import com.welvivex.profile.api.router.SizesActivityInitialParams
import com.welvivex.profile.ui.R
import com.welvivex.profile.ui.community.CommunityActivity
import com.welvivex.profile.ui.mapper.ProfileUiMapper
import com.welvivex.profile.ui.screen.profile.model.ActionUiModel
import com.welvivex.profile.ui.screen.progress.ProgressActivity
import com.welvivex.profile.ui.screen.sizes.SizesActivity
import com.welvivex.profile.ui.utils.ShareProfileProgressUtils
import com.welvivex.profileweight.ui.screen.mydata.MyDataActivity
import com.welvivex.settings.ui.settings.SettingsFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber

/**
 * Scoped per presentation by the DI graph and bound to ProfileView. The router, view and
 * activityWeakReference it uses come from BasePresenter.
 */
@PerPresentation
class ProfilePresenter @Inject constructor(
    private val profileGetUseCase: ProfileGetUseCase,
    private val profileUiMapper: ProfileUiMapper,
    private val resourceWrapper: ResourceWrapper,
    private val userGetUseCase: UserGetUseCase,
    private val removeAvatarUseCase: RemoveAvatarUseCase,
    private val bitmapCreator: BitmapCreator,
    private val shareProfileProgressUtils: ShareProfileProgressUtils,
    private val profileEventUseCase: ProfileEventUseCase
) : BasePresenter<ProfileView, InitialParams>() {

    /**
     * Analytics only: the open event fires on each view attach, apart from the data loading done
     * in onStart.
     */
    override fun onViewAttached() {
        profileEventUseCase.trackProfileOpen()
    }

    fun openFAQ() {
        router.open(FaqActivity)
    }

    fun openSettings() {
        router.open(SettingsFragment)
    }

    fun openCommunity() {
        router.open(CommunityActivity, CommunityInitialParams(SCREEN_PROFILE))
    }

    fun openAvatarMenu() {
        showAvatarMenu()
    }

    /**
     * Both observers subscribe before loadProfile starts, so any emission caused by the load
     * already has a subscriber. This runs on every start, and each start adds fresh subscriptions
     * that are only released through unsubscribeOnDestroy.
     */
    override fun onStart() {
        super.onStart()
        observeUserDetails()
        observeProfileDetails()
        loadProfile()
    }

    /**
     * mergeArray subscribes to both sources at once; getProfileDetails yields a value, so
     * ignoreElement reduces it to a Completable. The first error from either source ends the merge
     * and goes to handleErrorResult. The retry callback there calls loadProfile again, which
     * starts a new merged subscription.
     */
    private fun loadProfile() {
        Completable.mergeArray(
            profileGetUseCase.getUserDetails(),
            profileGetUseCase.getProfileDetails().ignoreElement()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { throwable ->
                    handleErrorResult(throwable) { loadProfile() }
                }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * An error is only logged, and it ends this subscription. Header updates then stop until
     * onStart subscribes again.
     */
    private fun observeUserDetails() {
        profileGetUseCase.subscribeUserDetails()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { user ->
                    showUser(user)
                },
                { throwable ->
                    Timber.e(throwable)
                }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * The empty flag only toggles the empty state. Name, avatar and community visibility are still
     * pushed to the view on every emission, whether or not the user is empty.
     */
    private fun showUser(user: UserModel) {
        view.showUserEmptyState(user.isEmpty)
        view.showUserName(user.name)
        view.showUserAvatar(user.photo)
        view.showCommunity(user.isCommunityAvailable)
    }

    private fun observeProfileDetails() {
        profileGetUseCase.subscribeProfileDetails()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { details ->
                    showProfile(details)
                },
                { throwable ->
                    Timber.e(throwable)
                }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * Empty details give three placeholder items; otherwise six items are built. Either way,
     * submitItems receives the whole list on each emission.
     */
    private fun showProfile(details: ProfileDetailsModel) {
        val items = if (details.isEmpty) {
            createEmptyProfileItems()
        } else {
            createProfileItems(details)
        }
        view.submitItems(items)
    }

    private fun createEmptyProfileItems(): List<AdapterItemModel> {
        return listOf(
            EmptyProgressAdapterModel(),
            EmptyWeightAdapterModel(),
            EmptyVolumeAdapterModel()
        )
    }

    /**
     * Items alternate: an action button, then the card it belongs to, for progress, weight and
     * volume. The listener lambdas are rebuilt on every emission and capture the presenter's
     * router.
     */
    private fun createProfileItems(details: ProfileDetailsModel): List<AdapterItemModel> {
        return listOf(
            ActionAdapterModel(ActionUiModel(resourceWrapper.getString(R.string.profile_photo_progress_button))).apply {
                onActionClickListener = {
                    router.open(ProgressActivity, ProgressActivityInitialParams(SCREEN_PROFILE))
                }
            },
            ProgressAdapterModel(profileUiMapper.getProgressUiModel(details.photoProgress)).apply {
                // The clicked view is held only weakly, so the background bitmap capture in
                // shareProgress does not keep it alive.
                shareClickListener = { view -> shareProgress(ViewWrapper(WeakReference(view))) }
                showProgressListener = { images ->
                    router.open(
                        ImagePreviewActivity,
                        ImagePreviewInitParams.DefaultPreview(
                            images
                        )
                    )
                }
                // Goes to the same screen as the photo-progress action button above.
                changeProgressListener = {
                    router.open(ProgressActivity, ProgressActivityInitialParams(SCREEN_PROFILE))
                }
            },
            ActionAdapterModel(ActionUiModel(resourceWrapper.getString(R.string.profile_weight_button))).apply {
                onActionClickListener = {
                    router.open(MyDataActivity, MyDataActivityInitialParams(SCREEN_PROFILE))
                }
            },
            WeightAdapterModel(profileUiMapper.getWeightUiModel(details.weightProgress)),
            ActionAdapterModel(ActionUiModel(resourceWrapper.getString(R.string.profile_volume_button))).apply {
                onActionClickListener = {
                    router.open(SizesActivity, SizesActivityInitialParams(SCREEN_PROFILE))
                }
            },
            VolumeAdapterModel(profileUiMapper.getVolumeUiModel(details.volumeProgress))
        )
    }

    /**
     * The main-thread handler decides between two paths. A blank photo, or one containing
     * "default_profile", opens the camera directly. Any other photo string opens the menu for that
     * photo.
     */
    private fun showAvatarMenu() {
        userGetUseCase.getShortUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { user ->
                    // A blank or default avatar counts as no avatar
                    val userPhoto = user.photo
                        .takeUnless { it.isBlank() || it.contains(DEFAULT_AVATAR_FILE_NAME) }
                    // A non-null value here is a real custom avatar, so open, change and remove
                    // all make sense.
                    if (userPhoto != null) {
                        showAvatarMenu(getAvatarMenuItems(userPhoto))
                    } else {
                        // The false flag and PREVIEW_AVATAR are the same camera parameters the
                        // menu's change item uses.
                        router.open(
                            CameraActivity,
                            CameraCaptureInitialParams(false, PreviewType.PREVIEW_AVATAR)
                        )
                    }
                },
                { throwable ->
                    Timber.e(throwable)
                }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * If the activity is already gone, the menu is silently skipped.
     */
    private fun showAvatarMenu(items: List<BottomSheetMenu.MenuItem>) {
        val activity = activityWeakReference.get() ?: return
        BottomSheetMenu(activity)
            .setMenuItems(items)
            .show()
    }

    /**
     * Open and change record analytics before routing. Remove only opens a confirmation dialog,
     * with no tracking, and is tinted with the accent colour. Cancel has an empty action.
     */
    private fun getAvatarMenuItems(photoUrl: String): List<BottomSheetMenu.MenuItem> {
        return listOf(
            BottomSheetMenu.MenuItem(
                R.string.profile_avatar_menu_item_open_title
            ) {
                // Tracked before routing, so the event is recorded even if the preview fails to
                // open.
                profileEventUseCase.trackProfileAvatarOpen()
                val preview = ImagePreviewInitParams.DefaultPreview(listOf(photoUrl))
                router.open(ImagePreviewActivity, preview)
            },
            BottomSheetMenu.MenuItem(
                R.string.profile_avatar_menu_item_change_title
            ) {
                profileEventUseCase.trackAvatarSelect()
                router.open(
                    CameraActivity,
                    CameraCaptureInitialParams(false, PreviewType.PREVIEW_AVATAR)
                )
            },
            BottomSheetMenu.MenuItem(
                R.string.profile_avatar_menu_item_remove_title,
                R.color.accent,
                {
                    // Removal needs a second confirmation; the menu item never calls removeAvatar
                    // directly.
                    showRemoveAvatarDialog()
                }
            ),
            BottomSheetMenu.MenuItem(
                R.string.profile_avatar_menu_item_cancel_title
            ) { }
        )
    }

    /**
     * Like the menu, the dialog needs a live activity and is skipped silently if there is none.
     * The negative button has an empty handler.
     */
    private fun showRemoveAvatarDialog() {
        val activity = activityWeakReference.get() ?: return
        AlertDialog.Builder(activity)
            .setTitle(R.string.profile_avatar_remove_title)
            .setButtonNegative(R.string.profile_avatar_cancel_button) { _, _ -> }
            .setButtonPositive(R.string.profile_avatar_remove_button) { _, _ -> removeAvatar() }
            .show()
    }

    /**
     * Success does nothing here and failure is only logged. Any change to the shown avatar can
     * only arrive through the user-details subscription.
     */
    private fun removeAvatar() {
        removeAvatarUseCase.removeAvatar()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { throwable ->
                    Timber.e(throwable)
                }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * The share event is tracked before any work, so it is counted even if capture fails. The
     * callable and the map run on the io scheduler. A null bitmap makes requireNotNull throw
     * IllegalArgumentException, which lands in the logging error handler, and nothing is routed.
     * On success the intent is opened with the activity context, with a fallback error string.
     */
    private fun shareProgress(viewWrapper: ViewWrapper) {
        profileEventUseCase.trackProgressShare()
        Single.fromCallable { requireNotNull(bitmapCreator.getBitmapFromView(viewWrapper.getView())) }
            .map { bitmap -> shareProfileProgressUtils.getShareIntent(requireNotNull(bitmap)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { intentWrapper ->
                    router.openWithActivityContext(
                        intentWrapper.intent,
                        R.string.profile_progress_share_choose_error
                    )
                },
                { throwable ->
                    Timber.e(throwable)
                }
            )
            .unsubscribeOnDestroy()
    }

    /**
     * Only the cause is checked, not the throwable itself. A wrapped NoInternetException gives the
     * no-internet message. A NoInternetException thrown directly, with no cause, gets the generic
     * message. Both messages carry a try-again button that runs the callback.
     */
    private fun handleErrorResult(throwable: Throwable, callback: () -> Unit) {
        val message = if (throwable.cause is NoInternetException) {
            StateView.State.Message(
                R.string.error_no_internet_connection,
                R.string.satellite_icon,
                StateView.ButtonAction(R.string.try_again, callback)
            )
        } else {
            StateView.State.Message(
                R.string.error_smth_went_wrong,
                R.string.dont_know_women_icon,
                StateView.ButtonAction(R.string.try_again, callback)
            )
        }
        view.showState(message)
    }

    companion object {
        /**
         * Passed as the source-screen value to community, progress, my-data and sizes routes.
         */
        private const val SCREEN_PROFILE = "profile"
        /**
         * Matched as a substring anywhere in the photo string, not as an exact name.
         */
        private const val DEFAULT_AVATAR_FILE_NAME = "default_profile"
    }
}
