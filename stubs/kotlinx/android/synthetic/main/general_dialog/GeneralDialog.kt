// Stand-in for the kotlin-android-extensions synthetic view properties of general_dialog
// (generated only by the Gradle plugin).
package kotlinx.android.synthetic.main.general_dialog

import android.app.Dialog
import android.widget.Button
import android.widget.TextView

import com.jaltafen.apps.driver.R

val Dialog.cancelBtn: Button get() = findViewById(R.id.cancelBtn)

val Dialog.confirmBtn: Button get() = findViewById(R.id.confirmBtn)

val Dialog.titleTv: TextView get() = findViewById(R.id.titleTv)

val Dialog.msgTv: TextView get() = findViewById(R.id.msgTv)
