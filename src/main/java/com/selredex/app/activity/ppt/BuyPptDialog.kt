/*
 * Shows a purchase choice with two buy buttons and a cancel button. Each button plays a click
 * sound, runs its callback if one is set, and then dismisses the dialog. Callers must set the
 * callbacks, showBuyPpt and price before the view is created, because onViewCreated reads them
 * only once.
 */
package com.selredex.app.activity.ppt

import android.os.Bundle
import android.view.View

import com.pritevex.app.activity.base.BaseDialog
import com.pritevex.app.databinding.PptBuyDialogBinding
import com.pritevex.app.view.SoundEffectManager
import com.pritevex.app.view.extend.setGone
import com.pritevex.app.view.extend.setVisible

class BuyPptDialog : BaseDialog<PptBuyDialogBinding>(PptBuyDialogBinding::inflate) {
    //回调
    var buyMember: (() -> Unit)? = null
    var tvBuyPpt: (() -> Unit)? = null

    var showBuyPpt: Boolean? = false//是否显示购买PPT接口
    var price: String? = "2" //PPT购买的价格

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvBuyMember.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            buyMember?.invoke()
            dismissAllowingStateLoss()
        }
        binding.tvBuyPpt.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            tvBuyPpt?.invoke()
            dismissAllowingStateLoss()
        }
        binding.tvBuyCancel.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            dismissAllowingStateLoss()
        }
        // The price is read once here. A null price is rendered as the text "null" in front of the
        // fixed suffix.
        binding.tvBuyPpt.text = "${price}元单次购买PPT"
        // Only an explicit true shows the single-purchase button, so a null or false showBuyPpt
        // hides it.
        if (showBuyPpt == true) {
            binding.tvBuyPpt.setVisible()
        } else {
            binding.tvBuyPpt.setGone()
        }

    }
}
