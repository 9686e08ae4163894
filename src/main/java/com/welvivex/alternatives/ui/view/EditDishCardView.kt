/*
 * Displays an editable dish card with a title field, an image and a placeholder view. It loads the
 * image from either a Uri or a URL string through the same loader chain. When the image argument
 * is null, no load starts and the placeholder is shown instead.
 */
package com.welvivex.alternatives.ui.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.image.transform.RoundCorners
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.setTextOrGone
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf

internal class EditDishCardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

  private val editDishTitleTextView by unsafeLazy { findViewById<EditText>(R.id.editDishTitleTextView) }
  private val editDishImageView by unsafeLazy { findViewById<ImageView>(R.id.editDishImageView) }
  private val editDishPlaceholderImageView by unsafeLazy { findViewById<View>(R.id.editDishPlaceholderImageView) }

  init {
    inflate(context, R.layout.edit_dish_layout, this)
  }

  fun setDishTitle(title: String?) {
    editDishTitleTextView.setTextOrGone(title)
  }

  fun setDishImage(imageUri: Uri?) {
    // A null Uri skips loading and goes straight to showing the placeholder.
    imageUri?.let {
      ImageLoader.with(editDishImageView)
        .load(it)
        .fit()
        .crop()
        .transform(RoundCorners(RADIUS, 0,0, RADIUS))
        .draw(editDishImageView)
    }
    updateImageState(imageUri == null)
  }

  /**
   * This overload differs from the Uri one only in the type passed to load.
   */
  fun setDishImage(imageUrl: String?) {
    imageUrl?.let {
      ImageLoader.with(editDishImageView)
        .load(it)
        .fit()
        .crop()
        .transform(RoundCorners(RADIUS, 0,0, RADIUS))
        .draw(editDishImageView)
    }
    updateImageState(imageUrl == null)
  }

  /**
   * Exactly one of the placeholder and the image is visible after this call.
   */
  private fun updateImageState(showPlaceholder: Boolean) {
    editDishPlaceholderImageView.visibleIf { showPlaceholder }
    editDishImageView.visibleIf { !showPlaceholder }
  }

  companion object {
    /**
     * The radius is computed once from dip(15), when the companion object is initialised.
     */
    private val RADIUS = dip(15)
  }
}
