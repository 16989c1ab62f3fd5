/*
 * Shows an editable list of tracker strings in a dialog and hands the edited list back through
 * EditTrackerListener. newInstance stores the initial array in the arguments, onCreate copies it
 * into a mutable list, and onCreateDialog builds the list view and buttons around it. A row's
 * remove button deletes its tracker, and a long press on its name copies the text to the
 * clipboard. Apply passes the current list to the listener. Add trackers opens a second dialog,
 * pre-filled from the clipboard, whose AddTrackersClickListener appends to this same list and
 * opens a fresh editor.
 */
package com.welvano.flud.fragments

import android.app.Dialog
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.DialogFragment
import com.welvano.flud.R
import android.app.AlertDialog

class EditTrackerDialogFragment : DialogFragment() {
	/**
	 * Working copy that the rows and AddTrackersClickListener edit in place; it is passed out only
	 * on Apply.
	 */
	private lateinit var trackers: ArrayList<String>
	private lateinit var mAdapter: EditTrackerAdapter
	private lateinit var clipboardManager: ClipboardManager

	interface EditTrackerListener {
		fun onTrackersChanged(trackers: Array<String>)
	}

	var listener: EditTrackerListener? = null

	/**
	 * Rows read the outer fragment's trackers list directly, so each change to it needs
	 * notifyDataSetChanged to show.
	 */
	inner class EditTrackerAdapter constructor(context: Context) :
		BaseAdapter(), View.OnClickListener, View.OnLongClickListener {
		private val inflater: LayoutInflater
		override fun getCount(): Int {
			return trackers.size
		}

		override fun getItem(position: Int): Any {
			return trackers[position]
		}

		override fun getItemId(position: Int): Long {
			return 0
		}

		override fun getViewTypeCount(): Int {
			return 3
		}

		override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
			val viewHolder: ViewHolder?
			val view: View
			if (convertView == null) {
				view = inflater.inflate(R.layout.edit_tracker_row, parent, false)
				viewHolder = ViewHolder()
				viewHolder.remove = view.findViewById(R.id.remove_tracker)!!
				viewHolder.name = view.findViewById(R.id.tracker_name)!!
				viewHolder.remove.setOnClickListener(this)
				viewHolder.name.setOnLongClickListener(this)
				view.tag = viewHolder
			} else {
				view = convertView
				viewHolder = convertView.tag as ViewHolder
			}
			// Set on every bind because rows are recycled; onClick reads it to know which tracker
			// to remove.
			viewHolder.remove.tag = position
			val tracker = trackers[position]
			viewHolder.name.text = tracker
			return view
		}

		override fun onClick(v: View) {
			val position = v.tag as Int
			// Removing shifts later indexes down, and notifyDataSetChanged rebinds the rows so
			// their tags match again.
			trackers.removeAt(position)
			notifyDataSetChanged()
		}

		override fun onLongClick(v: View): Boolean {
			// The long-press listener is attached only to the name TextView, so this cast holds.
			val clipData = ClipData.newPlainText("tracker", (v as TextView).text)
			clipboardManager.setPrimaryClip(clipData)
			Toast.makeText(
				activity,
				R.string.copied_to_clipboard,
				Toast.LENGTH_SHORT
			)
				.show()
			return true
		}

		init {
			inflater = LayoutInflater.from(context)
		}

		inner class ViewHolder {
			lateinit var remove: ImageButton
			lateinit var name: TextView
		}

	}

	interface IArgsInterface {
		companion object {
			const val P_TRACKERS = "p_trackers"
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val args: Bundle? = this.arguments
		val trackers: Array<String>? = args?.getStringArray(IArgsInterface.P_TRACKERS)
		// A missing argument array aborts creation with an exception, and newInstance always
		// supplies one.
		if (trackers == null) {
			throw NullPointerException("Initial tracker list should be provided.")
		}
		// Copied into an ArrayList so that removals and additions leave the argument array
		// unchanged.
		this.trackers = ArrayList(listOf<String>(*trackers))
		clipboardManager =
			requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
		// A recreated editor gets its listener from the activity again, as AddTrackersClickListener set it.
		if (listener == null) listener = activity as? EditTrackerListener
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val view = View.inflate(activity, R.layout.edit_trackers_layout, null)
		val lv = view.findViewById<ListView>(R.id.tracker_list_view)!!
		mAdapter = EditTrackerAdapter(requireActivity())
		lv.adapter = mAdapter
		val emptyView = view.findViewById<View>(R.id.trackers_empty)
		// The ListView shows this view in place of the rows while trackers is empty.
		lv.emptyView = emptyView
		val onClickListener = object: DialogInterface.OnClickListener {
			override fun onClick(dialog: DialogInterface, position: Int) {
					when (position) {
						// AlertDialog closes itself after the button click, so only the listener
						// call is needed here.
						DialogInterface.BUTTON_POSITIVE -> {
							if (listener != null) {
								listener!!.onTrackersChanged(trackers.toTypedArray())
							}
						}
						DialogInterface.BUTTON_NEGATIVE -> {
							dialog.dismiss()
						}
						DialogInterface.BUTTON_NEUTRAL -> {
							val v = View.inflate(
								activity, R.layout.add_tracker_editext,
								null
							)
							val trackerNameEditText =
								v.findViewById<EditText>(R.id.add_tracker_edittext)!!
							// The same list object, not a copy, so lines added in the second
							// dialog land in trackers.
							val trackerName =
								trackers
							val parentActivity = requireActivity()
							// The field is pre-filled only when the clipboard holds plain text or
							// HTML and its first item has text.
							if (clipboardManager.hasPrimaryClip() &&
								(clipboardManager.primaryClipDescription!!
									.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) ||
										clipboardManager.primaryClipDescription!!
											.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))
							) {
								val clipData = clipboardManager.primaryClip
								val clipItem = clipData!!.getItemAt(0)
								val clipText = clipItem.text
								if (clipText != null) {
									trackerNameEditText.setText(clipText)
								}
							}
							// Serves both OK and Cancel; on either it reopens a new editor with
							// the list.
							val listener = AddTrackersClickListener(trackerNameEditText, trackerName, parentActivity)
							val b =
								AlertDialog.Builder(requireActivity())
									.setMessage(R.string.add_trackers_one_per_line)
									.setView(v)
									.setPositiveButton(
										android.R.string.ok,
										listener
									)
									.setNegativeButton(
										android.R.string.cancel,
										listener
									)
							val dialog = b.create()
							dialog.show()
						}
					}

			}
		}
			// All three buttons share one listener, which branches on the button constant.
			val dialogBuilder = AlertDialog.Builder(requireActivity())
									.setTitle(R.string.edit_trackers)
									.setPositiveButton(R.string.apply, onClickListener)
									.setNegativeButton(android.R.string.cancel, onClickListener)
									.setNeutralButton(R.string.add_trackers, onClickListener)
									.setView(view)
		return dialogBuilder.create()
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	companion object {
		/**
		 * Fragment arguments are kept when the fragment is recreated, and onCreate relies on this.
		 */
		@JvmStatic
		fun newInstance(trackers: Array<String>): EditTrackerDialogFragment {
			val frag = EditTrackerDialogFragment()
			val args = Bundle()
			args.putStringArray(IArgsInterface.P_TRACKERS, trackers)
			frag.arguments = args
			return frag
		}
	}
}
