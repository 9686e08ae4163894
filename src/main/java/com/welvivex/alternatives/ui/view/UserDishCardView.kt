/*
 * Shows a card with an editable dish title and a dish photo that falls back to a placeholder. A
 * TextWatcher forwards title edits to the single listener, and taps on either the photo or the
 * placeholder reach one click callback. Images come from a Uri, a URL string or a drawable
 * attribute, and each path ends in updateImageState, so a null source shows the placeholder.
 */
package com.welvivex.alternatives.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.welvivex.alternatives.ui.R
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.image.transform.RoundCorners
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.setupAttrs
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf

class UserDishCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val myDishTitleTextView by unsafeLazy { findViewById<EditText>(R.id.myDishTitleTextView) }
    private val myDishImageView by unsafeLazy { findViewById<ImageView>(R.id.myDishImageView) }
    private val myDishPlaceholderContainer by unsafeLazy { findViewById<View>(R.id.myDishPlaceholderContainer) }

    /**
     * Null until set, so edits before then go nowhere; each call replaces the previous listener.
     */
    private var textChangeListener: ((String?) -> Unit)? = null

    /**
     * Attributes are applied before the watcher is attached, so the XML title does not reach the
     * listener.
     */
    init {
        inflate(context, R.layout.my_dish_layout, this)

        setupAttrs(attrs, R.styleable.UserDishCardView) {
            setDishImage(imageDrawable = getDrawable(R.styleable.UserDishCardView_userDish_imageRes))
            setDishTitle(title = getString(R.styleable.UserDishCardView_userDish_title))
        }

        myDishTitleTextView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Also fires for text set through setDishTitle once the watcher exists.
                textChangeListener?.invoke(s?.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

        })
    }

    fun setDishTitle(title: String?) {
        myDishTitleTextView.setText(title)
    }

    fun setOnDishTitleChangeListener(listener: (String?) -> Unit) {
        textChangeListener = listener
    }

    fun setOnDishPhotoClickListener(listener: () -> Unit){
        // Both views share the callback, so the tap works whichever one is visible.
        myDishPlaceholderContainer.setOnClickListener { listener() }
        myDishImageView.setOnClickListener { listener() }
    }

    /**
     * A null Uri only switches to the placeholder and leaves the current image in the view.
     */
    fun setDishImage(imageUri: Uri?) {
        imageUri?.let { uri ->
            ImageLoader.with(myDishImageView)
                .load(uri)
                .fit()
                .crop()
                .transform(RoundCorners(RADIUS, 0, 0, RADIUS))
                .draw(myDishImageView)

        }
        updateImageState(showPlaceholder = imageUri == null)
    }

    fun setDishImage(imageUrl: String?) {
        imageUrl?.let { url ->
            ImageLoader.with(myDishImageView)
                .load(url)
                .fit()
                .crop()
                .transform(RoundCorners(RADIUS, 0, 0, RADIUS))
                .draw(myDishImageView)

        }
        updateImageState(showPlaceholder = imageUrl == null)
    }

    /**
     * Used only for the XML attribute; it sets the drawable without going through ImageLoader.
     */
    private fun setDishImage(imageDrawable: Drawable?) {
        myDishImageView.setImageDrawable(imageDrawable)
        updateImageState(showPlaceholder = imageDrawable == null)
    }

    private fun updateImageState(showPlaceholder: Boolean) {
        myDishPlaceholderContainer.visibleIf { showPlaceholder }
        myDishImageView.visibleIf { !showPlaceholder }
    }

    companion object {
        private val RADIUS = dip(15)
    }
}
