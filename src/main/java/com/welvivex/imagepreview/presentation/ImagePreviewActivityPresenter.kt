/*
 * Builds the image preview's page items and shares a single image. `init` must run before the view
 * first attaches, because `onFirstViewAttached` reads `initialParams` and sharing reads `router`.
 * Items are mapped from the URLs on the IO scheduler and delivered on the main thread. Each item
 * forwards its scale and click events to whatever view is attached when the event fires. Sharing
 * loads the URL as a bitmap through Glide, writes it to a file, wraps that file in a share intent
 * and opens it via the router, showing progress throughout. The Glide target is kept in a field so
 * `onDetach` can clear it.
 */
package com.welvivex.imagepreview.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welvivex.base.common.FileUtils
import com.welvivex.base.common.ResourceWrapper
import com.welvivex.base.presentation.base.BasePresenter
import com.welvivex.base.presentation.utils.ShareIntentCreator
import com.welvivex.navigation.presentation.router.Router
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

internal class ImagePreviewActivityPresenter @Inject constructor(
    private val resourceWrapper: ResourceWrapper,
    private val fileUtils: FileUtils,
    private val shareIntentCreator: ShareIntentCreator,
    private val context: Context
) : BasePresenter<ImagePreviewActivityView>() {

    lateinit var router: Router
    lateinit var initialParams: ImagePreviewInitParams
    /**
     * Only the latest share target is held; each `onShareClick` overwrites it, so `onDetach`
     * clears just the most recent load.
     */
    private var target: CustomTarget<Bitmap>? = null

    fun init(router: Router, initialParams: ImagePreviewInitParams) {
        this.router = router
        this.initialParams = initialParams
    }

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        Single
            .fromCallable {
                initialParams.imageUrls.map { imageUrl ->
                    ImageAdapterItem(imageUrl).apply {
                        // `view` is read when the callback fires, not when the item is built, so
                        // events arriving while no view is attached are dropped.
                        onScaleListener = { view?.onScale(it) }
                        onClickListener = { view?.onItemClick() }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    view?.submitItems(it)
                }, {
                    Timber.e(it)
                }).unsubscribeOnDestroy()
    }

    fun onShareClick(imageUrl: String, title: String, description: String) {
        Single
            .create<Bitmap> { emitter ->
                target = object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        emitter.onSuccess(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        emitter.tryOnError(IllegalStateException("Glide load failed"))
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        emitter.tryOnError(IllegalStateException("Glide load target cleared"))
                    }
                }
                Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .into(requireNotNull(target))
            }
            .map {
                // The bitmap becomes a file, and the share text is formatted from the title and
                // description passed to this call.
                shareIntentCreator.getIntent(
                    fileUtils.fileFrom(it),
                    resourceWrapper.getString(
                        R.string.share_progress_text,
                        title,
                        description
                    ),
                    resourceWrapper.getString(R.string.share_choose_title)
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress(true) }
            .doOnEvent { _, _ -> view?.showProgress(false) }
            .subscribe({
                // Progress was already hidden by `doOnEvent`, which runs on both success and
                // error.
                router.openWithActivityContext(it.intent, R.string.share_choose_error)
            }, {
                Timber.e(it)
            }).unsubscribeOnDestroy()
    }

    /**
     * Clearing a still-pending target makes Glide call `onLoadCleared`, which fails the waiting
     * share `Single` with an error that is only logged.
     */
    override fun onDetach() {
        super.onDetach()
        target?.let {
            Glide.with(context).clear(it)
        }
    }

}
