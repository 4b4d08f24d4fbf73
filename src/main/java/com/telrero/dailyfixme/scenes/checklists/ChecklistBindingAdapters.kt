/*
 * These are data binding adapters that checklist layouts call by attribute name. They load images,
 * tint and label priorities, style task rows, pick attachment icons and set member-count and
 * section texts. Generated binding code calls each function with the view and the bound value, so
 * it runs again whenever that value changes. Images load through Glide, and texts come from string
 * resources read via the application context.
 */
package com.telrero.dailyfixme.scenes.checklists

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.telrero.dailyfixme.R
import com.telrero.dailyfixme.enums.ChecklistPriority
import com.telrero.dailyfixme.models.ChecklistImage
import com.telrero.dailyfixme.utils.ApplicationUtil
import com.telrero.dailyfixme.utils.visibleIf
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

@BindingAdapter("loadImageFixedHeight")
fun loadChecklistImageFixedHeight(imageView: ImageView, image: ChecklistImage?) {
    // Any non-null image is loaded, but visibility depends only on the URL, so an image with no
    // URL leaves the view hidden.
    image?.let { Glide.with(imageView).load(it.imageUrl).into(imageView) }
    imageView.visibleIf(image?.imageUrl != null)
}

@BindingAdapter("loadImage")
fun loadChecklistImage(imageView: ImageView, image: ChecklistImage?) {
    image?.let {

        // This return leaves the whole function, so visibility is not updated at all when the URL
        // is missing or empty.
        if (it.imageUrl.isNullOrEmpty()) {
            return
        }

        val width = image.width?.toDouble() ?: 0.0
        val height = image.height?.toDouble() ?: 0.0
        // Double division does not throw on a zero height; it yields infinity or NaN, and the
        // check below stops before that value is used.
        val ratio = width / height

        // Without a known height no sensible size can be computed.
        if (height.toInt() == 0) {
            return
        }

        with(imageView) {
            // Here width / ratio works out to the stored height: 800 x 600 gives a ratio of about
            // 1.33 and a view height of 600 pixels.
            layoutParams.height = (width / ratio).toInt()
            // Reassigning layoutParams makes the view request a new layout with the changed
            // height.
            layoutParams = imageView.layoutParams
        }

        Glide.with(imageView).load(it.imageUrl).into(imageView)
    }
    imageView.visibleIf(image?.imageUrl != null)
}

@BindingAdapter("loadProfileImage")
fun loadProfileImage(imageView: ImageView, url: String?) {
    if (!url.isNullOrEmpty()) {
        Glide
            .with(ApplicationUtil.context)
            .load(url)
            .transform(CircleCrop())
            .into(imageView)
    } else {
        // Clearing cancels any pending load, so a recycled view does not later receive an image
        // meant for an earlier row.
        Glide.with(ApplicationUtil.context).clear(imageView)
        imageView.setImageDrawable(null)
    }
}

@BindingAdapter("loadImageRoundedTopCorners")
fun loadChecklistImageRoundedTopCorners(imageView: ImageView, image: ChecklistImage?) {
    image?.let {
        // The image is center-cropped first, and then only its top corners are rounded, using the
        // button radius dimension; a null image loads nothing.
        Glide
            .with(imageView)
            .load(it.imageUrl)
            .apply(
                RequestOptions().transforms(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        ApplicationUtil.context.resources.getDimensionPixelSize(R.dimen.checklist_add_image_button_radius),
                        0,
                        RoundedCornersTransformation.CornerType.TOP
                    )
                )
            )
            .into(imageView)
    }
}

@BindingAdapter("adjustLayoutParams")
fun adjustLayoutParams(layout: ConstraintLayout, hasImage: Boolean) {
    // This cast requires the layout's parent to be a ConstraintLayout; otherwise it throws
    // ClassCastException.
    val params = layout.layoutParams as ConstraintLayout.LayoutParams
    params.let {
        // The layout always sits below image_checklist. Without an image, its bottom is also
        // pinned to the image's bottom; with an image, that bottom constraint is removed.
        it.topToBottom = R.id.image_checklist
        it.bottomToBottom = if (hasImage) {
            ConstraintLayout.LayoutParams.UNSET
        } else {
            R.id.image_checklist
        }

        layout.layoutParams = it
    }
}


@BindingAdapter("applyPriorityColor")
fun applyPriorityColors(textView: TextView, priorityLabel: String?) {
    // The server label is mapped to a ChecklistPriority, whose UI label, highlight color and
    // background color then drive this text view.
    val priority = ChecklistPriority.getPriorityFromServerLabel(priorityLabel)
    applyPriorityColorsNoBackground(textView, priority)
    textView.text = priority.uiLabel
    textView.setBackgroundColor(
        ContextCompat.getColor(
            textView.context,
            priority.colorBackground
        )
    )
}

fun applyPriorityColorsNoBackground(textView: TextView, priority: ChecklistPriority) {
    val colorHighlight = ContextCompat.getColor(textView.context, priority.colorHighlight)
    textView.setTextColor(colorHighlight)
    textView.compoundDrawablesRelative.filterNotNull().forEach {
        // mutate gives the drawable its own state, so tinting this view's icons does not recolor
        // the same drawable shown elsewhere.
        val wrappedDrawable = DrawableCompat.wrap(it).mutate()
        DrawableCompat.setTint(wrappedDrawable, colorHighlight)
    }
}

@BindingAdapter("applyTaskBackground")
fun applyTaskBackground(textView: TextView, isDone: Boolean) {
    // Done tasks get none of the styling below, so the view keeps whatever height, background,
    // elevation and text size it already has.
    if (isDone) {
        return
    }
    textView.minHeight = textView.context.resources
        .getDimensionPixelSize(R.dimen.checklist_detailed_task_min_height)
    textView.setBackgroundResource(R.drawable.checklist_counter_background)
    textView.elevation =
        textView.context.resources.getDimension(R.dimen.checklist_tasks_elevation)
    // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a second
    // time as sp.
    textView.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        textView.context.resources.getDimension(R.dimen.textsize_big)
    )
}

@BindingAdapter("showAttachmentType")
fun showAttachmentType(imageView: ImageView, type: Int) {
    when {
        // Type 1 gets the image icon and 2 the video icon; every other value, including 0 and
        // negatives, falls to the document icon.
        type == 1 -> {
            imageView.setImageDrawable(
                AppCompatResources.getDrawable(
                    imageView.context,
                    R.drawable.checklist_attachment_image
                )
            )
        }
        type == 2 -> {
            imageView.setImageDrawable(
                AppCompatResources.getDrawable(
                    imageView.context,
                    R.drawable.checklist_attachment_video
                )
            )
        }
        else -> {
            imageView.setImageDrawable(
                AppCompatResources.getDrawable(
                    imageView.context,
                    R.drawable.checklist_attachment_document
                )
            )
        }
    }
}


@BindingAdapter("layout_marginBottomConditional")
fun setMarginBottomConditional(view: View, reverseMargin: Boolean) {
    // True selects the zero dimension and false the normal padding. The view's layout params must
    // be margin params, or the cast below throws.
    val standardMarginRes =
        if (reverseMargin) view.context.resources.getDimensionPixelSize(R.dimen.checklist_zero_padding)
        else view.context.resources.getDimensionPixelSize(R.dimen.padding_normal)
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = standardMarginRes
    view.layoutParams = params
}

@BindingAdapter(
    value = ["textSelectedMembersCount", "textAllMembersCount"],
    requireAll = true
)
fun setMemberCountText(
    textView: TextView,
    selectedMembersCount: Int,
    allMembersCount: Int
) {
    // Order matters here. A zero selection is checked first, so with no members at all the prompt
    // is shown. Full selection is checked before one, so 1 of 1 reads as all members selected. 1
    // of 3 uses the single-member text, and 3 of 5 fills the template with 3.
    when {
        selectedMembersCount == 0 -> {
            textView.text = ApplicationUtil.context.getString(R.string.assign_task_to)
        }
        selectedMembersCount == allMembersCount -> {
            textView.text = ApplicationUtil.context.getString(R.string.all_members_selected)

        }
        selectedMembersCount == 1 -> {
            textView.text = ApplicationUtil.context.getString(R.string.one_member_selected)
        }
        else -> {
            textView.text = ApplicationUtil.context.getString(
                R.string.template_member_selected,
                selectedMembersCount
            )
        }
    }
}

@BindingAdapter(
    value = ["textIsEdit", "textIsPersonalChecklist"],
    requireAll = true
)
fun setTasksSectionLabelText(
    textView: TextView,
    isEdit: Boolean,
    isPersonalChecklist: Boolean
) {
    // A personal checklist gets its own label whatever isEdit is; otherwise isEdit picks between
    // the edit label and the normal label.
    when {
        isPersonalChecklist -> {
            textView.text = ApplicationUtil.context.getString(R.string.checklist_tasks_items_label_personal)
        }
        !isPersonalChecklist -> {
            when {
                isEdit -> {
                    textView.text = ApplicationUtil.context.getString(R.string.checklist_tasks_items_label_edit)
                }
                else -> {
                    textView.text = ApplicationUtil.context.getString(R.string.checklist_tasks_items_label)
                }
            }
        }
    }
}
