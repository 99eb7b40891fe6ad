/*
 * Binds one switch to SoundEffectManager.enabled: the switch starts from the current value and
 * writes every change straight back.
 */
package com.pritevex.app.activity.login

import android.widget.Switch

import com.pritevex.app.R
import com.pritevex.app.view.SoundEffectManager
import com.pritevex.common.base.BaseActivity

/**
 * 声音设置：音效开关（SoundEffectManager.enabled，已持久化）。
 */
class SetVoiceActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_set_voice

    override fun initView() {
    }

    override fun initData() {
        val swVoice = findViewById<Switch>(R.id.sw_voice)
        // The value is set before the listener is attached, so showing the current state does not
        // trigger a write.
        swVoice.isChecked = SoundEffectManager.enabled
        swVoice.setOnCheckedChangeListener { _, isChecked ->
            SoundEffectManager.enabled = isChecked
        }
    }
}
