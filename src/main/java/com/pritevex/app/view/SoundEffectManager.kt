/*
 * Plays short system tones for clicks, dialog buttons and page changes. Each call first checks
 * enabled. It then builds a fresh ToneGenerator on the music stream at volume 60, starts an 80 ms
 * tone, and posts the generator's release to the main looper.
 */
package com.pritevex.app.view

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import com.pritevex.app.App

/**
 * 点击音效；enabled 保存在 SharedPreferences，关掉后不出声。
 */
object SoundEffectManager {
    private const val DURATION_MS = 80

    var enabled: Boolean
        get() = App.instance.getSharedPreferences("sound", Context.MODE_PRIVATE)
            .getBoolean("enabled", true)
        set(value) = App.instance.getSharedPreferences("sound", Context.MODE_PRIVATE)
            .edit().putBoolean("enabled", value).apply()

    fun playClick() = play(ToneGenerator.TONE_PROP_BEEP)

    fun playDialogCancelClick() = play(ToneGenerator.TONE_PROP_NACK)

    fun playDialogSaveClick() = play(ToneGenerator.TONE_PROP_ACK)

    fun playPage() = play(ToneGenerator.TONE_PROP_PROMPT)

    private fun play(tone: Int) {
        if (!enabled) return
        try {
            val generator = ToneGenerator(AudioManager.STREAM_MUSIC, 60)
            generator.startTone(tone, DURATION_MS)
            // The release runs 50 ms after the 80 ms tone ends, at 130 ms, so the generator is
            // freed only once the tone is over.
            Handler(Looper.getMainLooper()).postDelayed({ generator.release() }, DURATION_MS + 50L)
        } catch (e: RuntimeException) {
            // 音频设备不可用时不出声
        }
    }
}
