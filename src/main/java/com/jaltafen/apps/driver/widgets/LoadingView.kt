/*
 * Shows a dialog with a transparent background whose loadingIv image keeps spinning while the
 * dialog is visible. show starts the rotation after the window appears. The dismiss listener it
 * installs ends the animator and clears both references, so each show builds a fresh animator.
 */
package com.jaltafen.apps.driver.widgets

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import androidx.appcompat.widget.AppCompatImageView

import com.jaltafen.apps.driver.R

/**
 * 加载animation
 */
class LoadingView : Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    private val duration: Long = 2000

    private var objectAnimator: ObjectAnimator? = null
    private var circle: AppCompatImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loading_dialog)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun show() {
        // super.show() runs onCreate on the first show, so loadingIv can be found after this call.
        super.show()
        startAnim()
        // This is registered on every show and replaces any dismiss listener a caller set earlier.
        setOnDismissListener { endAnim() }
    }

    private fun startAnim() {
        setCanceledOnTouchOutside(false)

        circle = findViewById(R.id.loadingIv)
        // Rotation goes from 0 to 360 degrees and restarts forever, so each 2000 ms cycle is one
        // full turn until endAnim ends it.
        objectAnimator = ObjectAnimator.ofFloat(circle, "rotation", 0f, 360f)
        objectAnimator?.duration = duration
        objectAnimator?.repeatCount = ValueAnimator.INFINITE
        objectAnimator?.repeatMode = ValueAnimator.RESTART
        objectAnimator?.start()
    }

    private fun endAnim() {
        objectAnimator?.apply {
            end()
            objectAnimator = null
        }
        circle = null
    }
}
