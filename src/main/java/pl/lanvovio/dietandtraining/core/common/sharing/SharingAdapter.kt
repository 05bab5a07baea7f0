/*
 * Lists the thumbnail images of a diet progress response and reports the tapped position to a
 * listener. Each row loads its image with Glide and gets a fresh click listener on every bind, so
 * recycled rows report their current position.
 */
package pl.lanvovio.dietandtraining.core.common.sharing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import pl.com.ewadabrowska.post.dieta.odchudzanie.R
import pl.lanvovio.dietandtraining.ResourceIds
import pl.lanvovio.dietandtraining.core.model.DietProgressResponse
import pl.lanvovio.dietandtraining.core.model.ImageTemplate

class SharingAdapter(
    private val dietProgress: DietProgressResponse,
    private val context: Context,
    private val listener: OnThumbnailClickListener
): RecyclerView.Adapter<SharingAdapter.ThumbnailViewHolder>(){

    interface OnThumbnailClickListener {
        fun onThumbnailClick(position: Int)
    }

    override fun getItemCount(): Int {
        return dietProgress.templates.size
    }

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {
        // Every template must be an ImageTemplate; any other type throws ClassCastException.
        val template = dietProgress.templates[position] as ImageTemplate
        // Glide is tied to the item view, so a new bind replaces the earlier request on a recycled
        // row.
        Glide.with(holder.itemView)
            .load(template.thumbnailUrl)
            .into(holder.getThumbnail())
        // The position is captured at bind time. It can go stale if items move without a rebind.
        holder.bindClickListener(listener,position)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailViewHolder {
        // Inflates with the adapter's context, not the parent's, and attaches later through the
        // RecyclerView.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_sharing,parent,false)
        return ThumbnailViewHolder(view)
    }

    class ThumbnailViewHolder(
        view: View
    ): RecyclerView.ViewHolder(view){
        /**
         * Looked up once per holder and reused across binds.
         */
        private val thumbnail: ImageView = view.findViewById(ResourceIds.thumbnail)
        fun bindClickListener(listener: OnThumbnailClickListener, position: Int) {
            thumbnail.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    listener.onThumbnailClick(position)
                }
            })
        }

        fun getThumbnail(): ImageView {
            return thumbnail
        }

    }
}
