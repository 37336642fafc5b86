/*
 * Four view holders that only wrap their own data binding type in BaseDBViewHolder; each binding
 * class decides which row layout its holder serves.
 */
package settings

import com.tv.base.ui.leanback.BaseDBViewHolder
import databinding.ItemCommonSetBinding
import databinding.ItemPlainSetBinding
import databinding.ItemSubTitleBinding
import databinding.ItemSwitchBinding

class CommonSetHolder(binding: ItemCommonSetBinding) : BaseDBViewHolder(binding)

class PlainSetHolder(binding: ItemPlainSetBinding) : BaseDBViewHolder(binding)

class SubTitleHolder(binding: ItemSubTitleBinding) : BaseDBViewHolder(binding)

class SwitchHolder(binding: ItemSwitchBinding) : BaseDBViewHolder(binding)
