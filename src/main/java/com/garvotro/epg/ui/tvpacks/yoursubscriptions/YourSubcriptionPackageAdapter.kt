/*
 * Shows the user's TV packages as image tiles with titles, drawn from a list that submitList
 * replaces. Each row loads its image with Picasso, shows a fallback image until it arrives, and
 * widens the image on tablets. Tapping or long-pressing a tile sends that package to the click
 * callback through redirectTo. While CommonFlag reports financial hardship, packages that are not
 * included are dimmed and disabled.
 */
package com.garvotro.epg.ui.tvpacks.yoursubscriptions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garvotro.epg.R
import com.garvotro.epg.databinding.RawYoursubcriptionBinding
import com.garvotro.epg.model.tvpackage.TVPackagesDetails
import com.garvotro.epg.utils.CommonFlag
import com.garvotro.epg.utils.ViewUtil
import com.squareup.picasso.Picasso

class YourSubcriptionPackageAdapter(val context: Context, val click: (tvPackage: TVPackagesDetails) -> Unit,) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ViewHolder(val binding: RawYoursubcriptionBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<TVPackagesDetails> = mutableListOf()

    /**
     * The two animations are loaded once per adapter and shared by every row.
     */
    var scaleDown: Animation = AnimationUtils.loadAnimation(context, R.anim.row_click_scale_down)
    var scaleup: Animation = AnimationUtils.loadAnimation(context, R.anim.row_click_scale_up)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: RawYoursubcriptionBinding = RawYoursubcriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }


    /**
     * Only rows of this adapter's own ViewHolder type are bound, and any other holder is left
     * untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            if (ViewUtil.isAppRunningOnTablet(context.resources)) {
                // On tablets the image is 217 dp wide, converted to pixels by screen density: at
                // density 2.0 that gives 434 px.
                val imageWidth = (198 + 19).toFloat()
                val layoutParam: ConstraintLayout.LayoutParams =
                    ConstraintLayout.LayoutParams(Math.round(imageWidth * context.resources.displayMetrics.density), ConstraintLayout.LayoutParams.MATCH_PARENT)
                holder.binding.ivPackage.layoutParams = layoutParam
            }

            holder.binding.tvPackageName.text = items[position].title
            val imageRequest = Picasso.get()
                .load(items[position].imageLink)
            imageRequest.placeholder(R.drawable.fallback)
            imageRequest.into(holder.binding.ivPackage, null)

            // Returning true consumes the long press, so a normal click does not fire after it.
            holder.itemView.setOnLongClickListener {
                holder.itemView.startAnimation(scaleDown)
                holder.itemView.startAnimation(scaleup)
                redirectTo(holder)
                true
            }
            holder.itemView.setOnClickListener {
                redirectTo(holder)
            }

            // Both branches set alpha and enabled state, because a recycled row may still have the
            // dimmed look from an earlier package.
            if (!items[position].isIncluded && CommonFlag.financialHardship) {
                holder.itemView.alpha = 0.2f
                holder.itemView.isEnabled = false
            } else {
                holder.itemView.alpha = 1f
                holder.itemView.isEnabled = true
            }

            // The package title plus a short suffix becomes the text read out by accessibility
            // services.
            holder.itemView.contentDescription = items[position].title + " clickable image"

        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Skips the callback when the holder has no adapter position, which happens while its row is
     * being removed.
     */
    fun redirectTo(holder: RecyclerView.ViewHolder) {
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            click(items[holder.adapterPosition])
        }
    }

    /**
     * Replaces the list this adapter reads from, and getItemCount and binding use the new list
     * from then on.
     */
    fun submitList(packesList: List<TVPackagesDetails>) {
        items = packesList

    }

}
