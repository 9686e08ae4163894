/*
 * A deprecated RecyclerView.ViewHolder that adds nothing to the item view it wraps.
 */
package com.welvivex.base.presentation.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

@Deprecated(message = "don't use ViewHolder")
class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
