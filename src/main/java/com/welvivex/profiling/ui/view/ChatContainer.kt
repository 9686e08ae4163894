/*
 * Shows a chat feed in a RecyclerView inside a NestedScrollView, with an answer panel pinned to
 * the bottom edge of the same FrameLayout. Messages go into one list where a null entry marks the
 * typing indicator, and every change is followed by a matching adapter notify call. appendAnswers
 * hides the panel and waits for its next layout, then after a one second delay reads its height.
 * It animates the scroll view's bottom margin from the old height to the new one while sliding the
 * panel up. The adapter picks one of five cell types per entry, and onDetachedFromWindow drops a
 * still-pending delayed measurement.
 */
package com.welvivex.profiling.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.image.transform.RoundCorners
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.doOnApplyWindowInsets
import com.welvivex.base.presentation.utils.updatePadding
import com.welvivex.base.presentation.view.RecyclerListView
import com.welvivex.profiling.bl.model.Answer
import com.welvivex.profiling.bl.model.AnswerOption
import com.welvivex.profiling.bl.model.AnswerType
import com.welvivex.profiling.bl.model.Message
import com.welvivex.profiling.bl.model.MessageContentType.Image
import com.welvivex.profiling.bl.model.MessageContentType.Link
import com.welvivex.profiling.bl.model.MessageContentType.Text
import com.welvivex.profiling.bl.model.MessageContentType.Video
import com.welvivex.profiling.bl.model.MessageType
import com.welvivex.profiling.bl.model.MessageType.Incoming
import com.welvivex.profiling.bl.model.MessageType.IncomingQuestion
import com.welvivex.profiling.ui.R

internal class ChatContainer @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * The adapter reads chatMessages directly, so every mutation of that list must be paired with a
   * notify call or the RecyclerView goes out of sync.
   */
  private val onboardingAdapter by lazy { ChatAdapter() }
  // a null entry stands for the typing indicator
  private val chatMessages = arrayListOf<Message?>()
  /**
   * Nested scrolling is turned off, so the surrounding NestedScrollView does all scrolling and the
   * list is scrolled by scrolling that view to the list's bottom.
   */
  private val recyclerListView: RecyclerListView
  private val answerContainer: AnswerHolderView
  private val nestedScrollView: NestedScrollView
  /**
   * Kept so the currentRecyclerPaddingBottom setter can change the bottom margin of the same
   * params object on each animation frame.
   */
  private val nestedScrollLayoutParams: FrameLayout.LayoutParams
  private val answersContainerLayoutParams: FrameLayout.LayoutParams
  /**
   * Together with answersHeight, this gives the start and end of the margin animation, for example
   * 0 to 300 on the first measure, then 300 to the next panel height.
   */
  private var previousAnswerHeight = 0
  private var answersHeight = 0
  private var messageClickListener: OnMessageClickListener? = null
  /**
   * Kept so onDetachedFromWindow can remove the callback if it is still queued.
   */
  private var handleLayoutRunnable: Runnable? = null
  private var animatorSet: AnimatorSet? = null

  /**
   * Despite the name, this sets the scroll view's bottom margin, truncated to whole pixels (150.7
   * becomes 150). Reassigning layoutParams requests a new layout so the margin takes effect.
   */
  var currentRecyclerPaddingBottom: Float = 0f
    set(value) {
      nestedScrollLayoutParams.bottomMargin = value.toInt()
      nestedScrollView.layoutParams = nestedScrollLayoutParams
      field = value
    }

  init {

    recyclerListView = RecyclerListView(context).apply {
      layoutManager = LinearLayoutManager(context)
      isNestedScrollingEnabled = false
      // Cells cannot take focus, so focus changes do not scroll the list on their own.
      descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
      adapter = onboardingAdapter
      setHasFixedSize(false)
    }

    answerContainer = AnswerHolderView(context).apply {
      orientation = LinearLayout.VERTICAL
    }

    nestedScrollView = NestedScrollView(context).apply {
      // The list gets a 20 dp margin on both the start and end sides inside the scroll view.
      addView(recyclerListView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
        marginStart = dip(20)
        marginEnd = dip(20)
      })
    }
    // The inset callback below turns the top system inset into top padding and returns the insets
    // unchanged.
    fitsSystemWindows = true
    addView(nestedScrollView)
    // addView without params lets FrameLayout generate its own default FrameLayout.LayoutParams,
    // which makes this cast hold.
    nestedScrollLayoutParams = nestedScrollView.layoutParams as FrameLayout.LayoutParams
    nestedScrollView.apply {
      with(nestedScrollLayoutParams) {
        width = MATCH_PARENT
        height = MATCH_PARENT
        gravity = Gravity.TOP or Gravity.START
        // Here layoutParams resolves to the scroll view's property, and reassigning it applies the
        // changed size and gravity.
        layoutParams = this
      }
    }

    addView(answerContainer)
    // Same default-params cast as above. The panel is bottom-anchored and wraps its content, so
    // its height depends on the answers shown.
    answersContainerLayoutParams = answerContainer.layoutParams as FrameLayout.LayoutParams
    answerContainer.apply {
      with(answersContainerLayoutParams) {
        width = MATCH_PARENT
        height = WRAP_CONTENT
        gravity = Gravity.BOTTOM or Gravity.START
        layoutParams = this
      }
    }

    doOnApplyWindowInsets { view, insets ->
      view.updatePadding(top = insets.systemWindowInsetTop)
      insets
    }
  }

  companion object {
    private const val CHAT_TEXT_INCOME = 0
    private const val CHAT_TEXT_OUTGOING = 1
    private const val CHAT_LINK_INCOME = 2
    private const val CHAT_IMAGE_INCOME = 3
    private const val CHAT_TYPING = 4

    /**
     * Delay after the panel's layout before its height is read and the show animation starts.
     */
    private const val WAIT_TIME_FOR_REDRAW_IN_MILLS = 1000L
  }

  /**
   * Must be called before the panel's content changes, so that the listener sees the layout caused
   * by the new answers.
   */
  private fun handleLayoutHeight() {

    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {

      override fun onGlobalLayout() {
        // Removed on first call, so each appendAnswers measures at most once.
        answerContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
        handleLayoutRunnable = Runnable {
          previousAnswerHeight = answersHeight
          answersHeight = answerContainer.height

          // Offsetting by its own height places the bottom-anchored panel just below the view. The
          // animation then brings it back to 0.
          answerContainer.translationY = answersHeight.toFloat()
          nestedScrollView.smoothScrollTo(0, recyclerListView.bottom)
          startShowAnswersAnimation()
        }
        handleLayoutRunnable?.let {
          handler.postDelayed(it, WAIT_TIME_FOR_REDRAW_IN_MILLS)
        }
      }
    }
    // INVISIBLE rather than GONE, so the panel is still laid out and gets a real height to
    // measure.
    answerContainer.visibility = View.INVISIBLE
    answerContainer.viewTreeObserver.addOnGlobalLayoutListener(listener)
  }

  /**
   * The margin animator runs for the first 200 ms and scrolls to the list bottom on each frame, so
   * the last message stays above the panel. The slide starts after a 200 ms delay. With heights 0
   * and 300, the margin grows 0 to 300, then the panel moves from 300 to 0.
   */
  private fun startShowAnswersAnimation() {
    animatorSet = AnimatorSet()
    val recyclerViewBottomAnimator =
      ValueAnimator.ofFloat(previousAnswerHeight.toFloat(), answersHeight.toFloat()).apply {
        addUpdateListener {
          currentRecyclerPaddingBottom = it.animatedValue as Float
          nestedScrollView.scrollTo(0, recyclerListView.bottom)
        }
      }
    val answerContainerTranslationY =
      ObjectAnimator.ofFloat(answerContainer, "translationY", 0f).apply {
        startDelay = 200
      }
    animatorSet?.playTogether(recyclerViewBottomAnimator, answerContainerTranslationY)
    animatorSet?.duration = 200
    animatorSet?.interpolator = DecelerateInterpolator()
    animatorSet?.addListener(object : AnimatorListenerAdapter() {
      // The panel becomes visible at the start of the set, while it is still pushed off-screen.
      override fun onAnimationStart(animation: Animator) {
        answerContainer.visibility = View.VISIBLE
      }
    })
    animatorSet?.start()
  }

  fun setMessageClickListener(listener: OnMessageClickListener) {
    messageClickListener = listener
  }

  /**
   * Passes the callback on to the panel's own hide animation.
   */
  fun hideAnswers(listener: () -> Unit) {
    answerContainer.startHideAnimation(listener)
  }

  fun setAnswerDelegate(answerDelegate: (AnswerOption, AnswerType) -> Unit) {
    answerContainer.chatDelegate = answerDelegate
  }

  /**
   * First drops a typing indicator if it is the last entry. Then the whole batch is added only if
   * at least one of its texts is not already in the list, comparing by text alone. With texts [a,
   * b] and a batch of [b, c], both b and c are appended. With a batch of [a], nothing is added.
   */
  fun appendMessage(messages: List<Message>) {
    if (chatMessages.isNotEmpty() && chatMessages.last() == null) {
      chatMessages.also {
        val position = it.size - 1
        it.removeAt(position)
        onboardingAdapter.notifyItemRemoved(position)
      }
    }
    if (messages.isNotEmpty() &&
      !(chatMessages.map { it?.text }.containsAll(messages.map { it.text }))
    ) {
      // The size before addAll is the index of the first inserted item.
      val itemCount = chatMessages.size
      chatMessages.addAll(messages)
      onboardingAdapter.notifyItemRangeInserted(itemCount, messages.size)
    }
  }

  fun appendAnswers(answerType: AnswerType) {
    // Order matters: the layout listener has to be registered before showAnswers changes the
    // panel's content.
    handleLayoutHeight()
    answerContainer.showAnswers(answerType)
  }

  fun showLoading() {
    // A null entry renders as the typing cell. appendMessage removes only a null in the final
    // position.
    chatMessages.add(null)
    onboardingAdapter.notifyItemInserted(chatMessages.size - 1)
  }

  fun clearItems() {
    chatMessages.clear()
    onboardingAdapter.notifyDataSetChanged()
  }

  /**
   * Called from link and image cells when they are tapped.
   */
  interface OnMessageClickListener {
    fun onImageClick(imageUrl: String)
    fun onLinkClick(text: String, link: String)
  }

  private inner class ChatAdapter : RecyclerView.Adapter<ChatAdapter.ChatViewHolder>() {

    /**
     * Starts at 0, so position 0 never animates. Each bind at a higher position animates once and
     * raises the mark, so scrolling back does not replay animations.
     */
    private var lastAnimatedPosition = 0

    /**
     * The view type picks both the layout and the holder. Any value other than the four message
     * types falls back to the typing cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
      val itemCell = LayoutInflater.from(parent.context).inflate(
        when (viewType) {
          CHAT_TEXT_INCOME -> R.layout.chat_cell_text_income
          CHAT_TEXT_OUTGOING -> R.layout.chat_cell_text_outgoing
          CHAT_LINK_INCOME -> R.layout.chat_cell_link_income
          CHAT_IMAGE_INCOME -> R.layout.chat_cell_image_income
          else -> R.layout.chat_cell_typing
        }, parent, false
      )
      return when (viewType) {
        CHAT_TEXT_INCOME -> ChatTextIncomeViewHolder(itemCell)
        CHAT_TEXT_OUTGOING -> ChatTextOutgoingViewHolder(itemCell)
        CHAT_LINK_INCOME -> ChatLinkIncomeViewHolder(itemCell)
        CHAT_IMAGE_INCOME -> ChatImageIncomeViewHolder(itemCell)
        else -> ChatTypingViewHolder(itemCell)
      }
    }

    /**
     * A null entry binds no data. The casts below depend on getItemViewType having chosen the type
     * from the same entry.
     */
    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
      val chat = chatMessages[position]
      val itemCell = holder.itemCell
      chat?.also {
        val messageType = it.messageType
        when (holder.itemViewType) {
          CHAT_TEXT_INCOME -> {
            val contentType = when (messageType) {
              is MessageType.Incoming -> messageType.contentType
              else -> (messageType as IncomingQuestion).contentType
            }
            (holder as ChatTextIncomeViewHolder).bindData(contentType as Text)
          }
          CHAT_TEXT_OUTGOING -> {
            (holder as ChatTextOutgoingViewHolder).bindData((it.messageType as MessageType.Outgoing).answer)
          }
          CHAT_LINK_INCOME -> {
            val contentType = when (messageType) {
              is MessageType.Incoming -> messageType.contentType
              else -> (messageType as IncomingQuestion).contentType
            }
            (holder as ChatLinkIncomeViewHolder).bindData(contentType as Link)
          }
          // Video content is mapped to the image cell by getItemViewType, so it arrives here
          // alongside Image.
          CHAT_IMAGE_INCOME -> {
            val contentType = when (messageType) {
              is MessageType.Incoming -> messageType.contentType
              else -> (messageType as IncomingQuestion).contentType
            }
            // A video shows its preview image in the image cell.
            (holder as ChatImageIncomeViewHolder).bindData(
              if (contentType is Video) Image(contentType.imageUrl) else contentType as Image
            )
          }
        }
      }
      // The typing entry has no message type, so it gets the incoming animation.
      if (position > lastAnimatedPosition) {
        val animationId =
          if (chat?.messageType is MessageType.Outgoing) { R.anim.chat_animation_out } else { R.anim.chat_animation_in }
        itemCell.startAnimation(AnimationUtils.loadAnimation(context, animationId))
        lastAnimatedPosition = position
      }
    }

    /**
     * Incoming and IncomingQuestion messages are split by content type. Every other message type
     * is drawn as an outgoing text cell.
     */
    override fun getItemViewType(position: Int): Int {
      val chat = chatMessages[position] ?: return CHAT_TYPING
      val messageType = chat.messageType
      return when (messageType) {
        is Incoming, is IncomingQuestion -> {
          val contentType = when (messageType) {
            is Incoming -> messageType.contentType
            else -> (messageType as IncomingQuestion).contentType
          }
          return when (contentType) {
            is Text -> CHAT_TEXT_INCOME
            is Link -> CHAT_LINK_INCOME
            is Image, is Video -> CHAT_IMAGE_INCOME
          }
        }
        else -> CHAT_TEXT_OUTGOING
      }
    }

    override fun getItemCount(): Int = chatMessages.size

    inner class ChatTextIncomeViewHolder(itemCell: View) : ChatViewHolder(itemCell) {

      fun bindData(text: Text) {
        itemCell.findViewById<TextView>(R.id.messageTextIncome)
          .text = text.text
      }
    }

    inner class ChatTextOutgoingViewHolder(itemCell: View) : ChatViewHolder(itemCell) {

      fun bindData(answer: Answer) {
        itemCell.findViewById<TextView>(R.id.messageTextOutgoing)
          .text = answer.text
      }
    }

    inner class ChatLinkIncomeViewHolder(itemCell: View) : ChatViewHolder(itemCell) {

      fun bindData(link: Link) {
        itemCell.findViewById<TextView>(R.id.linkTextIncome)
          .text = link.text
        // The listener is set again on every bind, so a recycled cell reports the link it
        // currently shows.
        itemCell.setOnClickListener {
          messageClickListener?.onLinkClick(link.text, link.link)
        }
      }
    }

    inner class ChatImageIncomeViewHolder(itemCell: View) : ChatViewHolder(itemCell) {

      fun bindData(image: Image) {
        // Loads the image fitted and cropped into the cell, with corner radii of 0, 0, 12 dp and
        // 12 dp.
        ImageLoader.with(itemCell.findViewById<ImageView>(R.id.chatImage))
          .load(image.imageUrl)
          .fit()
          .crop()
          .transform(RoundCorners(0, 0, dip(12), dip(12)))
          .draw(itemCell.findViewById(R.id.chatImage))
        itemCell.setOnClickListener {
          messageClickListener?.onImageClick(image.imageUrl)
        }
      }
    }

    /**
     * The typing cell shows static layout content and has nothing to bind.
     */
    inner class ChatTypingViewHolder(itemCell: View) : ChatViewHolder(itemCell)

    /**
     * Base holder that exposes the inflated cell view to the bind methods.
     */
    abstract inner class ChatViewHolder(val itemCell: View) : RecyclerView.ViewHolder(itemCell)
  }

  /**
   * Removes a queued measurement runnable so that it cannot run against the views after detach.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    handleLayoutRunnable?.let { handler.removeCallbacks(it) }
  }
}
