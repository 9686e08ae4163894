/*
 * Binds one plan row in a RecyclerView. It fills in the title, duration and program name, tints a
 * gym or home icon with the plan colour, marks completed plans, loads the plan image, forwards
 * clicks and feeds the plan's users into a nested avatars list. Each view is looked up through
 * containerView on first access. The avatars adapter and the overlap decoration are created once
 * per holder and reused on every bind.
 */
package com.welvivex.plan.ui.screen

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welvivex.base.presentation.base.BaseAdapter
import com.welvivex.base.presentation.base.BaseViewHolder
import com.welvivex.base.presentation.image.ImageLoader
import com.welvivex.base.presentation.utils.OverlapDecoration
import com.welvivex.base.presentation.utils.dip
import com.welvivex.base.presentation.utils.unsafeLazy
import com.welvivex.base.presentation.utils.visibleIf
import com.welvivex.plan.ui.R
import com.welvivex.plan.ui.model.PlanUiModel
import kotlinx.android.extensions.LayoutContainer

internal class PlanViewHolder(
   override val containerView: View
) : BaseViewHolder<PlanAdapterModel>(containerView), LayoutContainer {

   companion object {
      /**
       * An 8 dip overlap, converted by dip, that is handed to the decoration applied to the
       * avatars list.
       */
      private val OVERLAP = dip(8)
   }

   private val planTitleTextView: TextView by unsafeLazy { requireNotNull(containerView).findViewById<TextView>(R.id.planTitleTextView) }
   private val planDurationValue: TextView by unsafeLazy { requireNotNull(containerView).findViewById<TextView>(R.id.planDurationValue) }
   private val planDifficultyView: TextView by unsafeLazy { requireNotNull(containerView).findViewById<TextView>(R.id.planDifficultyView) }
   private val planInactiveOverlayView: View by unsafeLazy { requireNotNull(containerView).findViewById<View>(R.id.planInactiveOverlayView) }
   private val planCompleteCheckView: ImageView by unsafeLazy { requireNotNull(containerView).findViewById<ImageView>(R.id.planCompleteCheckView) }
   private val planImageView: ImageView by unsafeLazy { requireNotNull(containerView).findViewById<ImageView>(R.id.planImageView) }
   private val avatarsRecyclerView: RecyclerView by unsafeLazy { requireNotNull(containerView).findViewById<RecyclerView>(R.id.avatarsRecyclerView) }

   /**
    * There is one adapter per holder, so a rebind only replaces its list rather than building a
    * new adapter.
    */
   private val avatarsAdapter: BaseAdapter by lazy { BaseAdapter() }

   private val overlapDecoration = OverlapDecoration(OVERLAP)

   override fun bind(item: PlanAdapterModel) {
      val planModel: PlanUiModel = item.planUiModel
      planTitleTextView.text = planModel.trainingTitle
      planDurationValue.text = planModel.duration
      planDifficultyView.apply {
         text = planModel.programName
         setTextColor(planModel.color)
         // mutate() gives this view its own drawable state, so tinting it does not recolour other
         // uses of the same icon resource.
         val drawable = ContextCompat.getDrawable(context, if (planModel.isGym) R.drawable.ic_training_in_gym else R.drawable.ic_training_at_home)?.mutate()
         drawable?.setTint(planModel.color)
         setCompoundDrawablesWithIntrinsicBounds(drawable, null,null, null)
      }
      // The dimming overlay and the check mark both show only when isCompleted is true.
      planInactiveOverlayView.visibleIf { planModel.isCompleted }
      planCompleteCheckView.visibleIf { planModel.isCompleted }
      planImageView.let {
         ImageLoader.with(it)
            .load(planModel.imageUrl)
            .fit()
            .crop()
            .draw(it)
      }
      // The listener is set again on every bind so that it captures the current planModel. When no
      // callback is given, a click does nothing.
      containerView.setOnClickListener{ item.onTrainingClickListener?.invoke(planModel) }
      avatarsRecyclerView.let { recyclerView ->
         recyclerView.adapter = avatarsAdapter
         // bind runs each time the holder is reused. Removing the decoration before adding it
         // keeps exactly one copy, so the overlap offset is not applied twice.
         recyclerView.removeItemDecoration(overlapDecoration)
         recyclerView.addItemDecoration(overlapDecoration)
         avatarsAdapter.submitList(planModel.userList)
      }
   }
}
