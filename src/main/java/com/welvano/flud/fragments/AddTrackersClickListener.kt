/*
 * Handles the buttons of the add-trackers dialog. On OK it appends each non-blank line of the text
 * field to the shared list, and on any button it then reopens the tracker editor with that list.
 */
package com.welvano.flud.fragments

import android.content.DialogInterface
import android.widget.EditText
import androidx.fragment.app.FragmentActivity

internal class AddTrackersClickListener(
	private val editText: EditText,
	private val list: ArrayList<String>,
	private val activity: FragmentActivity
) : DialogInterface.OnClickListener {

	override fun onClick(dialog: DialogInterface, position: Int) {
		if (position == DialogInterface.BUTTON_POSITIVE) {
			val text = editText.text.toString()
			// For "a\n\n b" the splits are "a", "" and " b"; each is trimmed and the empty one is
			// skipped, so "a" and "b" are added.
			val splits = text.trim { it <= ' ' }.split("\\r?\\n".toRegex())
				.dropLastWhile { it.isEmpty() }.toTypedArray()
			for (s in splits) {
				val t = s.trim { it <= ' ' }
				if (t.isNotEmpty()) {
					list.add(t)
				}
			}
		}
		dialog.dismiss()
		val trackers = list.toTypedArray()
		val fragment = EditTrackerDialogFragment.newInstance(trackers)
		// The activity must implement EditTrackerListener or this cast throws.
		fragment.listener = activity as EditTrackerDialogFragment.EditTrackerListener
		fragment.show(activity.supportFragmentManager, "EditTracker")
	}

}
