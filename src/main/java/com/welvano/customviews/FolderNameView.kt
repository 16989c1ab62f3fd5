/*
 * A compound layout that shows a storage path, the free space at that path and an edit button.
 * setPath writes the path text at once, then reads free space on the IO dispatcher and shows it
 * only if the path has not changed in the meantime. setRequiredSpace compares a byte count with
 * that free space, also off the main thread, and colours the free-space text red or back to its
 * default. Click and long-click listeners set on this view go to the edit button only, and the
 * button's events are passed on with this view as the source.
 */
package com.welvano.customviews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.welvano.flud.R
import com.welvano.libtorrent.TorrentInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FolderNameView : RelativeLayout, View.OnClickListener, View.OnLongClickListener {

    private lateinit var pathView: TextView
    private lateinit var freeSpaceView: TextView
    private lateinit var editPathButton: ImageButton
    private var path: String? = null
    /**
     * Taken from the theme attribute text_red in init, with opaque red as the fallback when the
     * theme does not define it.
     */
    private var redTextColor: Int = 0
    /**
     * Captured from the inflated layout before any setRequiredSpace call, so that a later call can
     * restore it after the text was turned red.
     */
    private var defaultTextColor: Int = 0
    private var clickListener: View.OnClickListener? = null
    private var longClickListener: View.OnLongClickListener? = null
    /**
     * Coroutines launched here resume on the main thread, so the view updates after each
     * withContext block run on the UI thread.
     */
    private val scope = MainScope()

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
        // Only the presence of the attribute is checked here; without it the path keeps the text
        // size given by the inflated layout.
        val textSize = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textSize")
        if (textSize != null) {
            // Resolve the dimension with its unit or resource reference
            val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textSize))
            // getDimension already returns pixels, so COMPLEX_UNIT_PX prevents a second scaling:
            // 14sp at a scale of 2 gives 28px and stays 28px.
            pathView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(0, pathView.textSize))
            a.recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
        val textSize = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textSize")
        if (textSize != null) {
            // Resolve the dimension with its unit or resource reference
            val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textSize))
            pathView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(0, pathView.textSize))
            a.recycle()
        }
    }

    fun init(context: Context) {
        // Passing this as the root attaches the layout's children to this view, so the lookups
        // below find them inside it.
        val view = View.inflate(context, R.layout.folder_name_view, this)
        pathView = view.findViewById<View>(R.id.name) as TextView
        freeSpaceView = view.findViewById<View>(R.id.free_space) as TextView
        editPathButton = view.findViewById<View>(R.id.editPathButton) as ImageButton

        isFocusable = true

        val a = context.obtainStyledAttributes(intArrayOf(R.attr.text_red))
        redTextColor = a.getColor(0, 0xFFFF0000.toInt())
        a.recycle()

        // Read here, while it is still the layout's own colour.
        defaultTextColor = freeSpaceView.currentTextColor

        // Sample text shown only in the layout editor preview.
        if (isInEditMode) {
            pathView.text = "/storage/emulated/0/Download"
            freeSpaceView.text = "6.1 GB free"
        }
    }

    fun getPath(): String? {
        return path
    }

    fun setPath(value: String?) {
        path = value
        pathView.text = value
        // A null path clears the path text but leaves the previous free-space text in place.
        if (value != null) {
            scope.launch {
                val result = withContext(Dispatchers.IO) {
                    File(value).freeSpace
                }
                // Drops a stale result: after setPath("/a") and then setPath("/b") before the
                // lookup for /a returns, path is "/b", so the free space of /a is never shown.
                if (path == value) {
                    val s = resources.getString(R.string.free, TorrentInfo.formatSize(context, result))
                    freeSpaceView.text = s
                }
            }
        }
    }

    fun setRequiredSpace(requiredSpace: Long) {
        scope.launch {
            // The result stays true when path is null or the directory does not exist. Only an
            // existing directory whose free space is below requiredSpace gives false; for example,
            // 5 GB required with 3 GB free turns the text red.
            val isEnoughSpaceFreeResult = withContext(Dispatchers.IO) {
                var result = true
                // A local copy gives the IO block one stable value even if setPath changes the
                // field meanwhile.
                val path = path
                if (path != null) {
                    val parentDir = File(path)
                    if (parentDir.exists() && requiredSpace > parentDir.freeSpace) {
                        result = false
                    }
                }
                result
            }
            if (isEnoughSpaceFreeResult) {
                freeSpaceView.setTextColor(defaultTextColor)
            } else {
                freeSpaceView.setTextColor(redTextColor)
            }
        }
    }

    override fun onClick(v: View) {
        if (clickListener != null) {
            // v is the edit button; the listener receives this view instead, so callers see
            // FolderNameView as the source.
            clickListener!!.onClick(this)
        }
    }

    override fun onLongClick(v: View): Boolean {
        // With no listener the long click is not consumed.
        return longClickListener?.onLongClick(this) ?: false
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        clickListener = l
        // The listener is not registered on the layout itself, so only taps on the edit button
        // reach it.
        editPathButton.setOnClickListener(this)
    }

    override fun setOnLongClickListener(l: View.OnLongClickListener?) {
        longClickListener = l
        editPathButton.setOnLongClickListener(this)
    }

    fun setTypeface(typeface: Typeface) {
        // Only the path text gets the typeface, always with the NORMAL style.
        this.pathView.setTypeface(typeface, Typeface.NORMAL)
    }

    companion object
}
