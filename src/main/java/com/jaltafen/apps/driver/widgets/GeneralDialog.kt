/*
 * Shows a two-button dialog built from the general_dialog layout, whose button labels and click
 * handlers come from chained setters that each return the dialog. onCreate sets the layout and
 * initEvent then reads the stored label ids and listeners, so both setCancelListener and
 * setConfirmListener must run before the dialog is first shown. setTitle and setMessage write
 * straight into the layout's text views.
 */
package com.jaltafen.apps.driver.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.jaltafen.apps.driver.R

import kotlinx.android.synthetic.main.general_dialog.*

class GeneralDialog : Dialog {

    constructor(context: Context, themeResId: Int = R.style.GeneralDialog) : super(context, themeResId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.general_dialog)
        // Touches outside the window do not close it, so the user has to dismiss it another way,
        // such as with the two buttons.
        setCanceledOnTouchOutside(false)
        initEvent()
    }

    private fun initEvent() {
        cancelBtn.text = context.resources.getString(cancelStr)
        // The dialog is dismissed before the caller's listener runs, and the same order applies to
        // the confirm button.
        cancelBtn.setOnClickListener {
            dismiss()
            cancelListener.onClick(cancelBtn)
        }
        confirmBtn.text = context.resources.getString(confirmStr)
        confirmBtn.setOnClickListener {
            dismiss()
            confirmListener.onClick(confirmBtn)
        }
    }

    // Stays -1 until a setter stores a string resource id, which initEvent then resolves with
    // getString.
    private var cancelStr: Int = -1
    private var confirmStr: Int = -1
    private lateinit var cancelListener: View.OnClickListener
    // When no label is given, the button shows map_navi_dia_cancel.
    fun setCancelListener(cancelStr: Int = R.string.map_navi_dia_cancel, cancelListener: View.OnClickListener): GeneralDialog {
        this.cancelListener = cancelListener
        this.cancelStr = cancelStr
        return this
    }

    private lateinit var confirmListener: View.OnClickListener
    fun setConfirmListener(confirmStr: Int = R.string.map_navi_dia_confirm, confirmListener: View.OnClickListener): GeneralDialog {
        this.confirmListener = confirmListener
        this.confirmStr = confirmStr
        return this
    }

    // These setters write to views that exist only after onCreate has set the layout.
    fun setTitle(title: String): GeneralDialog {
        titleTv.text = title
        return this
    }

    fun setMessage(message: String): GeneralDialog {
        msgTv.text = message
        return this
    }

}
