/*
 * A footer preference showing three link icons and a circular logo image chosen at random from
 * four drawables. Binding wires the icons to a shared listener that opens the matching address in
 * a chooser, and a logo click loads another image. dataSet acts as a draw-without-replacement
 * pool: each pick removes one entry and the pool refills when empty, so each image appears once
 * per four picks.
 */
package tr.com.solranor.besvakit.widget

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.support.v4.view.ViewCompat
import android.support.v7.preference.Preference
import android.support.v7.preference.PreferenceViewHolder
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import java.util.Random
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.util.getAttr

class FooterPreference @JvmOverloads constructor(
		context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = context.getAttr(R.attr.preferenceStyle, android.R.attr.preferenceStyle), defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes) {
	private val dataSet = ArrayList<Int>()

	private val rand = Random()

	private var viewImageLogo: ImageView? = null

	/**
	 * The address is chosen from the clicked view's id; any other id throws, so this listener must
	 * only be attached to the three icons.
	 */
	private val listener = View.OnClickListener { view ->
		val intent = Intent(Intent.ACTION_VIEW)
		when (view.id) {
			R.id.viewImageWeb -> intent.data = Uri.parse(WEB_URL)
			R.id.viewImageDribble -> intent.data = Uri.parse(DRIBBLE_URL)
			R.id.viewImageTwitter -> intent.data = Uri.parse(TWITTER_URL)
			else -> throw RuntimeException("we can not handle current view click please specify handle for it")
		}

		val chooser = Intent.createChooser(intent, context.getString(R.string.title_picker_browser))
		// The chooser is started only when some activity resolves the underlying intent.
		if (intent.resolveActivity(context.packageManager) != null) {
			context.startActivity(chooser)
		}
	}

	override fun onBindViewHolder(holder: PreferenceViewHolder?) {
		super.onBindViewHolder(holder)
		holder?.setDividerAllowedAbove(false)
		holder?.setDividerAllowedBelow(false)
		viewImageLogo = holder?.itemView?.findViewById<ImageView>(R.id.viewImageLogo)

		holder?.let {
			ViewCompat.setBackground(it.itemView, null)
			it.itemView.findViewById<ImageView>(R.id.viewImageTwitter).setOnClickListener(listener)
			it.itemView.findViewById<ImageView>(R.id.viewImageDribble).setOnClickListener(listener)
			it.itemView.findViewById<ImageView>(R.id.viewImageWeb).setOnClickListener(listener)
			it.itemView.findViewById<ImageView>(R.id.viewImageLogo).setOnClickListener { view -> invalidateStyle(view as ImageView) }
		}

		// Only an empty logo triggers a load, so rebinding keeps the current image instead of
		// drawing a new one.
		viewImageLogo?.let {
			if (it.drawable == null) {
				invalidateStyle(it)
			}
		}
	}

	override fun onAttached() {
		super.onAttached()

		// viewImageLogo stays null until the first bind, so this has an effect only once a view
		// has been bound.
		viewImageLogo?.let {
			if (it.drawable == null) {
				invalidateStyle(it)
			}
		}
	}

	private fun invalidateStyle(viewImage: ImageView) {
		// Refilling first keeps nextInt from receiving zero, which would throw; with four entries
		// nextInt(4) returns 0 to 3.
		checkIfListIsEmpty()

		val random = rand.nextInt(dataSet.size)
		val resources = viewImage.resources
		val randomAsset = dataSet.removeAt(random)

		val target = object : BitmapImageViewTarget(viewImage) {
			override fun setResource(img: Bitmap?) {
				if (img != null) {
					val drawable = RoundedBitmapDrawableFactory.create(resources, img)
					drawable.isCircular = true
					viewImage.setImageDrawable(drawable)
				}
			}
		}

		// Clearing first cancels any pending load into this view, so an older request cannot
		// overwrite the new image.
		Glide.with(viewImage.context).clear(viewImage)
		Glide.with(viewImage.context)
				.asBitmap()
				.load(randomAsset)
				.into(target)
	}

	private fun checkIfListIsEmpty() {
		if (dataSet.isEmpty()) {
			dataSet.add(R.drawable.v1)
			dataSet.add(R.drawable.v2)
			dataSet.add(R.drawable.v3)
			dataSet.add(R.drawable.v4)
		}
	}

	companion object {
		private const val WEB_URL = "http://studio.example"
		private const val DRIBBLE_URL = "https://dribbble.com/examplestudio"
		private const val TWITTER_URL = "https://twitter.com/examplestudio"
	}
}
