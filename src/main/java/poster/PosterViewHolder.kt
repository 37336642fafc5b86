/*
 * A leanback view holder that keeps its item's binding, rooted at its view.
 */
package poster

import androidx.leanback.widget.Presenter
import databinding.ItemPosterBinding

class PosterViewHolder(val binding: ItemPosterBinding) : Presenter.ViewHolder(binding.root)
