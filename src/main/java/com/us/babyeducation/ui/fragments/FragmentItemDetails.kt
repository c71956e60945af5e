/*
 * Shows one learning item as a two-sided flip card. onCreate reads the item from the fragment
 * arguments, and onViewCreated then binds the views by hand, fills the front and back titles,
 * loads the item picture, tints both indicator icons with the theme's primary color, and attaches
 * click and flip listeners. onCreate must run first, because everything in onViewCreated reads the
 * item it stores.
 */
package com.us.babyeducation.ui.fragments

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.us.babyeducation.databinding.FlipSideBinding
import com.us.babyeducation.databinding.FragmentItemDetailsBinding
import model.LearningItem
import com.us.babyeducation.ui.listeners.FlipListener
import com.us.babyeducation.ui.listeners.ItemClickListener
import app.audio.AudioPlayer
import com.visunia.romanisch.R
import com.wajahatkarim3.easyflipview.EasyFlipView

class FragmentItemDetails : Fragment(R.layout.fragment_item_details) {

    /**
     * Assigned only in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentItemDetailsBinding
    private var item: LearningItem? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The "ITEM" argument must hold a LearningItem; if the key is absent, the cast of null
            // to the non-null type throws.
            item = it.getSerializable("ITEM") as LearningItem
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bind the layout by hand, failing on the first view that is missing
        val backView = view.findViewById<View>(R.id.back)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.back))
        val back = FlipSideBinding.bind(backView)
        val flipView = view.findViewById<EasyFlipView>(R.id.flipView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.flipView))
        val frontView = view.findViewById<View>(R.id.front)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.front))
        val front = FlipSideBinding.bind(frontView)
        val imgIndicator = view.findViewById<AppCompatImageView>(R.id.imgIndicator)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imgIndicator))
        val imgItem = view.findViewById<AppCompatImageView>(R.id.imgItem)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imgItem))
        val viewClick = view.findViewById<View>(R.id.viewClick)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewClick))
        // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
        binding = FragmentItemDetailsBinding(view as FrameLayout, back, flipView, front, imgIndicator, imgItem, viewClick)

        // A non-empty prefix goes before the name, separated by a space.
        binding.front.tvTitle.text = if (!item?.prefix.isNullOrEmpty()) {
            // With prefix "le" and name "chat" the title reads "le chat"; an empty or null prefix
            // shows the name alone.
            if ("" != item?.prefix) "${item?.prefix} ${item?.name}" else item?.name
        } else {
            item?.name
        }

        // Unlike the front, a null backName without a prefix is shown as the text "null" because
        // of toString.
        binding.back.tvTitle.text = if (!item?.backPrefix.isNullOrEmpty()) {
            "${item?.backPrefix} ${item?.backName}"
        } else {
            item?.backName.toString()
        }
        // The picture stream is closed by use after decoding; a null stream gives a null bitmap,
        // which clears the image.
        context?.let {
            binding.imgItem.setImageBitmap(
                AudioPlayer.instance.openPicture(
                    item?.pictureFolder,
                    item?.picture
                )?.use { BitmapFactory.decodeStream(it) }
            )
        }

        val typedValue = TypedValue()
        activity?.theme?.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        // If the activity is gone, nothing is resolved and data stays 0, so the tint comes out as
        // transparent black.
        val color: Int = typedValue.data
        val r = Color.red(color) / 255f
        val g = Color.green(color) / 255f
        val b = Color.blue(color) / 255f

        // Tints the indicator icons with the theme's primary color
        val cm = ColorMatrix(
            floatArrayOf(
                (1f - r), 0f, 0f, 0f, r
                    .times(255),
                0f, (1f - g), 0f, 0f,
                g
                    .times(255),
                0f, 0f, (1f - b), 0f, b
                    .times(255),
                0f, 0f, 0f,
                Color.alpha(color) / 255f, 0f
            )
        )
        // Each channel c becomes (1 − r)·c + 255·r, so black turns into the primary color and
        // white stays white. For a primary red of 51 (r = 0.2), red 0 becomes 51 and red 128
        // becomes 153.4. Alpha is scaled by the primary's alpha.
        binding.front.imgIndicator.drawable.colorFilter = ColorMatrixColorFilter(cm)
        binding.back.imgIndicator.drawable.colorFilter = ColorMatrixColorFilter(cm)

        // Both listeners receive this fragment, so they can reach its binding and item.
        binding.viewClick.setOnClickListener(ItemClickListener(this))
        binding.flipView.setOnFlipListener(FlipListener(this))
    }
}
